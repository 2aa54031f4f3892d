// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// show() opens the ad on a dialog with its text (standin.AdDialog) and reports opened; a tap on it
// leaves the app (onAdLeftApplication), and closing it reports closed.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdDialog;

public final class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = StubAds.fills(adUnitId);
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                AdDialog.show(context, "AdMob interstitial " + adUnitId,
                        v -> adListener.onAdLeftApplication(),
                        d -> adListener.onAdClosed());
                adListener.onAdOpened();
            }
        });
    }
}
