/*
 * Single callback carrying a reward's type and amount together with a context.
 */
package app.ads;

import android.content.Context;

/**
 * Told when a task reward is granted.
 */
public interface RewardsListener {

    void onReward(Context context, String type, int amount);
}
