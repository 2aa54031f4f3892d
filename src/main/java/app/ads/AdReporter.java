/*
 * Passes a self-ad event unchanged to DataAgent under one fixed platform name; SHOW and CLICK are
 * the event types.
 */
package app.ads;

import com.dorvalia.one.data.DataAgent;

/**
 * Reports self-ad events to the analytics as the "fine_adboost" platform.
 */
public class AdReporter {
    public static final String SHOW = "show";
    public static final String CLICK = "click";

    public static void report(String type, String res, String event, String page, String pkgname) {
        DataAgent.trackSelfEvent(type, res, event, page, pkgname, "fine_adboost");
    }
}
