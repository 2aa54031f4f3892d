// Stand-in for the Batmobi SDK's interstitial com.mnt.MntInterstitial: show opens a dialog with the
// ad's text (standin.AdDialog) and reports it shown; a tap on the text is the click, closing the
// dialog the close.
package com.mnt;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import standin.AdDialog;

public class MntInterstitial {
    private final MntBuild build;
    private Dialog dialog;

    MntInterstitial(MntBuild build) {
        this.build = build;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog = AdDialog.show(build.context, "Batmobi interstitial " + build.placementId,
                    v -> build.listener.onAdClicked(), d -> build.listener.onAdClosed());
            build.listener.onAdShowed();
        });
    }

    public void onDestory() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
