/*
 * Mutable statics shared across the ad layer, plus a helper that joins a base URL to a path.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Map;

/**
 * Process-wide values of the ad layer.
 */
public class AdTimer {
    /** Event switches by log code ("ad", "start", "default", ...); 0 means closed. */
    public static Map<String, Integer> logSwitches;
    /** Kept up to date by the base application's connectivity receiver. */
    public static boolean networkAvailable = true;
    /** Whether ads may show at all (AdsAgent.canShow); nothing turns them off. */
    public static boolean enabled = true;
    public static long startTime;
    public static String pid;
    public static int level;
    public static String imageBaseUrl;

    /** The path as it is when it is absolute or there is no base, else the base joined to it. */
    public static String buildUrl(String base, String path) {
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
