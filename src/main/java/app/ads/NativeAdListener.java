/*
 * Relays native view events to the owning provider's listener. It keeps the provider's loaded and
 * adLoading flags in step, and loaded is what NativeAdProvider.isReady returns.
 */
package app.ads;

class NativeAdListener extends AdEventListener {

    final NativeAdProvider owner;

    NativeAdListener(NativeAdProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClicked(owner.adBase);
    }

    @Override
    public void onAdError(String message) {
        owner.loaded = false;
        owner.adLoading = false;
        owner.listener.onAdError(owner.adBase, message, null);
    }

    @Override
    public void onAdLoaded() {
        owner.loaded = true;
        owner.adLoading = false;
        owner.listener.onAdLoadSucceeded(owner.adBase, NativeAdProvider.getInstance());
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
        // A shown ad clears loaded, so isReady reports false until the next load succeeds; nothing
        // is sent to the owner's listener from here.
        owner.loaded = false;
        owner.adLoading = false;
    }
}
