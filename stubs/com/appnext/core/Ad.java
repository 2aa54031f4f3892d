// Stand-in for the Appnext SDK's full-screen ad base com.appnext.core.Ad: no network, no screen. A
// non-empty placement id loads, an empty one fails; callbacks are posted to the main looper. The ad
// on screen is lastShown; click() stands for the user's tap on it.
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public abstract class Ad {
    public static Ad lastShown;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    protected Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded c) {
        onAdLoaded = c;
    }

    public void setOnAdOpenedCallback(OnAdOpened c) {
        onAdOpened = c;
    }

    public void setOnAdClickedCallback(OnAdClicked c) {
        onAdClicked = c;
    }

    public void setOnAdClosedCallback(OnAdClosed c) {
        onAdClosed = c;
    }

    public void setOnAdErrorCallback(OnAdError c) {
        onAdError = c;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (onAdError != null) onAdError.adError("No Ads");
                } else {
                    loaded = true;
                    if (onAdLoaded != null) onAdLoaded.adLoaded("");
                }
            }
        });
    }

    /** Opened; then, after what is already posted (a tap), what the format plays and closed. */
    public void showAd() {
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onAdError != null) onAdError.adError("Ad not ready");
                }
            });
            return;
        }
        loaded = false;
        lastShown = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdOpened != null) onAdOpened.adOpened();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        played();
                        if (onAdClosed != null) onAdClosed.onAdClosed();
                    }
                });
            }
        });
    }

    protected void played() {
    }

    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdClicked != null) onAdClicked.adClicked();
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}
