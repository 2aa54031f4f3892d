/*
 * Receives view events for a bound Inneractive banner and only logs them. Clicks are the
 * exception: they are also passed to the owning banner's adListener with the banner's current ad
 * data. InneractiveRequestListener attaches a new instance to the unit controller after each
 * successful request.
 */
package app.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;

class InneractiveEventsListener implements InneractiveAdViewEventsListener {


    final InneractiveBanner owner;

    InneractiveEventsListener(InneractiveBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpression(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdImpression");
    }

    @Override
    public void onAdResized(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdResized");
    }

    @Override
    public void onAdExpanded(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdExpanded");
    }

    @Override
    public void onAdCollapsed(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdCollapsed");
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdWillOpenExternalApp");
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdWillCloseInternalBrowser");
    }

    @Override
    public void onAdClicked(InneractiveAdSpot adSpot) {
        Logger.log("inneractive EventsListener onAdClicked");
        owner.adListener.onAdClicked(owner.adData);
    }

}
