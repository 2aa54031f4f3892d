/*
 * Runnable that builds the switch and token maps from the bundled ad_config.json, publishes them
 * to AdTimer and AdjustTracker, then fires the launch event. Both maps are filled completely
 * before either static field is set, so a failure while reading leaves both fields as they were;
 * every failure is only logged.
 */
package app.ads;

import com.dorvalia.one.data.DataAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the event switches ("log_switch": code to 0 closed / 1 open) and the Adjust event tokens
 * ("adjust_tokens": "page_type_platform_method" to token) of the shipped ad config into
 * AdTimer.logSwitches and AdjustTracker.adjustTokens, then tracks the app's launch, which the
 * "start" switch gates.
 */
public class StatisticsInitTask implements Runnable {

    @Override
    public void run() {
        try {
            JSONObject json = AdConfigHolder.readAsset("ad_config.json");
            Map<String, Integer> switches = new HashMap<>();
            JSONObject logSwitch = json.optJSONObject("log_switch");
            if (logSwitch != null) {
                // Each value is read with optInt, so a value that is not a number becomes 0,
                // closed.
                for (Iterator<String> keys = logSwitch.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    switches.put(key, logSwitch.optInt(key));
                }
            }
            Map<String, String> tokens = new HashMap<>();
            JSONObject adjust = json.optJSONObject("adjust_tokens");
            if (adjust != null) {
                for (Iterator<String> keys = adjust.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // optString turns a non-string value into its text form.
                    tokens.put(key, adjust.optString(key));
                }
            }
            // Assigned as whole new maps rather than filled in place, so readers never see a
            // half-built map.
            AdjustTracker.adjustTokens = tokens;
            AdTimer.logSwitches = switches;
            Logger.info("Statistics switches " + switches + ", adjust tokens " + tokens.size());
            // The launch event goes last so the switch that gates it is already in place.
            DataAgent.trackAppStartEvent();
        } catch (Exception e) {
            Logger.error("Statistics init error", e);
        }
    }
}
