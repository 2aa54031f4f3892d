/*
 * Relays banner view events to the owning provider's listener, tagged with its AdBase. It also
 * keeps the provider's loaded and adLoading flags in step with the request.
 */
package app.ads;

class BannerAdListener extends AdEventListener {

    final BannerAdProvider owner;

    BannerAdListener(BannerAdProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClicked(owner.adBase);
    }

    @Override
    public void onAdError(String message) {
        // Clearing adLoading on an error, as on a success, lets the next load call issue a new
        // request.
        owner.loaded = false;
        owner.adLoading = false;
        owner.listener.onAdError(owner.adBase, message, null);
    }

    @Override
    public void onAdLoaded() {
        owner.loaded = true;
        owner.adLoading = false;
        owner.listener.onAdLoadSucceeded(owner.adBase, BannerAdProvider.getInstance());
    }
}
