/*
 * Starts a Facebook native manager load with the owner's loading flag raised first. If the call
 * throws at once, the flag drops again and the error is reported with the owner's AdData.
 */
package app.ads;

import com.facebook.ads.NativeAd;

class AdsManagerLoadTask implements Runnable {

    final NativeAdManager2 owner;

    AdsManagerLoadTask(NativeAdManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.loading = true;
            owner.manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        } catch (Exception e) {
            owner.loading = false;
            owner.listener.onAdError(owner.adData, "loadAds error!", e);
        }
    }
}
