/*
 * Callback that stores an Appnext batch on its AppnextNativeAd and reports the outcome to the
 * owner's listener, by writing the owner's package fields directly.
 */
package app.ads;

import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

/**
 * Takes the batch of ads for AppnextNativeAd. loading stands for a pending request, so every
 * outcome clears it.
 */
class NativeApiListener implements AppnextListener {

    final AppnextNativeAd owner;

    NativeApiListener(AppnextNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(ArrayList<AppnextAd> ads) {
        // A new batch always restarts at its first ad, and ready is set before the listener is
        // told, so the owner's state is settled when the listener runs.
        owner.ads = ads;
        owner.adIndex = 0;
        owner.loading = false;
        owner.ready = true;
        owner.listener.onAdLoadSucceeded(owner.adData, owner);
    }

    @Override
    public void onError(String error) {
        owner.loading = false;
        owner.ready = false;
        owner.listener.onAdError(owner.adData, error, null);
        // onLoadError runs only after the listener has the error, with loading already cleared.
        owner.onLoadError();
    }
}
