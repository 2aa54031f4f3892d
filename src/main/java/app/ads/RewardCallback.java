/*
 * Same callback as RewardsListener, redeclared so the game can implement it under this name.
 */
package app.ads;

import android.content.Context;

/**
 * The task reward listener type the game implements (TaskRewardsSdkListener).
 */
public interface RewardCallback extends RewardsListener {

    @Override
    void onReward(Context context, String type, int amount);
}
