// Stand-in for the AdColony SDK's interstitial (com.adcolony.sdk.AdColonyInterstitial): show opens
// a dialog with the ad's text (opened); a tap is a click and closing it closes the ad. An ad shows
// once. Callbacks go to the main looper.
package com.adcolony.sdk;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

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
            Dialog dialog = new Dialog(AdColony.activity, android.R.style.Theme_NoTitleBar_Fullscreen);
            TextView text = new TextView(AdColony.activity);
            text.setId(android.R.id.text1);
            text.setText("AdColony ad " + zoneId);
            text.setOnClickListener(v -> listener.onClicked(this));
            dialog.setContentView(text);
            dialog.setOnDismissListener(d -> listener.onClosed(this));
            dialog.show();
            listener.onOpened(this);
        });
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
