// Stand-in for the AdColony SDK's interstitial (com.adcolony.sdk.AdColonyInterstitial): show opens
// a dialog with the ad's text, standin.AdDialog (opened); a tap is a click and closing it closes the
// ad, after the reward listener's reward: a back press (cancel) skips the video, no success. An ad
// shows once. Callbacks go to the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

import standin.AdDialog;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (used) {
            return false;
        }
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            final boolean[] skipped = {false};
            AdDialog.show(AdColony.activity, "AdColony ad " + zoneId, v -> listener.onClicked(this), d -> {
                if (AdColony.rewardListener != null) {
                    AdColony.rewardListener.onReward(new AdColonyReward(!skipped[0]));
                }
                listener.onClosed(this);
            }).setOnCancelListener(d -> skipped[0] = true);
            listener.onOpened(this);
        });
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
