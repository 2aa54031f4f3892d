/*
 * Holds a process-wide token map that other classes fill and read, and a tracker whose start only
 * logs its context's package name.
 */
package app.ads;

import android.content.Context;

import java.util.Map;

/**
 * The Adjust side of analytics: its event tokens, keyed "page_type_platform_method" (filled by
 * StatisticsInitTask from the shipped config), and its start.
 */
public class AdjustTracker {

    public static Map<String, String> adjustTokens;

    private final Context context;

    public AdjustTracker(Context context) {
        this.context = context;
    }

    public void start() {
        Logger.info("Statistics adjust started for " + context.getPackageName());
    }
}
