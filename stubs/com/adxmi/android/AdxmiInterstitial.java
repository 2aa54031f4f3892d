// Stand-in for the Adxmi SDK's full-screen com.adxmi.android.AdxmiInterstitial: no network, no
// screen. Once the SDK is started (AdxmiSdk.init), a non-empty slot id loads; an empty one, or any
// before the start, fails. show reports shown, then closed. Callbacks are posted to the main
// looper. The ad on screen is lastShown; click() stands for the user's tap.
package com.adxmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdxmiInterstitial {
    public static AdxmiInterstitial lastShown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String slotId;
    private AdxmiInterstitialListener listener;
    private boolean ready;

    public AdxmiInterstitial(Context context, String slotId) {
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
        lastShown = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onShowSuccess(AdxmiInterstitial.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose(AdxmiInterstitial.this);
                    }
                });
            }
        });
    }

    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClick(AdxmiInterstitial.this);
            }
        });
    }
}
