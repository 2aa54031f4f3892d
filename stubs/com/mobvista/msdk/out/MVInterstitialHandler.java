// Stand-in for the Mobvista SDK's interstitial com.mobvista.msdk.out.MVInterstitialHandler (ad
// service, not rebuilt): a preload fills when the SDK is started and the "unit_id" is set; show
// opens the ad (standin.AdDialog) and reports shown, then a click and the close as they happen.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import standin.AdDialog;

public class MVInterstitialHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        Object id = properties.get("unit_id");
        unitId = id == null ? null : id.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final boolean fill = MobVistaSDKFactory.getMobVistaSDK().isInitialized() && !TextUtils.isEmpty(unitId);
        handler.post(() -> {
            loaded = fill;
            if (fill) {
                listener.onInterstitialLoadSuccess();
            } else {
                listener.onInterstitialLoadFail(TextUtils.isEmpty(unitId) ? "no fill" : "sdk not init");
            }
        });
    }

    public void show() {
        handler.post(() -> {
            if (!loaded) {
                listener.onInterstitialShowFail("no ad loaded");
                return;
            }
            loaded = false;
            AdDialog.show(context, "Mobvista interstitial " + unitId,
                    v -> listener.onInterstitialAdClick(), d -> listener.onInterstitialClosed());
            listener.onInterstitialShowSuccess();
        });
    }
}
