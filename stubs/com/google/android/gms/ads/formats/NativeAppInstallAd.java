// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// an app-install native ad with its text.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {

    private final String headline;

    public NativeAppInstallAd(String headline) {
        this.headline = headline;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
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
        return "Install";
    }
}
