/*
 * Reads the config's "switch" object on the first query and keeps it for the life of the process.
 */
package app.ads;

import org.json.JSONObject;

/**
 * Which ad networks are on: the "switch" object of assets/ad_config.json, read once, at
 * Application start. A network it doesn't name is off.
 */
public class AdNetworkSwitch {

    private static JSONObject switches;

    public static boolean isEnabled(String name) {
        if (switches == null) {
            JSONObject result = AdConfigHolder.readAsset("ad_config.json").optJSONObject("switch");
            // A missing object is kept as an empty one, so the asset is not read again and every
            // network is off.
            switches = result == null ? new JSONObject() : result;
        }
        return switches.optInt(name, 0) == 1;
    }
}
