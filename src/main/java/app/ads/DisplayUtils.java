/*
 * One method that forwards dp-to-pixel conversion unchanged to ScreenUtil.dpToPx.
 */
package app.ads;

import android.content.Context;

/**
 * ScreenUtil under the name the task banner uses.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return ScreenUtil.dpToPx(context, dp);
    }
}
