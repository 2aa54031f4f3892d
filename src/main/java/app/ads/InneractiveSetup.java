/*
 * Initializes the SDK from the banner singleton's ad id and records success in a static flag.
 */
package app.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

/**
 * Starts the Inneractive SDK once, with the app id: the part of the banner's ad id before its
 * "_" (the part after it is the spot id).
 */
public class InneractiveSetup {

    static boolean initialized;

    static void init() {
        try {
            // For example, ad id "123_456" gives app id "123"; an id with no "_" is used whole.
            String appId = InneractiveBanner.getInstance().adData.adId.split("_")[0];
            InneractiveAdManager.initialize(AppContext.context, appId);
            // Set only after initialize returns, so any failure leaves the flag false.
            initialized = true;
        } catch (Exception e) {
            // Errors, including a missing banner or missing ad data, are logged and not thrown.
            Logger.logError("inneractive init error", e);
        }
    }
}
