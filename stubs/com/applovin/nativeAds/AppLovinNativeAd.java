// Stand-in for the AppLovin SDK's native ad (com.applovin.nativeAds.AppLovinNativeAd).
package com.applovin.nativeAds;

import android.content.Context;

public interface AppLovinNativeAd {
    String getCtaText();

    String getTitle();

    String getDescriptionText();

    String getIconUrl();

    String getImageUrl();

    void launchClickTarget(Context context);
}
