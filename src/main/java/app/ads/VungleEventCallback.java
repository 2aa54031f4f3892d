/*
 * Passes Vungle's callbacks to the provider's listener with the provider's ad data, whatever
 * placement fired them. Only an update to available is reported; an update to unavailable is
 * ignored.
 */
package app.ads;

import com.vungle.publisher.VungleAdEventListener;

/**
 * Vungle's ad events for the provider. An ad that ends is reported (click if its call to action
 * was taken, reward if the video placement was watched, then close) and the next one loaded.
 */
class VungleEventCallback implements VungleAdEventListener {
    final VungleVideoProvider owner;

    VungleEventCallback(VungleVideoProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
        if (isAdAvailable) {
            owner.listener.onAdLoadSucceeded(owner.adData, owner);
        }
    }

    @Override
    public void onAdStart(String placementId) {
        owner.listener.onAdShow(owner.adData);
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (wasCallToActionClicked) {
            owner.listener.onAdClicked(owner.adData);
        }
        // A reward needs both a successful view and the video placement, so a completed
        // interstitial placement gives none.
        if (wasSuccessfulView && placementId.equals(VungleVideoProvider.videoPlacementId)) {
            owner.listener.onRewarded(owner.adData);
        }
        // The close is always reported after the click and the reward, and loadAd then starts the
        // next ad.
        owner.listener.onAdClosed(owner.adData);
        owner.loadAd();
    }

    @Override
    public void onUnableToPlayAd(String placementId, String reason) {
        // A play failure is reported, but no new load is started here.
        owner.listener.onAdError(owner.adData, reason, null);
    }
}
