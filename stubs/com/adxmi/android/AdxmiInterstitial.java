// Stand-in for the Adxmi SDK's full-screen com.adxmi.android.AdxmiInterstitial: no network. Once
// the SDK is started (AdxmiSdk.init), a non-empty slot id loads; an empty one, or any before the
// start, fails. show opens the ad on the stand-ins' ad dialog (standin.AdDialog) and reports shown;
// a tap is the click, closing it reports closed. Callbacks are posted to the main looper.
package com.adxmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdDialog;

public class AdxmiInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String slotId;
    private AdxmiInterstitialListener listener;
    private boolean ready;

    public AdxmiInterstitial(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void setInterstitialListener(AdxmiInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = AdxmiSdk.isInitialized() && !TextUtils.isEmpty(slotId);
                if (ready) {
                    listener.onLoadSuccess(AdxmiInterstitial.this);
                } else {
                    listener.onLoadFail(AdxmiInterstitial.this, new AdError(1, "no fill"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdDialog.show(context, "Adxmi interstitial " + slotId,
                        v -> listener.onClick(AdxmiInterstitial.this), d -> listener.onClose(AdxmiInterstitial.this));
                listener.onShowSuccess(AdxmiInterstitial.this);
            }
        });
    }
}
