/*
 * Logs session events, settings and purchases, and flushes EventTracker's queue on pause and on
 * exit. initSdk raises the static enabled flag that DataAgent checks. The channel and Facebook
 * switch reach the log only through init's line, so their setters must run before init if their
 * values are to be recorded.
 */
package app.ads;

import android.content.Context;

/**
 * The analytics session of DataAgent. No analytics SDK is part of the app, so the session, its
 * settings and the purchases it is told of are written to the log, and queued events are flushed
 * when the game pauses or exits.
 */
public class AnalyticsManager {

    /** Set by initSdk; DataAgent sends to Adjust and starts its tracker only while it is true. */
    public static boolean enabled = false;
    static int umChannel;
    static boolean fbSwitch;

    public static void initSdk() {
        enabled = true;
        Logger.info("Statistics analytics enabled");
    }

    public static void init(Context context) {
        Logger.info("Statistics session start, channel " + umChannel + ", facebook " + fbSwitch);
    }

    public static void setUmChannel(int channel) {
        umChannel = channel;
    }

    public static void setFbSwitch(boolean isEnabled) {
        fbSwitch = isEnabled;
    }

    public static void onResume(Context context) {
        Logger.info("Statistics session resume");
    }

    public static void onPause(Context context) {
        Logger.info("Statistics session pause");
        // Flushing here as well as on exit means queued events go out at every pause, not just at
        // the end of the session.
        EventTracker.getInstance().flush();
    }

    public static void onExit(Context context) {
        Logger.info("Statistics session end");
        EventTracker.getInstance().flush();
    }

    public static void verifyPurchase(PurchaseInfo purchaseInfo) {
        Logger.info("Statistics purchase => " + purchaseInfo);
    }
}
