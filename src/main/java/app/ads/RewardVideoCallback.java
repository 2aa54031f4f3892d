/*
 * Every callback clears the owner's loading flag, and only a successful load sets ready; each
 * event is then passed on with the owner's adData.
 */
package app.ads;

import com.mobvista.msdk.out.RewardVideoListener;

/**
 * Bridges Mobvista reward-video events to the owner's listener and keeps its ready and loading
 * flags in step.
 */
class RewardVideoCallback implements RewardVideoListener {

    final MobvistaRewardVideoAd owner;

    RewardVideoCallback(MobvistaRewardVideoAd provider) {
        owner = provider;
    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        owner.ready = false;
        owner.loading = false;
        owner.listener.onAdClosed(owner.adData);
        if (isCompleteView) {
            // Reported after onAdClosed, and only when the video was watched to the end.
            owner.listener.onRewarded(owner.adData);
        }
    }

    @Override
    public void onAdShow() {
        owner.ready = false;
        owner.loading = false;
        owner.listener.onAdShow(owner.adData);
    }

    @Override
    public void onShowFail(String message) {
        owner.ready = false;
        owner.loading = false;
        owner.listener.onAdError(owner.adData, message, null);
    }

    @Override
    public void onVideoAdClicked(String message) {
        owner.ready = false;
        owner.loading = false;
        // A click clears ready as a show does.
        owner.listener.onAdClicked(owner.adData);
    }

    @Override
    public void onVideoLoadFail(String message) {
        owner.ready = false;
        owner.loading = false;
        // A failed load reports no fill and then asks the owner to reload at once.
        owner.listener.onAdNoFound(owner.adData);
        owner.reload();
    }

    @Override
    public void onVideoLoadSuccess(String message) {
        owner.ready = true;
        owner.loading = false;
        // Success reports the provider singleton rather than the owner field.
        owner.listener.onAdLoadSucceeded(owner.adData, MobvistaRewardVideoAd.getInstance());
    }
}
