// Stand-in for the Audience Network SDK's com.facebook.ads.RewardedVideoAd: no network. A non-empty
// placement id loads, an empty one fails with no fill. show() plays the video on a dialog with the
// ad's text (standin.AdDialog) and reports the impression and the completed video; a tap on it is
// a click, and closing it closes the ad. Callbacks are posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdDialog;

public class RewardedVideoAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    listener.onError(RewardedVideoAd.this, new AdError(1, "No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AdDialog.show(context, "Facebook video " + placementId,
                        v -> listener.onAdClicked(RewardedVideoAd.this),
                        d -> listener.onRewardedVideoClosed());
                listener.onLoggingImpression(RewardedVideoAd.this);
                // Completion is reported as soon as the dialog opens; the SDK reports it only
                // after the video has played to its end.
                listener.onRewardedVideoCompleted();
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
