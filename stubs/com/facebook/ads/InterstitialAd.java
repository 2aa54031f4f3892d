// Stand-in for the Audience Network SDK's com.facebook.ads.InterstitialAd: no network. A bid
// payload for a non-empty placement loads, anything else fails with no fill. show() opens the ad
// on a dialog with its text (standin.AdDialog) and reports displayed and impression; a tap on it
// is a click, and closing it dismisses the ad. Callbacks are posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdDialog;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAdFromBid(final String bidPayload) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(bidPayload);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError(1, "No fill"));
                }
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, nothing is shown at all, though show() has already
                // returned true; the SDK shows the ad whether or not a listener is set.
                if (listener == null) {
                    return;
                }
                AdDialog.show(context, "Facebook interstitial " + placementId,
                        v -> listener.onAdClicked(InterstitialAd.this),
                        d -> listener.onInterstitialDismissed(InterstitialAd.this));
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
