// Stand-in for the Tapjoy SDK (com.tapjoy.Tapjoy): no network. connect succeeds with a non-empty
// SDK key and fails without one; the callback goes to the main looper.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

/**
 * connect ignores the context and the flags, which the Tapjoy SDK reads for settings such as debug
 * logging.
 */
public class Tapjoy {
    private static boolean connected;
    static Activity activity;

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void connect(Context context, final String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = !TextUtils.isEmpty(sdkKey);
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
