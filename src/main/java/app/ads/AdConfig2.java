/*
 * Answers per-network native style questions from the "native_style" object it is given. Every
 * lookup goes through entry, which falls back to an empty object, so a missing network, type or
 * key reads as 0 or false. The extra names only route to getClickMode, getLayoutType and
 * isRandomClose.
 */
package app.ads;

import org.json.JSONObject;

/**
 * The native styles of the ad config ("native_style": network: type: {"click","layout",
 * "random_close"}). NativeAdConfig is the same class under its other name.
 */
public class AdConfig2 {

    final JSONObject styles;

    AdConfig2(JSONObject styles) {
        this.styles = styles;
    }

    private JSONObject entry(String name, String type) {
        JSONObject network = styles.optJSONObject(name);
        if (network == null) {
            return new JSONObject();
        }
        JSONObject entry = type == null ? null : network.optJSONObject(type);
        if (entry == null) {
            // Without a type, the network's first entry.
            entry = network.keys().hasNext() ? network.optJSONObject(network.keys().next()) : null;
        }
        return entry == null ? new JSONObject() : entry;
    }

    /** Which views of the ad take the click or show touch feedback: 0 to 5. */
    public int getClickMode(String name, String type) {
        return entry(name, type).optInt("click");
    }

    public int get(String name, String type) {
        return getClickMode(name, type);
    }

    public int getTouchMode(String name, String type) {
        return getClickMode(name, type);
    }

    public int getStyle(String name, String type) {
        return getClickMode(name, type);
    }

    /** The layout style of the network's ads. */
    public int getLayoutType(String name) {
        return entry(name, null).optInt("layout");
    }

    public int getAdStyle(String name) {
        return getLayoutType(name);
    }

    public int getStyle(String name) {
        return getLayoutType(name);
    }

    /** Whether the close button and close text swap places at random. */
    public boolean isRandomClose(String name) {
        // Only the value 1 turns it on; any other number, or none, means no swap.
        return entry(name, null).optInt("random_close") == 1;
    }

    public boolean isEnabledFor(String name) {
        return isRandomClose(name);
    }
}
