/*
 * Finishes an InneractiveBanner request, and both outcomes clear the banner's loading flag. A
 * successful reply is accepted only for the banner's own spot, and its ad is bound into the
 * banner's container. A failure reports no fill and resets the banner.
 */
package app.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

class InneractiveRequestListener implements InneractiveAdSpot.RequestListener {

    final InneractiveBanner owner;

    InneractiveRequestListener(InneractiveBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
        owner.loading = false;
        // A reply for any other spot is treated as no fill and leaves the banner not ready, so
        // only the spot that owns the container is bound into it.
        if (adSpot != owner.spot) {
            Logger.log("inneractive Wrong Banner Spot: Received - " + adSpot
                    + ", Actual - " + owner.spot);
            owner.adListener.onAdNoFound(owner.adData);
            owner.ready = false;
        } else {
            InneractiveAdViewUnitController inneractiveAdViewUnitController =
                    (InneractiveAdViewUnitController) owner.spot.getSelectedUnitController();
            inneractiveAdViewUnitController.setEventsListener(owner.createEventsListener());
            inneractiveAdViewUnitController.bindView(owner.bannerContainer);
            owner.ready = true;
            owner.adListener.onAdLoadSucceeded(owner.adData, InneractiveBanner.getInstance());
        }
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot,
                                             InneractiveErrorCode errorCode) {
        owner.adListener.onAdNoFound(owner.adData);
        Logger.log("inneractive Banner loadAd fail errorcode: " + errorCode);
        owner.loading = false;
        owner.ready = false;
        owner.reset();
    }
}
