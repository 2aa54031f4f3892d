/*
 * Singleton that loads and shows AppLovin interstitials through the shared interstitial contract.
 * load looks up the SDK and its ad service once, sets the loading flag and requests the next
 * interstitial with a listener object that holds this instance. show builds a new dialog on each
 * call, attaches display, click and playback listeners, and renders the cached loadedAd. isReady
 * returns the inherited ready flag unchanged.
 */
package app.ads;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dorvalia.one.ads.model.AdData;

public final class AppLovinInterstitial extends AbstractInterstitialAd {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static AppLovinInterstitial instance = new AppLovinInterstitial();
    /**
     * Set when a request is issued; while it is true, load issues no new request.
     */
    boolean loading;
    /**
     * The ad that show renders; show skips rendering while this is null, even when ready is true.
     */
    AppLovinAd loadedAd;
    private AppLovinAdService adService;
    private AppLovinSdk sdk;
    private AppLovinInterstitialAdDialog interstitialDialog;

    private AppLovinInterstitial() {
        adData = new AdData();
        adData.name = "applovin";
        adData.type = "interstitial";
    }

    public static AppLovinInterstitial getInstance() {
        return instance;
    }

    private void loadAd() {
        // The flag is raised before the request, so a second load call made while this one is in
        // flight returns without requesting again.
        loading = true;

        adListener.onAdStartLoad(adData);
        adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, createLoadListener());
    }

    private AppLovinAdLoadListener createLoadListener() {
        return new InterstitialLoadListener(this);
    }

    private AppLovinAdClickListener createClickListener() {
        return new InterstitialClickListener(this);
    }

    private AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
        return new InterstitialVideoPlaybackListener(this);
    }

    private AppLovinAdDisplayListener createDisplayListener() {
        return new InterstitialDisplayListener(this);
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        if (!this.loading) {
            // The SDK and ad service are looked up only once. If the lookup throws, load returns
            // silently with loading still false, so a later load retries the lookup.
            if (this.sdk == null) {
                try {
                    this.sdk = AppLovinSdk.getInstance(AppContext.context);
                    this.adService = this.sdk.getAdService();
                } catch (Exception ignored) {
                    return;
                }
            }
            try {
                loadAd();
            } catch (Exception e) {
                // No load callback follows a throw, so loading is cleared here.
                loading = false;
                adListener.onAdError(adData, "load applovin interstitial error!", e);
            }
        }
    }

    @Override
    public void show(String page) {
        if (isReady()) {
            try {
                adData.page = page;

                // A new dialog is made on each show and bound to whichever activity is current at
                // that moment, so every display gets fresh listener objects.
                interstitialDialog = AppLovinInterstitialAd.create(sdk, ActivityHolder.currentActivity);
                interstitialDialog.setAdDisplayListener(createDisplayListener());
                interstitialDialog.setAdClickListener(createClickListener());
                interstitialDialog.setAdVideoPlaybackListener(createVideoPlaybackListener());

                if (loadedAd != null) {
                    interstitialDialog.showAndRender(loadedAd);
                }

            } catch (Exception e) {
                adListener.onAdError(adData, "showInterstitial error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
