package app.ads;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

/**
 * Only logs the outcome of precaching each native ad's images and video. It changes no manager
 * state, so an ad whose precache failed stays in the list and nextAd can still serve it.
 */
class NativePrecacheListener implements AppLovinNativeAdPrecacheListener {
    final AppLovinNativeManager owner;

    NativePrecacheListener(AppLovinNativeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdImagePrecachingFailed(AppLovinNativeAd nativeAd, int errorCode) {
        // The error code appears only in the log text; nothing is reported to the ad listener.
        Logger.log("applovin", "native", null, "Native ad failed to precache images with error code " + errorCode);
    }

    @Override
    public void onNativeAdImagesPrecached(AppLovinNativeAd nativeAd) {
        Logger.log("applovin", "native", null, "Native ad precached images");
    }

    @Override
    public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd nativeAd, int errorCode) {
        Logger.log("applovin", "native", null, "Native ad failed to precache videos with error code " + errorCode);
    }

    @Override
    public void onNativeAdVideoPreceached(AppLovinNativeAd nativeAd) {
        Logger.log("applovin", "native", null, "Native ad done precaching");
    }
}
