// Stand-in for the AppLovin SDK's ad (com.applovin.sdk.AppLovinAd): one ad made locally, its text
// is what the stand-in's screens and views show.
package com.applovin.sdk;

public class AppLovinAd {
    private final String text;

    public AppLovinAd(AppLovinAdSize size) {
        text = "AppLovin " + size + " ad";
    }

    @Override
    public String toString() {
        return text;
    }
}
