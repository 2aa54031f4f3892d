package app.ads;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.model.AdData;

/**
 * Shows AppLovin native ads as a custom view. load only asks the shared AppLovinNativeManager to
 * start fetching. show takes the next cached ad from it, inflates the native layout, fills in the
 * text and images, wires click listeners according to the configured mode, and places the result
 * in adLayout. The manager owns the ad list and readiness, so isReady and show both defer to it.
 * Each show that gets an ad replaces every view field, and binding errors are reported to the ad
 * listener instead of being thrown.
 */
public final class AppLovinNative extends AbstractNativeAd {
    private static AppLovinNative instance = new AppLovinNative();

    private AppLovinNativeAd nativeAd;
    private ViewGroup container;

    /**
     * View references from the most recently inflated layout. Each bind method tags its view with
     * the current nativeAd before attaching a listener.
     */
    ImageView iconView;
    ImageView mediaView;
    TextView titleView;
    TextView descView;
    TextView ctaView;

    private AppLovinNative() {
        adData = new AdData();
        adData.name = "applovin";
        adData.type = "native";
    }

    public static AppLovinNative getInstance() {
        return instance;
    }

    // 依設定的點擊模式決定哪些元件可點擊
    private void applyLayoutConfig() {
        // Without a config, only the whole container is clickable and no per-view listeners are
        // set.
        AdConfig2 ac = AdConfigManager.getInstance().getConfig();
        if (ac == null) {
            bindContainerClick();
            return;
        }

        // With a config, the container first gets a default listener, and the mode then adds
        // per-view listeners. For example, mode 3 makes the icon and call-to-action clickable, and
        // mode 0 replaces this container listener with the container-click one. Unknown modes keep
        // only the default listener.
        container.setOnClickListener(new NativeDefaultClickListener(this));

        int clickMode = ac.getClickMode("applovin", "native");
        switch (clickMode) {
            case 5:
                bindMediaClick();
                bindIconClick();
                bindTitleClick();
                bindDescClick();
                bindCtaClick();
                break;
            case 4:
                bindMediaClick();
                bindIconClick();
                bindCtaClick();
                break;
            case 3:
                bindIconClick();
                bindCtaClick();
                break;
            case 2:
                bindMediaClick();
                bindCtaClick();
                break;
            case 1:
                bindCtaClick();
                break;
            case 0:
                bindContainerClick();
                break;
            default:
                break;
        }

    }

    private void bindDescClick() {
        descView.setTag(nativeAd);
        descView.setOnClickListener(new NativeDescClickListener(this));
    }

    private void bindTitleClick() {
        titleView.setTag(nativeAd);
        titleView.setOnClickListener(new NativeTitleClickListener(this));
    }

    private void bindMediaClick() {
        mediaView.setTag(nativeAd);
        mediaView.setOnClickListener(new NativeMediaClickListener(this));
    }

    private void bindIconClick() {
        iconView.setTag(nativeAd);
        iconView.setOnClickListener(new NativeIconClickListener(this));
    }

    private void bindCtaClick() {
        ctaView.setTag(nativeAd);
        ctaView.setOnClickListener(new NativeCtaClickListener(this));
    }

    private void bindContainerClick() {
        container.setTag(nativeAd);
        container.setOnClickListener(new NativeContainerClickListener(this));
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        // The manager's isReady can itself start a load when its SDK is set; init then sees
        // loading and skips. When no SDK exists yet, init fetches it and loads.
        if (!AppLovinNativeManager.getInstance().isReady()) {
            AppLovinNativeManager.getInstance().init();
        }
    }

    @Override
    public void show(String page) {
        if (!AppLovinNativeManager.getInstance().isReady()) return;

        // nextAd advances the manager's index, so each show uses up one cached ad even if binding
        // fails later.
        this.nativeAd = AppLovinNativeManager.getInstance().nextAd();
        if (this.nativeAd == null) return;

        adData.page = page;
        // 建立一個廣告layout
        container = (ViewGroup) ((LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gameone_native_2, null);
        // The container is sized to adWidth by adHeight and centered in its RelativeLayout parent.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(adWidth, adHeight);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(rlp);

        iconView = (ImageView) container.findViewById(R.id.gameone_nativeAdIcon);
        mediaView = (ImageView) container.findViewById(R.id.gameone_nativeAdMedia);
        titleView = (TextView) container.findViewById(R.id.gameone_nativeAdTitle);
        descView = (TextView) container.findViewById(R.id.gameone_nativeAdDesc);
        ctaView = (TextView) container.findViewById(R.id.gameone_nativeAdCallToAction);

        try {
            String ctaText = this.nativeAd.getCtaText();
            String title = this.nativeAd.getTitle();
            String desc = this.nativeAd.getDescriptionText();

            ctaView.setText(ctaText);
            titleView.setText(title);
            descView.setText(desc);

            String iconImageUrl = this.nativeAd.getIconUrl();
            String bigImageUrl = this.nativeAd.getImageUrl();

            // Image heights are scaled by screen density; for example, density 2.0 gives a 100 px
            // icon and a 640 px media image.
            int iconHeight = (int) (AdSize.density * 50);
            int mediaHeight = (int) (AdSize.density * 320);

            // An image is loaded only into the image views the layout actually provides.
            if (iconView != null) {
                this.iconView.setImageDrawable(null);
                AppLovinSdkUtils.safePopulateImageView(iconView, Uri.parse(iconImageUrl), iconHeight);
            }

            if (mediaView != null) {
                this.mediaView.setImageDrawable(null);
                AppLovinSdkUtils.safePopulateImageView(mediaView, Uri.parse(bigImageUrl), mediaHeight);
            }

            applyLayoutConfig();

            // The view is added only when adLayout is set. Otherwise nothing is shown and onAdShow
            // is not reported, although the ad has already been taken from the manager.
            if (adLayout != null && container != null) {
                adLayout.removeAllViews();
                adLayout.addView(container);
                adListener.onAdShow(adData);
            }
        } catch (Exception e) {
            adListener.onAdError(adData, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        return AppLovinNativeManager.getInstance().isReady();
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
