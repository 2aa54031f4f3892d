package app.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide ad settings that SDKAgent writes through AdsAgent, and the network ids the config
 * loader fills.
 */
public class VirtualItemHolder {
    public static String productId;
    public static boolean sdkEnabled;
    public static boolean switchEnabled;
    public static boolean bannerEnabled;
    public static boolean debugMode;
    public static boolean autoLoad;
    public static int retryCount;
    public static int mode;
    public static int adLevel;

    /** Facebook test device. */
    public static String testDeviceId;
    public static String unityPlacementId;
    public static String vungleAppId;
    /** Vungle placements by ad type ("interstitial", "video"). */
    public static Map<String, String> placementIds = new HashMap<String, String>();
}
