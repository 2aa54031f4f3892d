package app.ads;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

/**
 * Completes a load for the native manager. On failure it clears loaded and loading and reports the
 * error code. On success it stores the new list, resets index, precaches each ad, stamps
 * AppLovinNative's load time and reports success.
 */
class NativeLoadListener implements AppLovinNativeAdLoadListener {
    final AppLovinNativeManager owner;

    NativeLoadListener(AppLovinNativeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        owner.loaded = false;
        owner.loading = false;
        AdsAgent.defaultListener.onAdError(owner.adData, String.valueOf(errorCode), null);
    }

    @Override
    public void onNativeAdsLoaded(List list) {
        owner.loaded = true;
        owner.loading = false;
        owner.nativeAds = list;
        // The index is reset so nextAd starts from the first ad of the fresh batch.
        owner.index = 0;

        owner.precacheCachedAds();

        AppLovinNative.getInstance().loadTime = System.currentTimeMillis();

        AdsAgent.defaultListener.onAdLoadSucceeded(owner.adData);
    }
}
