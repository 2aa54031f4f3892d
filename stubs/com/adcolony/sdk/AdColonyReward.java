// Stand-in for the AdColony SDK's reward (com.adcolony.sdk.AdColonyReward): success is false for a
// video the user skipped.
package com.adcolony.sdk;

public class AdColonyReward {
    /**
     * Only success is kept here, whereas the SDK's AdColonyReward also reports the reward amount,
     * name and zone id.
     */
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
