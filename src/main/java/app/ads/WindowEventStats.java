/*
 * Logs the type, then tracks it under the key "_event". A tracking exception is logged and not
 * thrown.
 */
package app.ads;

import com.dorvalia.one.data.DataAgent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Records a pop-up window event (TaskWindowEventType) as the analytics event "window_event".
 */
public class WindowEventStats {

    public static void record(String type) {
        Logger.info("WindowEventStats " + type);
        ConcurrentHashMap<String, String> infos = new ConcurrentHashMap<String, String>();
        // String.valueOf turns a null type into the text "null". ConcurrentHashMap would throw on
        // a null value.
        infos.put("_event", String.valueOf(type));
        try {
            DataAgent.trackEvent("window_event", infos);
        } catch (Exception e) {
            Logger.error("WindowEventStats error", e);
        }
    }
}
