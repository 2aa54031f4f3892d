/*
 * Translates IronSource interstitial callbacks for the shared IronSourceInterstitial. Load results
 * set or clear its ready and loading flags, and show results clear ready. Every event is forwarded
 * to the owner's adListener with the owner's current ad data.
 */
package app.ads;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class IronSourceInterstitialListener implements InterstitialListener {

    final IronSourceInterstitial owner;

    IronSourceInterstitialListener(IronSourceInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialAdClicked() {
        owner.adListener.onAdClicked(owner.adData);
    }

    @Override
    public void onInterstitialAdClosed() {
        owner.adListener.onAdClosed(owner.adData);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        owner.ready = false;
        owner.loading = false;

        // The SDK's error message is passed on when an error object is given; otherwise a fixed
        // text is used. The owner is reset after the error is reported.
        if (error != null) {
            owner.adListener.onAdError(owner.adData, error.getErrorMessage(), null);
        } else {
            owner.adListener.onAdError(owner.adData, "ironSource load error!", null);
        }
        owner.reset();
    }

    @Override
    public void onInterstitialAdOpened() {
        owner.adListener.onAdView(owner.adData);
    }

    @Override
    public void onInterstitialAdReady() {
        owner.ready = true;
        owner.loading = false;

        owner.adListener.onAdLoadSucceeded(owner.adData, IronSourceInterstitial.getInstance());
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        owner.ready = false;

        if (error != null) {
            owner.adListener.onAdError(owner.adData, error.getErrorMessage(), null);
        } else {
            owner.adListener.onAdError(owner.adData, "ironSource interstitial show error!", null);
        }
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // Ready drops once the show succeeds and before onAdShow is reported, so isAdReady returns
        // false until another load completes.
        owner.ready = false;
        owner.adListener.onAdShow(owner.adData);
    }
}
