/*
 * Clears the owner's loading flag on both outcomes, then reports the result with the owner's ad
 * data to the owner's listener.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * The SDK's incentivized ad keeps the loaded video, so only the loading flag and the report are
 * handled here; a failure is reported and retried.
 */
class VideoLoadListener implements AppLovinAdLoadListener {
    final AppLovinVideo owner;

    VideoLoadListener(AppLovinVideo owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adData, owner);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.loading = false;
        // The numeric error code is reported as its decimal string, with no exception.
        owner.adListener.onAdError(owner.adData, String.valueOf(errorCode), null);
        // Reload starts only after the error has been reported.
        owner.reload();
    }
}
