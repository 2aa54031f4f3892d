/*
 * Forwards Facebook ad events for FacebookNativeAd to the owner's callback, keeping the owner's
 * requesting and ready flags in step with each load result.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookNativeAdListener implements AdListener {
    final FacebookNativeAd owner;

    FacebookNativeAdListener(FacebookNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.callback.onAdClicked(owner.adData);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.requesting = false;
        // Setting ready makes isReady true, so the ad can be shown.
        owner.ready = true;
        owner.callback.onAdLoadSucceeded(owner.adData,owner);
    }

    @Override
    public void onError(Ad ad, AdError e) {
        owner.requesting = false;
        owner.ready = false;
        // The SDK error code is passed on as text, and then the owner's inherited load-error
        // handling runs.
        owner.callback.onAdError(owner.adData, String.valueOf(e.getErrorCode()), null);
        owner.onLoadError();
    }

    /**
     * Impressions are not forwarded; the owner reports the show itself from show().
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
