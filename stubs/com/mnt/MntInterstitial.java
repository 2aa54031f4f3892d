// Stand-in for the Batmobi SDK's interstitial com.mnt.MntInterstitial: show opens a Dialog with the
// ad's text and reports it shown; a tap on the text is the click, closing the dialog the close.
package com.mnt;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class MntInterstitial {
    private final MntBuild build;
    private Dialog dialog;

    MntInterstitial(MntBuild build) {
        this.build = build;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog = new Dialog(build.context, android.R.style.Theme_NoTitleBar_Fullscreen);
            TextView text = new TextView(build.context);
            text.setId(android.R.id.text1);
            text.setText("Batmobi interstitial " + build.placementId);
            text.setOnClickListener(v -> build.listener.onAdClicked());
            dialog.setContentView(text);
            dialog.setOnDismissListener(d -> build.listener.onAdClosed());
            dialog.show();
            build.listener.onAdShowed();
        });
    }

    public void onDestory() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
