// Stand-in for the Appnext SDK's full-screen ad base com.appnext.core.Ad: no network. A non-empty
// placement id loads, an empty one fails; callbacks are posted to the main looper. show opens the
// ad on the stand-ins' ad dialog (standin.AdDialog) until the user closes it; a tap is the click.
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

import standin.AdDialog;

public abstract class Ad {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    protected Ad(Context context, String placementId) {
        this.context = context;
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

    /** Opened; then a tap is the click, and on close what the format plays, then closed. */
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
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdDialog.show(context, "Appnext ad " + placementId, v -> {
                    if (onAdClicked != null) onAdClicked.adClicked();
                }, d -> {
                    played();
                    if (onAdClosed != null) onAdClosed.onAdClosed();
                });
                if (onAdOpened != null) onAdOpened.adOpened();
            }
        });
    }

    protected void played() {
    }

    public void destroy() {
        loaded = false;
    }
}
