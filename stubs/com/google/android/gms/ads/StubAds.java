// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// helpers of the stand-in: every callback goes to the main looper, never inside the call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class StubAds {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** A request fills when it has an ad unit id; an empty id gets no fill. */
    public static boolean fills(String adUnitId) {
        return !TextUtils.isEmpty(adUnitId);
    }
}
