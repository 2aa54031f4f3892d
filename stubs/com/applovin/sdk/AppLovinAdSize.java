// Stand-in for the AppLovin SDK's ad sizes (com.applovin.sdk.AppLovinAdSize).
package com.applovin.sdk;

/**
 * This stub defines only two sizes; AppLovin also has others, such as MREC.
 */
public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("interstitial");
    public static final AppLovinAdSize BANNER = new AppLovinAdSize("banner");

    private final String label;

    private AppLovinAdSize(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
