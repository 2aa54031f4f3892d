// Stand-in for the Adxmi SDK's com.adxmi.android.AdxmiNativeAdListener.
package com.adxmi.android;

public interface AdxmiNativeAdListener {
    void onLoadSuccess(AdxmiNativeAd ad);

    void onLoadError(AdxmiNativeAd ad, AdError error);

    void onImpress(AdxmiNativeAd ad);

    void onClick(AdxmiNativeAd ad);
}
