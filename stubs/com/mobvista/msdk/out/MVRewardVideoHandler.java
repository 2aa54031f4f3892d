// Stand-in for the Mobvista SDK's reward video com.mobvista.msdk.out.MVRewardVideoHandler (ad
// service, not rebuilt): a load fills when the SDK is started and the unit id is set; show opens
// the ad (AdScreen, with no video to skip, so it counts as watched) and reports shown, a click as
// it happens, and on close the reward named by the reward id, amount 1.
package com.mobvista.msdk.out;

import android.app.Activity;
import android.text.TextUtils;

public class MVRewardVideoHandler {
    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fill = MobVistaSDKFactory.getMobVistaSDK().isInitialized() && !TextUtils.isEmpty(unitId);
        AdScreen.post(() -> {
            ready = fill;
            if (fill) {
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail(TextUtils.isEmpty(unitId) ? "no fill" : "sdk not init");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        show(rewardId, null);
    }

    public void show(final String rewardId, String userId) {
        AdScreen.post(() -> {
            if (!ready) {
                listener.onShowFail("no video loaded");
                return;
            }
            ready = false;
            AdScreen.open(activity, "Mobvista video " + unitId,
                    v -> listener.onVideoAdClicked(unitId), d -> listener.onAdClose(true, rewardId, 1f));
            listener.onAdShow();
        });
    }
}
