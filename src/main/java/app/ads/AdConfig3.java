package app.ads;

/**
 * Settings read by single networks.
 */
public class AdConfig3 {
    /** AdMob test device. */
    public static String testDeviceId;
    /** AdColony configured once. */
    public static boolean initialized;
    /** Mobvista reward id. */
    public static String mobvistaRewardId;
}
