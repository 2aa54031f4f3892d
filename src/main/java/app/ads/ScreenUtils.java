/*
 * Delegates to ScreenUtil.density, so both names always give the same value.
 */
package app.ads;

import android.content.Context;

/**
 * ScreenUtil under the name the ad size code uses.
 */
public class ScreenUtils {

    public static float density(Context context) {
        return ScreenUtil.density(context);
    }
}
