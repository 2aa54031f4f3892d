/*
 * Relays Facebook rewarded video events for one RewardedVideoHolder to its manager's callback.
 * Every event clears the holder's loading flag, so the next loadVideo call is not blocked.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

class RewardedVideoListener2 implements RewardedVideoAdListener {
    final RewardedVideoManager.RewardedVideoHolder holder;

    RewardedVideoListener2(RewardedVideoManager.RewardedVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        holder.loading = false;
        holder.manager.callback.onAdClicked(holder.manager.adData);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        holder.loading = false;
        // Reports the singleton manager as the loaded ad; this is the same object as
        // holder.manager.
        holder.manager.callback.onAdLoadSucceeded(holder.manager.adData, RewardedVideoManager.getInstance());
    }

    @Override
    public void onError(Ad ad, AdError e) {
        holder.loading = false;
        holder.manager.callback.onAdError(holder.manager.adData, String.valueOf(e.getErrorCode()), null);
        // After the error is reported, the manager's inherited load-error handling runs.
        holder.manager.onLoadError();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        holder.loading = false;
        // An impression is what counts as the show for rewarded video.
        holder.manager.callback.onAdShow(holder.manager.adData);
    }

    @Override
    public void onRewardedVideoClosed() {
        holder.loading = false;
        holder.manager.callback.onAdClosed(holder.manager.adData);
    }

    @Override
    public void onRewardedVideoCompleted() {
        holder.loading = false;
        // View end is reported before the reward, so the callback sees the video finish first.
        holder.manager.callback.onAdViewEnd(holder.manager.adData);
        holder.manager.callback.onRewarded(holder.manager.adData);
    }
}
