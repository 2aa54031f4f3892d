/*
 * Shared task and reward settings, which other code writes and reads as plain statics, plus fixed
 * keys and a two-value time kind. The coin rate starts at 1.
 */
package app.ads;

/**
 * Task and reward settings that SDKAgent writes through TaskAgent, and the task constants.
 */
public class AppConstants {
    public static boolean remindDialogOpen;
    public static boolean offerNotShowCoins;
    public static float coinCurrency = 1f;
    public static String coinUnit;
    public static int rewardsCount;
    public static String rewardsIcon;

    /** Prefix of a cached share image's local name. */
    public static final String SHARE_IMG_PREFIX = "share_";
    /** Key of the finished flag in a task's JSON. */
    public static final String KEY_TASK_FINISHED = "isTaskFinished";

    public enum TimeType {
        DATE, TIME
    }
}
