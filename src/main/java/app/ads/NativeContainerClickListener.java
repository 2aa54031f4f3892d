package app.ads;

import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

/**
 * Opens the native ad shown in the clicked view. AppLovin's ad is the view's tag; Appnext's is
 * the owner's current ad. The other native click listeners do the same for their own view.
 */
class NativeContainerClickListener implements View.OnClickListener {
    final AppnextNativeAd appnextOwner;

    NativeContainerClickListener(AppLovinNative owner) {
        appnextOwner = null;
    }

    NativeContainerClickListener(AppnextNativeAd owner) {
        appnextOwner = owner;
    }

    @Override
    public void onClick(View v) {
        if (appnextOwner != null) {
            appnextOwner.reportAdClicked(appnextOwner.ad);
        } else {
            AppLovinNativeManager.getInstance().clickAd((AppLovinNativeAd) v.getTag());
        }
    }
}
