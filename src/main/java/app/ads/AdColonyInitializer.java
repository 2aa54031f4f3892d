/*
 * Configures AdColony with the current activity and records the result in AdConfig3.initialized,
 * so ActivityHolder must hold an activity first.
 */
package app.ads;

import com.adcolony.sdk.AdColony;

/**
 * Configures the AdColony SDK once, with the app id and zone of the configured ad id.
 */
final class AdColonyInitializer {
    static void initialize(String appId, String zoneId) {
        AdConfig3.initialized = AdColony.configure(ActivityHolder.activity, appId, zoneId);
    }
}
