/*
 * Callback that stores an Appnext batch on its NativeInterstitialAd and reports success or failure
 * to the owner's listener, writing the owner's package fields directly.
 */
package app.ads;

import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

/**
 * Takes the batch of ads for NativeInterstitialAd. loaded stands for a pending request, so every
 * outcome clears it and the next loadAd can ask again.
 */
class NativeInterstitialApiListener implements AppnextListener {

    final NativeInterstitialAd owner;

    NativeInterstitialApiListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(ArrayList<AppnextAd> ads) {
        // Every new batch restarts at its first ad and marks the owner ready before the listener
        // is told.
        owner.ads = ads;
        owner.adIndex = 0;
        owner.loaded = false;
        owner.ready = true;
        owner.listener.onAdLoadSucceeded(owner.adData, owner);
    }

    @Override
    public void onError(String error) {
        owner.loaded = false;
        owner.ready = false;
        owner.listener.onAdError(owner.adData, error, null);
        // onLoadError runs last, after the listener already has the error and the flags are
        // cleared.
        owner.onLoadError();
    }
}
