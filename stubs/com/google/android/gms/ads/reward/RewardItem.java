// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
