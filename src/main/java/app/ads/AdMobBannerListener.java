/*
 * Relays AdMob banner callbacks to the adapter's listener and keeps the adapter's loaded and
 * loading flags in step. Because every finished load, whether it succeeds or fails, clears
 * loading, the next loadAd can send a new request.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

class AdMobBannerListener extends AdListener {

    final AdMobBannerAdapter owner;

    AdMobBannerListener(AdMobBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.listener.onAdClosed(owner.adData);
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {

        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.adData,String
                .valueOf(errorCode), null);
        // A failed load asks the adapter to reload right after the error code is reported.
        owner.reload();

    }

    @Override
    public void onAdLoaded() {

        owner.loaded = true;
        owner.loading = false;

        owner.listener.onAdLoadSucceeded(owner.adData, AdMobBannerAdapter
                .getInstance());

    }

    @Override
    public void onAdOpened() {

        // An opened banner is reported as a click.
        owner.listener.onAdClicked(owner.adData);

    }
}
