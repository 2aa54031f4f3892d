/*
 * Loads one Facebook native ad and renders it into the inherited container as an inflated layout.
 * loadAd first passes the request to the NativeAdManager2 batch manager. Then, if no single-ad
 * request is in flight, it builds a NativeAd whose FacebookNativeAdListener updates the inherited
 * requesting and ready flags. show inflates the layout and fills its title, subtitle,
 * call-to-action, icon and media from that ad. It also attaches the AdChoices view and an ad tag,
 * registers the ad layout for interaction, and lets bindTouchListeners add handlers chosen by the
 * configured touch mode.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.model.AdData;

public final class FacebookNativeAd extends AbstractNativeAd {
    private NativeAd nativeAd;
    private ViewGroup adContainer;
    /**
     * Package-private so the touch handler classes, which receive this instance, can reach these
     * views and flags.
     */
    MediaView mediaView;
    ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView callToActionView;
    private RelativeLayout adChoicesLayout;
    private AdChoicesView adChoicesView;
    private LinearLayout adTagLayout;
    RelativeLayout adLayout;
    private TextView adTagView;
    private LinearLayout rootLayout;
    boolean touched;
    /**
     * Starts at 1 and is replaced from the native config each time bindTouchListeners finds a
     * config.
     */
    int layoutType = 1;
    /**
     * Eager singleton; the private constructor leaves getInstance as the only way to reach it.
     */
    private static FacebookNativeAd instance = new FacebookNativeAd();
    private FacebookNativeAd() {

    }
    public static FacebookNativeAd getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Called ahead of the requesting and null checks, so the batch manager sees every
            // request. NativeAdManager2.loadAd accepts null data and keeps its previous AdData.
            NativeAdManager2.getInstance().loadAd(adData, callback);
            if (!requesting) {
                if (adData == null) {
                    // A placeholder AdData built from getName() and "native" carries the error,
                    // because there is no real one to report against.
                    callback.onAdError(new AdData(getName(), "native"), "addata is null!", null);
                    return;
                }
                if (canLoad()) {
                    try {
                        if (!TextUtils.isEmpty(VirtualItemHolder.testDeviceId)) {
                            AdSettings.addTestDevice(VirtualItemHolder.testDeviceId);
                        }
                        // Each request gets a fresh NativeAd. Clearing adChoicesView makes the
                        // next show build one for this ad instead of reusing the previous ad's
                        // view.
                        nativeAd = new NativeAd(AppContext.context, adData.adId);
                        adChoicesView = null;
                        nativeAd.setAdListener(createAdListener());
                        // This is set before loadAd, so re-entry is blocked for the whole request.
                        // Both onAdLoaded and onError clear it again, as does a throw here.
                        requesting = true;
                        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
                        // onAdInit is reported only after loadAd returned without throwing; a
                        // throw goes to the catch, which reports an error instead.
                        callback.onAdInit(adData, adData.adId);
                    } catch (Exception e) {
                        requesting = false;
                        callback.onAdError(adData, "init facebook native ads manager error!", e);
                    }
                }
            }
        }
    }

    private AdListener createAdListener() {
        return new FacebookNativeAdListener(this);
    }

    @Override
    public void show(String page) {
        try {
            if(adData != null)
                adData.page = page;
            if(nativeAd != null) {
                // Inflated with no parent, so the layout params of the inherited width and height,
                // centred, are set explicitly on the next lines.
                adContainer = (ViewGroup) ((LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gameone_native_mediaview, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.setLayoutParams(params);

                // The AdChoicesView is built once per NativeAd and reused across its shows. A view
                // can have only one parent, so it is detached from the previous tree before it is
                // added to the new layout.
                if(adChoicesView == null) {
                    try {
                        adChoicesView = new AdChoicesView(AppContext.context, nativeAd, true);
                    } catch (Exception e) {
                        // A failure here is reported, but the show carries on and the ad is
                        // displayed without an AdChoices view.
                        callback.onAdError(adData, "add adChoicesView error!", e);
                    }
                }
                adLayout = (RelativeLayout) adContainer.findViewById(R.id.gameone_adLayout);
                adChoicesLayout = (RelativeLayout) adContainer.findViewById(R.id.gameone_adChoicesLayout);
                adTagLayout = (LinearLayout) adContainer.findViewById(R.id.gameone_adTagLayout);
                if (adChoicesView != null) {
                    if (adChoicesView.getParent() != null) {
                        ((ViewGroup)adChoicesView.getParent()).removeView(adChoicesView);
                    }
                    // 52 dp is scaled by the screen density into pixels; for example, a density of
                    // 2.0 gives a width of 104 pixels.
                    RelativeLayout.LayoutParams choiceParams = new RelativeLayout.LayoutParams((int) (52 * AdSize.density), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    choiceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adChoicesLayout.addView(adChoicesView, choiceParams);
                }

                rootLayout = (LinearLayout) adContainer.findViewById(R.id.gameone_rootLayout);
                iconView = (ImageView) adContainer.findViewById(R.id.gameone_nativeAdIcon);
                titleView = (TextView) adContainer.findViewById(R.id.gameone_nativeAdTitle);
                descView = (TextView) adContainer.findViewById(R.id.gameone_nativeAdDesc);
                mediaView = (MediaView) adContainer.findViewById(R.id.gameone_nativeAdMedia);
                callToActionView = (TextView) adContainer.findViewById(R.id.gameone_nativeAdCallToAction);

                String sCallToAction = nativeAd.getAdCallToAction();
                String sTitle = nativeAd.getAdTitle();
                String sSubtitle = nativeAd.getAdSubtitle();

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                nativeAd.getAdCoverImage();

                callToActionView.setText(sCallToAction);
                titleView.setText(sTitle);
                descView.setText(sSubtitle);
                mediaView.setNativeAd(nativeAd);
                NativeAd.downloadAndDisplayImage(adIcon, iconView);
                // A new tag view is made on every show and added to the freshly inflated layout,
                // so tags do not pile up across shows.
                adTagView = new TextView(ActivityHolder.activity);
                adTagView.setTextSize(12);
                adTagView.setText(R.string.gameone_adTag);
                adTagView.setOnTouchListener(new AdTagTouchHandler(this));
                adTagLayout.addView(adTagView);

                // The container's old contents are replaced. Registration for interaction and the
                // touch bindings happen only when a container exists, yet onAdShow below still
                // fires without one.
                if(container != null) {
                    container.removeAllViews();
                    container.addView(adContainer);
                    nativeAd.registerViewForInteraction(adLayout);
                    bindTouchListeners();
                }

                if(container != null)
                    container.setBackgroundColor(Color.TRANSPARENT);
                requesting = false;
                // Once shown, the ad is no longer counted as ready, so isReady returns false until
                // the listener reports another load.
                ready = false;
                callback.onAdShow(adData);
            }

        } catch (Exception e) {
            // Any failure while binding is reported here; requesting and ready keep whatever
            // values they had when it threw.
            callback.onAdError(adData, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public View getAdView() {
        // Returns the outer container that show fills, not the inflated adContainer.
        return container;
    }

    // Which views react to touches depends on the configured touch mode
    private void bindTouchListeners() {
        // With a null config, nothing is bound and layoutType keeps its last value. The views read
        // below must already be looked up, which show does before calling this.
        NativeAdConfig adConfig = AdConfigManager.getInstance().getNativeConfig();
        if(adConfig != null) {
            layoutType = adConfig.getLayoutType(getName());
            int touchMode = adConfig.getTouchMode("facebook", "native");
            // Mode 0 binds nothing. Any other value binds the root handler, and modes 1 to 5 add
            // handlers on more of the child views; values outside 0 to 5 get only the root
            // handler.
            if(touchMode != 0) {
                rootLayout.setOnTouchListener(new RootTouchHandler(this));
            }
            switch (touchMode) {
                case 1:
                    callToActionView.setOnTouchListener(new CallToActionTouchHandler(this));
                    break;
                case 2:
                    mediaView.setOnTouchListener(new MediaTouchHandler(this));
                    callToActionView.setOnTouchListener(new CallToActionAltTouchHandler(this));
                    break;
                case 3:
                    iconView.setOnTouchListener(new IconTouchHandler(this));
                    callToActionView.setOnTouchListener(new CallToActionThirdTouchHandler(this));
                    break;
                case 4:
                    mediaView.setOnTouchListener(new MediaViewTouchHandlerAlt(this));
                    iconView.setOnTouchListener(new IconTouchHandlerAlt(this));
                    callToActionView.setOnTouchListener(new CallToActionLastTouchHandler(this));
                    break;

                case 5:
                    mediaView.setOnTouchListener(new MediaTouchHandlerCase5(this));
                    iconView.setOnTouchListener(new IconTouchHandlerCase5(this));
                    titleView.setOnTouchListener(new TitleTouchHandler(this));
                    descView.setOnTouchListener(new DescTouchHandler(this));
                    callToActionView.setOnTouchListener(new CallToActionFinalTouchHandler(this));
                    break;
                default:break;
            }
        }
    }

}
