package com.dorvalia.one;

import android.content.Context;

import app.ads.RewardCallback;

/**
 * Registered through SDKAgent.setTaskRewardsListener, which keeps one listener at a time. msg
 * carries the task type and amount carries the reward count.
 */
public interface TaskRewardsSdkListener extends RewardCallback {

    /**
     * 任务奖励回调
     * @param activity 上下文
     * @param msg 任务类型
     * @param amount 奖励数量
     */
    @Override
    void onReward(Context activity, String msg, int amount);
}
