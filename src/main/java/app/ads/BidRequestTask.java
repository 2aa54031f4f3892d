/*
 * Captures every input of one bid request in final fields at construction and does all of the
 * network work inside run. The task can therefore be built on the caller's thread and then handed
 * to the bidder's executor.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.AdSize;

import java.net.URL;

/**
 * One bid request, run on FacebookBidder's executor: builds the OpenRTB request and posts it to the
 * bidder endpoint. BidResponseHandler turns the answer into a callback result; a request that
 * cannot be built or sent is reported through onBidFailed.
 */
class BidRequestTask implements Runnable {
    final Context context;
    final String placementId;
    final String publisherId;
    final String platformId;
    final AdSize adSize;
    /**
     * The auction timeout in milliseconds, handed to buildBidRequest.
     */
    final int aucTimeoutMs;
    final String bidderEndpoint;
    final FacebookBidder.BidCallback callback;

    BidRequestTask(Context context, String placementId, String publisherId, String platformId,
                   AdSize adSize, int aucTimeoutMs, String bidderEndpoint,
                   FacebookBidder.BidCallback callback) {
        this.context = context;
        this.placementId = placementId;
        this.publisherId = publisherId;
        this.platformId = platformId;
        this.adSize = adSize;
        this.aucTimeoutMs = aucTimeoutMs;
        this.bidderEndpoint = bidderEndpoint;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The advertising id is looked up here, inside run on the worker thread, as part of
            // building the request.
            String request = FacebookBidder.buildBidRequest(context, placementId, publisherId,
                    platformId, adSize, FacebookBidder.getGoogleAdId(context), aucTimeoutMs);
            AdLog.debug("facebook bidding request = " + request);
            // The response handler receives this task itself, which carries the callback and the
            // request's inputs.
            new HttpPostClient(new URL(bidderEndpoint), new BidResponseHandler(this)).post(request);
        } catch (Exception e) {
            // Every exception, such as a malformed endpoint URL or a failed id lookup, goes to
            // onBidFailed, and run never rethrows it.
            callback.onBidFailed(e);
        }
    }
}
