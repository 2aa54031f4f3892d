/*
 * Plain static fields with no synchronization and no defaults beyond Java's own: null, false and
 * 0. Other classes read and write them directly, so a value read before it is written is that
 * default.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide ad settings that SDKAgent writes through AdsAgent, and the network ids the config
 * loader fills.
 */
public class VirtualItemHolder {
    public static String productId;
    public static boolean versionCheckEnabled;
    public static boolean switchEnabled;
    public static boolean noActivity;
    public static boolean transparentNavBar;
    public static boolean facebookAnalytics;
    public static int screenDirection;
    public static int nativeBackgroundColor;
    public static int umengAnalyticsType;

    /** Facebook test device. */
    public static String testDeviceId;
    public static String unityPlacementId;
    public static String vungleAppId;
    /** Vungle placements by ad type ("interstitial", "video"). */
    public static Map<String, String> placementIds = new HashMap<String, String>();
}
