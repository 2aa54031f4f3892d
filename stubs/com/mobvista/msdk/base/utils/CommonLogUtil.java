// Stand-in for the Mobvista SDK's logger com.mobvista.msdk.base.utils.CommonLogUtil.
package com.mobvista.msdk.base.utils;

import android.util.Log;

public class CommonLogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
