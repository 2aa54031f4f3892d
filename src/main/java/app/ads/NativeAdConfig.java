/*
 * Passes the JSON style object straight to AdConfig2 and adds nothing of its own.
 */
package app.ads;

import org.json.JSONObject;

/**
 * AdConfig2 under the name most adapters use.
 */
public class NativeAdConfig extends AdConfig2 {

    NativeAdConfig(JSONObject styles) {
        super(styles);
    }
}
