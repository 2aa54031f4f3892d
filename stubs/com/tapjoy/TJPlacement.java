// Stand-in for the Tapjoy SDK's placement (com.tapjoy.TJPlacement): no network. A request fills
// when connected with a non-empty placement name; showContent plays the video on a dialog with the
// ad's text, standin.AdDialog (show, video start and complete), and closing it dismisses the
// content. Callbacks go to the main looper.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdDialog;

/**
 * Reports the video's start and completion together as soon as the dialog appears, where the
 * Tapjoy SDK reports completion only after the video plays to its end. onVideoError is never
 * called.
 */
public class TJPlacement {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean content;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        handler.post(() -> {
            if (!Tapjoy.isConnected() || TextUtils.isEmpty(name)) {
                listener.onRequestFailure(this, new TJError(1, "no content"));
                return;
            }
            listener.onRequestSuccess(this);
            content = true;
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return content;
    }

    public boolean isContentReady() {
        return content;
    }

    public void showContent() {
        if (!content) {
            return;
        }
        content = false;
        handler.post(() -> {
            AdDialog.show(Tapjoy.activity, "Tapjoy video " + name, null,
                    d -> listener.onContentDismiss(this));
            listener.onContentShow(this);
            if (videoListener != null) {
                videoListener.onVideoStart(this);
                videoListener.onVideoComplete(this);
            }
        });
    }
}
