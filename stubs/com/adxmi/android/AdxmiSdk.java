// Stand-in for the Adxmi SDK's entry com.adxmi.android.AdxmiSdk: init keeps the app id; the ads
// fill only once the SDK was started with one.
package com.adxmi.android;

import android.content.Context;
import android.text.TextUtils;

public class AdxmiSdk {
    static String appId;

    public static void init(Context context, String appId) {
        AdxmiSdk.appId = appId;
    }

    public static boolean isInitialized() {
        return !TextUtils.isEmpty(appId);
    }
}
