// Stand-in for the Inneractive (Fyber) SDK's com.fyber.inneractive.sdk.external.InneractiveAdManager:
// initialize keeps the app id; ad requests fill only once the SDK was started with one.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
    static String appId;

    public static void initialize(Context context, String appId) {
        InneractiveAdManager.appId = appId;
    }
}
