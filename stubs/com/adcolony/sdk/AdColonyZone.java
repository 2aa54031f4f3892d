// Stand-in for the AdColony SDK's zone (com.adcolony.sdk.AdColonyZone): a type only here.
package com.adcolony.sdk;

/**
 * Carries nothing in this stub; the SDK's zone reports its id and reward settings.
 */
public class AdColonyZone {
    AdColonyZone() {
    }
}
