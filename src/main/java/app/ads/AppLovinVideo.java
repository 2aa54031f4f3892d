package app.ads;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.dorvalia.one.ads.model.AdData;

/**
 * Singleton that loads and shows AppLovin incentivized videos. load creates the incentivized ad
 * object once and preloads it with a VideoLoadListener. show plays the ad on the current activity
 * with fresh reward, playback, display and click listeners, but only when the SDK reports an ad
 * ready to display. Readiness is read from the SDK object, not from a local flag.
 */
public final class AppLovinVideo extends AbstractVideoAd {
    private static AppLovinVideo instance = new AppLovinVideo();
    /**
     * Raised before preloading; load does nothing while this is true, so repeated calls do not
     * stack requests.
     */
    boolean loading;
    private AppLovinIncentivizedInterstitial incentivizedAd;

    private AppLovinVideo() {
        adData = new AdData();
        adData.name = "applovin";
        adData.type = "video";
    }

    public static AppLovinVideo getInstance() {
        return instance;
    }

    private void loadAd() {
        try {
            loading = true;
            if (incentivizedAd != null) {
                adListener.onAdStartLoad(adData);
                incentivizedAd.preload(createLoadListener());
            }
        } catch (Exception e) {
            // No load callback follows a throw, so loading is cleared here.
            loading = false;
            adListener.onAdError(adData, "load applovin video error!", e);
        }
    }

    private AppLovinAdLoadListener createLoadListener() {
        return new VideoLoadListener(this);
    }

    private AppLovinAdClickListener createClickListener() {
        return new VideoClickListener(this);
    }

    private AppLovinAdDisplayListener createDisplayListener() {
        return new VideoDisplayListener(this);
    }

    private AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
        return new VideoPlaybackListener(this);
    }

    private AppLovinAdRewardListener createRewardListener() {
        return new RewardListener(this);
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        if (!loading) {
            try {
                // The ad object is created once and reused for later preloads. If creation throws,
                // the error is reported and the object stays null, so the next load tries again.
                if (incentivizedAd == null) {
                    incentivizedAd = AppLovinIncentivizedInterstitial.create(AppContext.context);
                }
                loadAd();
            } catch (Exception e) {
                adListener.onAdError(adData, "create applovin Interstitial object error!", e);
            }
        }
    }

    @Override
    public void show(String page) {
        if (isReady()) {
            try {
                adData.page = page;
                // New listener objects, each holding this instance, are built for every show.
                incentivizedAd.show(ActivityHolder.currentActivity, createRewardListener(), createVideoPlaybackListener(), createDisplayListener(), createClickListener());
            } catch (Exception e) {
                adListener.onAdError(adData, "show applovin video error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        if (incentivizedAd != null) {
            try {
                // If the readiness check throws, the error is reported and the ad is treated as
                // not ready.
                return incentivizedAd.isAdReadyToDisplay();
            } catch (Exception e) {
                adListener.onAdError(adData, "ready error!", e);
            }
        }

        return false;
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
