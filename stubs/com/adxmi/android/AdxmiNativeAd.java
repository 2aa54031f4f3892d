// Stand-in for the Adxmi SDK's com.adxmi.android.AdxmiNativeAd: no network. Once the SDK is started
// (AdxmiSdk.init), a non-empty slot id loads a text ad; an empty one, or any before the start,
// fails. A registered view reports the ad's one impression once it is on screen, and its taps as
// clicks. Callbacks are posted to the main looper.
package com.adxmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class AdxmiNativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String slotId;
    private AdxmiNativeAdListener listener;
    private boolean loaded;
    private boolean impressed;

    public AdxmiNativeAd(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void setNativeListener(AdxmiNativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = AdxmiSdk.isInitialized() && !TextUtils.isEmpty(slotId);
                impressed = false;
                if (listener == null) return;
                if (loaded) {
                    listener.onLoadSuccess(AdxmiNativeAd.this);
                } else {
                    listener.onLoadError(AdxmiNativeAd.this, new AdError(1, "no fill"));
                }
            }
        });
    }

    public String getTitle() {
        return loaded ? "Adxmi ad " + slotId : null;
    }

    public String getDescription() {
        return loaded ? "Adxmi ad description" : null;
    }

    public String getActionName() {
        return loaded ? "Install" : null;
    }

    public void displayIcon(ImageView view) {
    }

    public void registerActionView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(AdxmiNativeAd.this);
            }
        });
        if (view.isAttachedToWindow()) {
            impress();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    impress();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void impress() {
        if (impressed) return;
        impressed = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onImpress(AdxmiNativeAd.this);
            }
        });
    }
}
