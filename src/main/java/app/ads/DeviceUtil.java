/*
 * Static helpers that read the screen configuration and the config map through AppContext.
 */
package app.ads;

import android.content.res.Configuration;

/**
 * Device facts and the application's manifest meta-data.
 */
public class DeviceUtil {

    /** A large or extra-large screen. */
    public static boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, and those bits compare as ordered
        // constants.
        int size = AppContext.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // LARGE and XLARGE pass because XLARGE has the larger value; SMALL and NORMAL fail.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A narrow screen, under 360 dp at its smallest width. */
    public static boolean isCompactLayout() {
        return AppContext.context.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static Object getMetaData(String key) {
        // A null config yields null instead of a lookup.
        return AppContext.config == null ? null : AppContext.config.get(key);
    }

    public static String getConfigValue(String key) {
        Object value = getMetaData(key);
        // A missing key stays null and does not become the string "null"; any other value goes
        // through String.valueOf.
        return value == null ? null : String.valueOf(value);
    }
}
