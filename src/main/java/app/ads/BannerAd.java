/*
 * Loads AppLovin banners into a single view that lasts as long as the singleton. Each load
 * attaches new load and display listeners bound to the current AdData, then asks the view for its
 * next ad. The loading flag makes further load calls skip the request until it is lowered.
 */
package app.ads;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.dorvalia.one.ads.model.AdData;

/**
 * AppLovin banner: one AppLovinAdView, made on the first load and hidden until an ad arrives
 * (BannerLoadListener2 shows it). A hidden ad is reported closed and the next one loaded
 * (BannerDisplayListener).
 */
public final class BannerAd extends AbstractBannerAd {
    private static BannerAd instance = new BannerAd();
    boolean loading;
    View bannerView;

    private BannerAd() {
        // A default AdData is set here, so adData is never null before the first load.
        adData = new AdData("applovin", "banner");
    }

    public static BannerAd getInstance() {
        return instance;
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        if (!loading) {
            try {
                if (bannerView == null) {
                    bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, AppContext.context);
                    bannerView.setVisibility(View.GONE);
                }
                AppLovinAdView adView = (AppLovinAdView) bannerView;
                adView.setAdLoadListener(new BannerLoadListener2(this, adData));
                adView.setAdDisplayListener(new BannerDisplayListener(this, adData));
                // loading is raised before the start callback and the request, so a load call made
                // from inside them is skipped. The catch lowers it again so a later load can
                // retry.
                loading = true;
                adListener.onAdStartLoad(adData);
                adView.loadNextAd();
            } catch (Exception e) {
                loading = false;
                adListener.onAdError(adData, "load applovin banner error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getView() {
        return bannerView;
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
