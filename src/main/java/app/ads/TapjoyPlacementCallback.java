/*
 * Receives placement events for TapjoyVideoProvider and reports them with the owner's adData. It
 * clears the owner's loading flag once a request ends with content or with a failure.
 */
package app.ads;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class TapjoyPlacementCallback implements TJPlacementListener {
    final TapjoyVideoProvider owner;

    TapjoyPlacementCallback(TapjoyVideoProvider provider) {
        owner = provider;
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        // Every dismissal reports onRewarded first and then onAdClosed.
        owner.listener.onRewarded(owner.adData);
        owner.listener.onAdClosed(owner.adData);
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        AdLog.debug("TapjoyVideo onContentReady!");
        owner.listener.onAdLoadSucceeded(owner.adData, TapjoyVideoProvider.getInstance());
        owner.loading = false;
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        owner.listener.onAdShow(owner.adData);
    }

    /**
     * Purchase requests, like reward requests below, are ignored.
     */
    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError tjError) {
        AdLog.debug("TapjoyVideo video onRequestFailure!");
        owner.listener.onAdNoFound(owner.adData);
        if (tjError != null) {
            AdLog.debug("TapjoyVideo Code = " + tjError.code);
            AdLog.debug("TapjoyVideo msg = " + tjError.message);
        }
        // Cleared before reload because loadVideo does nothing while loading is set.
        owner.loading = false;
        owner.reload();
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        // Readiness is reported in onContentReady, not here.
        AdLog.debug("TapjoyVideo onRequestSuccess!");
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
    }
}
