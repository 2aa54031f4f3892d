// Stand-in for the Batmobi SDK's ad listener com.mnt.IAdListener.
package com.mnt;

public interface IAdListener {
    /** The loaded MntBanner, MntInterstitial or MntNative, or null for no fill. */
    void onAdLoadFinish(Object ad);

    void onAdError(AdError error);

    void onAdClicked();

    void onAdShowed();

    void onAdClosed();
}
