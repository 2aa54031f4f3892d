/*
 * Keeps the owner's flags and stored ad in step with each load outcome before it notifies the
 * listener.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stores the received ad on the interstitial and reports the load; a failure is reported and
 * retried.
 */
class InterstitialLoadListener implements AppLovinAdLoadListener {
    final AppLovinInterstitial owner;

    InterstitialLoadListener(AppLovinInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // All state is updated before onAdLoadSucceeded, so the listener sees a ready interstitial
        // with its ad.
        owner.loadedAd = ad;
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adData, owner);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.ready = false;
        owner.loading = false;
        // The numeric code is passed as text, so 204 becomes "204".
        owner.adListener.onAdError(owner.adData, String.valueOf(errorCode), null);
        // The reload starts only after the failure has been reported.
        owner.reload();
    }
}
