// Stand-in for the Inneractive (Fyber) SDK's com.fyber.inneractive.sdk.external.InneractiveAdManager:
// initialisation only records the app id.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
    static String appId;

    public static void initialize(Context context, String appId) {
        InneractiveAdManager.appId = appId;
    }
}
