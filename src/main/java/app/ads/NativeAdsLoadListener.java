/*
 * Receives NativeAdsManager batch results for NativeAdManager2, updating its loaded and loading
 * flags and passing the outcome to its current listener.
 */
package app.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

class NativeAdsLoadListener implements NativeAdsManager.Listener {
    final NativeAdManager2 owner;

    NativeAdsLoadListener(NativeAdManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdError(AdError e) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.adData, String.valueOf(e.getErrorCode()), null);

        // Both flags are cleared before retryLoad, because loadAd returns early while either one
        // is set.
        owner.retryLoad();
    }

    @Override
    public void onAdsLoaded() {
        owner.loaded = true;
        owner.loading = false;
        // 5 matches maxCount, the batch size requested. The load time is recorded on the native
        // ad singleton.
        owner.remainingCount = 5;
        FacebookNativeAd.getInstance().loadedTime = System.currentTimeMillis();
        // Success is reported with the AdData only; the ads themselves are taken later through
        // nextAd.
        owner.listener.onAdLoadSucceeded(owner.adData);
    }
}
