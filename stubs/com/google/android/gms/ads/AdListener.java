// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// the SDK posts these callbacks to the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
