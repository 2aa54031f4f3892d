package app.ads;

class FacebookBidResultListener implements FacebookBidder.BidCallback {

    final InterstitialBidManager.InterstitialHolder owner;

    FacebookBidResultListener(InterstitialBidManager.InterstitialHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onBidSuccess(String bidPayload, String resolvedPlacementId, String bidResponse) {
        // Stores the first argument as the bid payload and keeps the resolved placement before the
        // response is parsed.
        owner.bidPayload = bidPayload;
        owner.placementId = resolvedPlacementId;
        // process the response
        owner.parseBidResponse(bidResponse);
    }

    @Override
    public void onBidFailed(Exception e) {
        // After a failed auction the holder is neither loading nor ready.
        owner.loading = false;
        owner.manager.ready = false;
        owner.manager.adListener.onAdError(owner.adData, "facebook bidding handleException", e);
    }
}
