package app.ads;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.nativeAds.AppLovinNativeAdService;
import com.applovin.sdk.AppLovinSdk;
import com.dorvalia.one.ads.model.AdBase;

import java.util.List;

/**
 * Keeps a batch of up to maxCache AppLovin native ads that AppLovinNative hands out in order. init
 * obtains the SDK once, and loadAds requests a batch with a NativeLoadListener, which stores the
 * list, resets index, marks loaded and precaches each ad. nextAd walks the list and starts a
 * refill once maxCache ads have been served. isReady also starts a load when the manager is
 * neither loaded nor loading, and the two flags stop a second request while one is in flight.
 */
public final class AppLovinNativeManager {
    private static AppLovinNativeManager instance = new AppLovinNativeManager();
    /**
     * Number of ads requested per load, and also the index at which nextAd asks for a new batch.
     */
    private final int maxCache = 5;
    List<AppLovinNativeAd> nativeAds;
    boolean loading = false;
    boolean loaded = false;
    int index = 0;
    private AppLovinNativeAdService nativeAdService;
    private AppLovinSdk sdk;

    AdBase adData = new AdBase("alnative", "native");

    private AppLovinNativeManager() {
    }

    public static AppLovinNativeManager getInstance() {
        return instance;
    }

    private void precacheAd(AppLovinNativeAd ad) {
        try {
            nativeAdService.precacheResources(ad, createPrecacheListener());
        } catch (Exception e) {
            AdsAgent.defaultListener.onAdError(adData, "precacheNativeAd error!", e);
        }
    }

    private AppLovinNativeAdLoadListener createLoadListener() {
        return new NativeLoadListener(this);
    }

    private AppLovinNativeAdPrecacheListener createPrecacheListener() {
        return new NativePrecacheListener(this);
    }

    final void precacheCachedAds() {
        if (nativeAds != null && nativeAds.size() > 0) {
            for (AppLovinNativeAd ad : nativeAds) {
                precacheAd(ad);
            }
        }
    }

    private void loadAds() {
        try {
            // With no SDK, nothing is requested and loading stays false, so the next isReady or
            // init call tries again.
            if (sdk != null) {
                loading = true;
                nativeAdService = sdk.getNativeAdService();
                AdsAgent.defaultListener.onAdStartLoad(adData);
                nativeAdService.loadNativeAds(maxCache, createLoadListener());
            }
        } catch (Exception e) {
            // No load callback follows a throw, so loading is cleared here.
            loading = false;
            AdsAgent.defaultListener.onAdError(adData, "loadAdData error!", e);
        }
    }

    public void clickAd(AppLovinNativeAd ad) {
        if (ad != null) {
            try {
                ad.launchClickTarget(AppContext.context);
                AdsAgent.defaultListener.onAdClicked(adData);
            } catch (Exception e) {
                AdsAgent.defaultListener.onAdError(adData, "adClick error!", e);
            }
        }
    }

    public void init() {
        if (!loading) {
            if (sdk == null) {
                try {
                    sdk = AppLovinSdk.getInstance(AppContext.context);
                } catch (Exception ignored) {
                }
            }
            loadAds();
        }
    }

    public AppLovinNativeAd nextAd() {
        if (nativeAds == null) return null;

        // An index past the end of the list falls back to the first ad. For example, with 3 ads
        // returned, calls 4 and 5 both return ad 0, and after the fifth call index reaches 5 and a
        // reload begins.
        AppLovinNativeAd ad = nativeAds.get(index < nativeAds.size() ? index : 0);
        if (ad == null) return null;

        ++index;
        // loaded is cleared so isReady reports false until the new batch arrives; meanwhile the
        // old list keeps serving nextAd.
        if (index >= maxCache && !loading) {
            loaded = false;
            loadAds();
        }

        return ad;
    }

    public boolean isReady() {
        if (!loaded && !loading) {
            loadAds();
        }
        return loaded;
    }
}
