/*
 * Reads layer and native-style settings straight from the current AdConfigHolder on every call, so
 * the answers follow the last load. The other names route to isLayerEnabled and getConfig.
 */
package app.ads;

import org.json.JSONArray;

/**
 * Layer and native-style settings of the ad config.
 */
public class AdConfigManager {

    private static AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    /** Whether the network walks its layered ids for this type ("layer_networks"). */
    public boolean isLayerEnabled(String type, String name) {
        JSONArray names = AdConfigHolder.getInstance().section("layer_networks").optJSONArray(type);
        for (int i = 0; names != null && i < names.length(); i++) {
            // Names match exactly, including case. A missing type or a non-array value gives
            // false.
            if (names.optString(i).equals(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLayered(String type, String name) {
        return isLayerEnabled(type, name);
    }

    public boolean canShow(String type, String name) {
        return isLayerEnabled(type, name);
    }

    /** The native styles, or null when the config has none. */
    public NativeAdConfig getConfig() {
        if (AdConfigHolder.getInstance().json.optJSONObject("native_style") == null) {
            return null;
        }
        // A new style object is built on every call from the current config.
        return new NativeAdConfig(AdConfigHolder.getInstance().section("native_style"));
    }

    public NativeAdConfig getNativeConfig() {
        return getConfig();
    }

    public NativeAdConfig getInterstitialConfig() {
        return getConfig();
    }
}
