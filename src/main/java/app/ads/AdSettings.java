package app.ads;

/**
 * Settings of the self-promotion layer.
 */
public class AdSettings {
    /** Whether self-ad shows and clicks are reported to DataAgent. */
    public static boolean reportEnabled = true;
    /** The self-ad data file; SelfAgent.initData writes it. */
    public static String dataPath;
}
