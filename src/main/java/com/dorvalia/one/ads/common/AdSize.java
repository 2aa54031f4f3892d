/*
 * Keeps static screen facts for sizing ads. init() reads the density and picks the banner unit
 * from the activity's width in dp, while getOrientation() asks the application context on every
 * call.
 */
package com.dorvalia.one.ads.common;

import android.app.Activity;
import android.util.DisplayMetrics;

import app.ads.AppContext;

/**
 * Screen facts the ad views are sized by, taken from the activity by init().
 */
public class AdSize {

    public enum BannerSize {
        ADSIZE_UNIT_320, ADSIZE_UNIT_728
    }

    /**
     * Stays 1 until init() has run.
     */
    public static float density = 1f;
    /** 728x90 banners on screens at least 728 dp wide, else 320x50. */
    public static BannerSize adSize = BannerSize.ADSIZE_UNIT_320;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
        // Width in dp is pixels divided by density. For example, 1536 px at density 2 is 768 dp
        // and picks the 728 unit, while 1080 px at density 3 is 360 dp and picks 320.
        adSize = metrics.widthPixels / density >= 728 ? BannerSize.ADSIZE_UNIT_728 : BannerSize.ADSIZE_UNIT_320;
    }

    /** Configuration.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT. */
    public static int getOrientation() {
        // Needs AppContext.context to be set already, which BaseApplication.onCreate does.
        return AppContext.context.getResources().getConfiguration().orientation;
    }
}
