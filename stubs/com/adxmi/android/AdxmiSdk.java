// Stand-in for the Adxmi SDK's entry com.adxmi.android.AdxmiSdk: initialisation only records the app id.
package com.adxmi.android;

import android.content.Context;

public class AdxmiSdk {
    static String appId;

    public static void init(Context context, String appId) {
        AdxmiSdk.appId = appId;
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
