// Stand-in for the Adxmi SDK's com.adxmi.android.AdxmiInterstitialListener.
package com.adxmi.android;

public interface AdxmiInterstitialListener {
    void onLoadSuccess(AdxmiInterstitial interstitial);

    void onLoadFail(AdxmiInterstitial interstitial, AdError error);

    void onShowSuccess(AdxmiInterstitial interstitial);

    void onClick(AdxmiInterstitial interstitial);

    void onClose(AdxmiInterstitial interstitial);
}
