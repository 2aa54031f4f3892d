// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// a content native ad with its text.
package com.google.android.gms.ads.formats;

public class NativeContentAd {

    private final String headline;

    public NativeContentAd(String headline) {
        this.headline = headline;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public CharSequence getHeadline() {
        return headline;
    }

    /**
     * Returns the headline; the SDK returns the ad's own body text.
     */
    public CharSequence getBody() {
        return headline;
    }

    public CharSequence getCallToAction() {
        return "Open";
    }
}
