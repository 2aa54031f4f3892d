// Stand-in for the Appnext SDK's native ad data com.appnext.appnextsdk.API.AppnextAd: plain text, no images.
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String title;

    AppnextAd(String title) {
        this.title = title;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdDescription() {
        return title + " description";
    }

    public String getImageURL() {
        return "";
    }

    public String getWideImageURL() {
        return "";
    }

    public String getButtonText() {
        return "Install";
    }
}
