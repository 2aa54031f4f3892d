// Stand-in for the IronSource SDK's com.ironsource.mediationsdk.model.Placement: the rewarded
// placement handed to onRewardedVideoAdRewarded (the app reads nothing from it).
package com.ironsource.mediationsdk.model;

/**
 * Lacks the SDK's reward name and amount getters.
 */
public class Placement {
}
