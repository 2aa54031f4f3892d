/*
 * Turns AdMob interstitial events into the adapter's loaded and loading flags and passes each
 * event, with the adapter's AdData, to the adapter's listener. A load failure is reported with the
 * numeric code as text, and then the adapter's reload is called.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Maps AdMob interstitial events onto the adapter listener and keeps the adapter's flags in step.
 */
class AdMobInterstitialListener extends AdListener {

    final AdMobInterstitialAdapter owner;

    AdMobInterstitialListener(AdMobInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // The flags change before the listener is told, so a listener that queries the adapter
        // sees the new state.
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.adData, owner);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.adData, String.valueOf(errorCode), null);
        owner.reload();
    }

    @Override
    public void onAdOpened() {
        owner.listener.onAdShow(owner.adData);
    }

    @Override
    public void onAdLeftApplication() {
        owner.listener.onAdClicked(owner.adData);
    }

    @Override
    public void onAdClosed() {
        owner.loaded = false;
        owner.listener.onAdClosed(owner.adData);
    }
}
