// Stand-in for the Audience Network SDK's com.facebook.ads.InterstitialAd: no network, no screen.
// A bid payload for a non-empty placement loads, anything else fails with no fill. show() reports
// displayed, impression and dismissed; the ad shown last is lastShown, and click() stands for the
// user's tap on it. Callbacks are posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    public static InterstitialAd lastShown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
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
        lastShown = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}
