/*
 * Forwards a click on a native ad's view to the matching network: a registered view gets a
 * synthetic click, an Appnext owner reports its current ad, and otherwise the AppLovin manager
 * clicks the ad stored in the clicked view's tag. Which path runs is fixed by the constructor
 * used.
 */
package app.ads;

import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

/**
 * Opens the native ad shown in the clicked view. AppLovin's ad is the view's tag; Appnext's is
 * the owner's current ad; Facebook's and Batmobi's open through the click of the layout registered
 * with their SDK. The other native click listeners do the same for their own view.
 */
class NativeContainerClickListener implements View.OnClickListener {
    final AppnextNativeAd appnextOwner;
    final View registeredView;

    /**
     * The owner is not kept: the AppLovin path finds its ad through the clicked view's tag
     * instead.
     */
    NativeContainerClickListener(AppLovinNative owner) {
        appnextOwner = null;
        registeredView = null;
    }

    NativeContainerClickListener(AppnextNativeAd owner) {
        appnextOwner = owner;
        registeredView = null;
    }

    NativeContainerClickListener(View registeredView) {
        appnextOwner = null;
        this.registeredView = registeredView;
    }

    @Override
    public void onClick(View v) {
        // A registered view is checked first, then the Appnext owner; the tag path runs only when
        // neither is set.
        if (registeredView != null) {
            registeredView.performClick();
        } else if (appnextOwner != null) {
            appnextOwner.reportAdClicked(appnextOwner.ad);
        } else {
            AppLovinNativeManager.getInstance().clickAd((AppLovinNativeAd) v.getTag());
        }
    }
}
