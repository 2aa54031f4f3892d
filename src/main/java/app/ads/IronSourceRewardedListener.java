/*
 * Maps IronSource rewarded video callbacks onto the owning IronSourceRewardedVideo's adListener.
 * Load state comes from availability changes rather than from a load request. Becoming available
 * reports a loaded ad; becoming unavailable resets the owner and then reports no fill.
 */
package app.ads;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class IronSourceRewardedListener implements RewardedVideoListener {

    final IronSourceRewardedVideo owner;

    IronSourceRewardedListener(IronSourceRewardedVideo owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        owner.adListener.onAdClosed(owner.adData);
    }

    @Override
    public void onRewardedVideoAdEnded() {
        owner.adListener.onAdViewEnd(owner.adData);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // The SDK's open event is reported as onAdShow, while its start event is reported as
        // onAdView.
        owner.adListener.onAdShow(owner.adData);
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        owner.adListener.onRewarded(owner.adData);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        // A show failure passes on the SDK's message when there is one, and it does not reset the
        // owner.
        if (error != null) {
            owner.adListener.onAdError(owner.adData, error.getErrorMessage(), null);
        } else {
            owner.adListener.onAdError(owner.adData, "load ad error!", null);
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        owner.adListener.onAdView(owner.adData);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean isAvailable) {
        if (isAvailable) {
            owner.adListener.onAdLoadSucceeded(owner.adData,
                    IronSourceRewardedVideo.getInstance());
        } else {
            owner.reset();
            owner.adListener.onAdNoFound(owner.adData);
        }
    }
}
