/*
 * Sends all output to android.util.Log under a single tag. The many short names simply call debug,
 * info, error or the four-part log.
 */
package app.ads;

import android.util.Log;

/**
 * Log wrapper of the ad layer. Debug output is written only while the debug flag is on; warnings,
 * errors and events are always written.
 */
public class Logger {

    public static final String TAG = "GameOne";

    /** Set by SDKAgent.setDebug through ActivityHolder.setDebug. */
    static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void enter(String method) {
        // Goes through debug, so it writes nothing unless the flag is on.
        debug("enter " + method);
    }

    public static void debug(String msg) {
        if (debug) {
            // String.valueOf turns a null message into "null", so Log never receives null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    /**
     * Info output is not gated by the debug flag.
     */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /** One line for an ad event: network, ad type, page and message. */
    public static void log(String name, String type, String page, String msg) {
        // For example, ("net","interstitial","home","show") logs "net_interstitial_home show", and
        // a null page drops its part.
        info(name + "_" + type + (page == null ? "" : "_" + page) + " " + msg);
    }

    public static void logEvent(String name, String type, String page, String msg) {
        log(name, type, page, msg);
    }

    public static void event(String name, String type, String page, String msg) {
        log(name, type, page, msg);
    }

    public static void logAdEvent(String name, String type, String page, String msg) {
        log(name, type, page, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void error(String msg, Throwable t) {
        // The throwable's stack trace is written to the log together with the message.
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logError(String msg, Throwable t) {
        error(msg, t);
    }

    public static void error(Throwable t) {
        // Uses the fixed message "error", while logException uses "exception".
        error("error", t);
    }

    public static void logException(Throwable t) {
        error("exception", t);
    }
}
