package app.ads;

class FacebookBidResultListener implements FacebookBidder.BidCallback {

    final InterstitialBidManager.InterstitialHolder owner;

    FacebookBidResultListener(InterstitialBidManager.InterstitialHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onBidSuccess(String winBidPrice, String resolvedPlacementId, String adm) {
        // Stores the first argument as the bid payload and keeps the resolved placement before adm
        // is parsed.
        owner.bidPayload = winBidPrice;
        owner.placementId = resolvedPlacementId;
        // process the response
        owner.parseBidResponse(adm);
    }

    @Override
    public void onBidFailed(Exception e) {
        // After a failed auction the holder is neither loading nor ready.
        owner.loading = false;
        owner.manager.ready = false;
        owner.manager.adListener.onAdError(owner.adData, "facebook bidding handleException", e);
    }
}
