/*
 * Relays AdMob rewarded video callbacks for one holder to the adapter's listener and keeps that
 * holder's loaded and loading flags current. A load clears loading and sets loaded. A failure
 * clears both flags and asks the adapter to reload.
 */
package app.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdMobRewardedVideoListener implements RewardedVideoAdListener {

    final AdMobRewardedVideoAdapter.RewardedVideoHolder holder;

    AdMobRewardedVideoListener(AdMobRewardedVideoAdapter.RewardedVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Every reward callback is passed on; the reward item itself is not inspected.
        holder.adapter.listener.onRewarded(holder.adData);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Clearing loaded makes isReady false until another video loads.
        holder.loaded = false;
        holder.adapter.listener.onAdClosed(holder.adData);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        holder.loaded = false;
        holder.loading = false;

        holder.adapter.listener.onAdError(holder.adData,String
                .valueOf(errorCode), null);
        holder.adapter.reload();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app is reported as a click.
        holder.adapter.listener.onAdClicked(holder.adData);

    }

    @Override
    public void onRewardedVideoAdLoaded() {

        holder.loaded = true;
        holder.loading = false;
        holder.adapter.listener.onAdLoadSucceeded(holder.adData, AdMobRewardedVideoAdapter
                .getInstance());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        // The show is reported when the video starts playing, not when it opens.
        holder.adapter.listener.onAdShow(holder.adData);
    }
}
