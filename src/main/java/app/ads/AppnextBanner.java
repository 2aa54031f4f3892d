package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.model.AdData;

import java.util.List;

/**
 * Builds a banner-style view from Appnext ads. load creates the AppnextAPI once with the
 * configured ad id, attaches a listener holding this instance, and requests a batch of maxAds.
 * updateAdView takes the next ad, inflates and fills a layout, records an impression and sets
 * ready. getBannerView hands out that container and clears ready, so each built view is handed out
 * once. nextAd cycles through the stored list and reloads after maxAds ads.
 */
public final class AppnextBanner extends AbstractBannerAd {
    private static AppnextBanner instance = new AppnextBanner();

    /**
     * Number of ads requested per load, and also the index at which nextAd requests more.
     */
    private final int maxAds = 5;
    boolean loading = false;
    int index = 0;
    List<AppnextAd> ads;
    AppnextAd ad;
    private AppnextAPI api;
    private AppnextAdRequest request;
    private ViewGroup container;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView installButton;


    private AppnextBanner() {
    }

    public static AppnextBanner getInstance() {
        return instance;
    }

    private AppnextListener createListener() {
        return new AppnextBannerListener(this);
    }

    public void clickAd(AppnextAd ad) {
        try {
            api.adClicked(ad);
            adListener.onAdClicked(adData);
        } catch (Exception e) {
            adListener.onAdError(adData, "adClick error!", e);
        }
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        if (!loading && isConfigured()) {

            try {
                if (api == null) {
                    // The API and its listener are created once, and onAdInit is reported only on
                    // that first creation.
                    api = new AppnextAPI(AppContext.context, adData.adId);
                    api.setAdListener(createListener());
                    adListener.onAdInit(adData, adData.adId);
                }

                request = new AppnextAdRequest();
                request.setCount(maxAds);

                adListener.onAdStartLoad(adData);

                api.loadAds(request);

                // loading is set only after loadAds returns, so a throw leaves it false and a
                // later load can retry.
                loading = true;
            } catch (Exception e) {
                adListener.onAdError(adData, "loadAd error!", e);
            }
        }
    }

    public void recordImpression(AppnextAd ad) {
        try {
            api.adImpression(ad);
        } catch (Exception e) {
            adListener.onAdError(adData, "adImpression error!", e);
        }
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public String getName() {
        return "annative";
    }

    @Override
    public View getBannerView() {
        // Reading the view clears ready, so the same container is not reported ready twice; a new
        // view needs another updateAdView call.
        this.ready = false;
        return this.container;
    }

    public AppnextAd nextAd() {
        if (this.ads == null || this.ads.size() == 0) return null;

        // An index beyond the list returns the first ad. For example, with 2 ads, calls 3 to 5
        // return ad 0, and the fifth call also starts a reload.
        AppnextAd ad = this.ads.get(index < ads.size() ? index : 0);
        if (ad == null) return null;

        ++index;
        if (index >= maxAds && !this.loading) {
            this.ready = false;
            // The reload goes through load with the stored adData, which sets loading when
            // configured, so later calls do not trigger another reload.
            load(adData);
        }

        return ad;
    }

    public void updateAdView() {

        this.ad = nextAd();
        if (ad != null) {
            try {
                // 建立一個廣告layout
                container = (ViewGroup) ((LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gameone_banner_fb, null);

                // 載入廣告view
                iconView = (ImageView) container.findViewById(R.id.gameone_adIconImageView);
                titleView = (TextView) container.findViewById(R.id.gameone_adTitleTextView);
                descView = (TextView) container.findViewById(R.id.gameone_adDescTextView);
                installButton = (TextView) container.findViewById(R.id.gameone_installBtn);

                // 調整圖示與容器的版面參數
                LayoutParamsHolder holder = new LayoutParamsHolder();
                holder.iconParams = iconView.getLayoutParams();
                holder.titleView = titleView;
                holder.descView = descView;
                LayoutParamsHolder.adjust(holder);

                iconView.setLayoutParams(holder.iconParams);
                container.setLayoutParams(holder.containerParams);

                container.setOnClickListener(new AppnextBannerClickListener(this));

                String title = this.ad.getAdTitle();
                String desc = this.ad.getAdDescription();
                String icon = this.ad.getImageURL();
                String install = this.ad.getButtonText();

                titleView.setText(title);
                descView.setText(desc);

                installButton.setText(install);

                // On compact layouts, the install button width is fixed at 6 ems.
                if (DeviceUtil.isCompactLayout()) {
                    installButton.setEms(6);
                }

                ImageLoader.getInstance().load(icon, iconView);

                // The impression is recorded as soon as the view is built, before it is displayed;
                // ready is set only if every step succeeds.
                recordImpression(this.ad);

                this.ready = true;
            } catch (Exception e) {
                adListener.onAdError(adData, "updateAdView error!", e);
            }
        }
    }
}
