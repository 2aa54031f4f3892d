/*
 * Wraps IronSource rewarded video as a shared singleton. Unlike the interstitial, loadAd sends no
 * load request. It only initializes the SDK with the ad id as app key and registers
 * IronSourceRewardedListener once. Fills arrive through that listener's availability callbacks,
 * and readiness is asked of the SDK each time rather than kept in a flag.
 */
package app.ads;

import android.app.Activity;

import com.dorvalia.one.ads.model.AdData;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * A class deal with IronSource RewardedVideo
 */
public class IronSourceRewardedVideo extends AbstractVideoAd {
    private static IronSourceRewardedVideo instance = new IronSourceRewardedVideo();
    private RewardedVideoListener listener;

    private IronSourceRewardedVideo() {
        super();
    }

    public static IronSourceRewardedVideo getInstance() {
        return instance;
    }

    private RewardedVideoListener createListener() {
        return new IronSourceRewardedListener(this);
    }

    @Override
    public void loadAd(AdData adInfo) {
        super.loadAd(adInfo);
        if (!isEnabled()) {
            return;
        }
        IronSourceManager.init(adInfo.adId);
        // The listener is created and registered only on the first load; later loads only repeat
        // the init call, which does nothing once the manager's flag is set.
        if (listener == null) {
            try {
                listener = createListener();
                IronSource.setRewardedVideoListener(listener);
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public void showAd(String page) {
        try {
            // When no video is available, the call does nothing, reports nothing and leaves the
            // page unchanged.
            if (IronSource.isRewardedVideoAvailable()) {
                adData.page = page;
                IronSource.showRewardedVideo();
            }
        } catch (Exception e) {
            adListener.onAdError(adData, "show error!", e);
        }
    }

    @Override
    public void onResume(Activity activity) {
        IronSourceManager.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        IronSourceManager.onPause(activity);
    }

    @Override
    public boolean isAdReady() {
        boolean isReady;
        try {
            isReady = IronSource.isRewardedVideoAvailable();
        } catch (Exception e) {
            // A failing check is reported to adListener and counted as not ready.
            adListener.onAdError(adData, "check ready error!", null);
            isReady = false;
        }
        return isReady;
    }

    @Override
    public String getAdNetworkName() {
        return "ironsource";
    }
}
