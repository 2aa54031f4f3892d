/*
 * Delivers an Appnext ad batch to its banner owner and reports the outcome to the owner's
 * adListener.
 */
package app.ads;

import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

/**
 * Takes the batch of ads for AppnextBanner, builds the first banner view from it and reports the
 * load.
 */
class AppnextBannerListener implements AppnextListener {

    final AppnextBanner owner;

    AppnextBannerListener(AppnextBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(ArrayList<AppnextAd> ads) {
        // The list is stored and the index reset before updateAdView runs, so the view is built
        // from the first ad of the new batch, and all of this happens before success is reported.
        owner.ads = ads;
        owner.index = 0;
        owner.loading = false;
        owner.updateAdView();
        owner.adListener.onAdLoadSucceeded(owner.adData, owner);
    }

    @Override
    public void onError(String error) {
        owner.loading = false;
        owner.ready = false;
        owner.adListener.onAdError(owner.adData, error, null);
    }
}
