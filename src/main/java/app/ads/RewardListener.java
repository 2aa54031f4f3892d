package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

/**
 * Handles AppLovin reward outcomes for AppLovinVideo. Only a verified reward reaches the ad
 * listener, as onRewarded. Declines, quota limits, rejections and validation failures are only
 * logged, along with the current page.
 */
class RewardListener implements AppLovinAdRewardListener {
    final AppLovinVideo owner;

    RewardListener(AppLovinVideo owner) {
        this.owner = owner;
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad) {
        Logger.log(owner.getName(), "video", owner.adData.page, "userDeclinedToViewAd called!");
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map response) {
        Logger.log(owner.getName(), "video", owner.adData.page, "userOverQuota called!");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map response) {
        Logger.log(owner.getName(), "video", owner.adData.page, "userRewardRejected called!");
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map response) {
        // The response map is not passed on; the reward is reported with the video's ad data
        // alone.
        owner.adListener.onRewarded(owner.adData);
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int responseCode) {
        Logger.log(owner.getName(), "video", owner.adData.page, "validationRequestFailed called!");
    }
}
