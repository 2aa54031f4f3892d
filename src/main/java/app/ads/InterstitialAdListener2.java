/*
 * Relays interstitial events to the owning provider's listener with its AdBase; a load result
 * reports the provider singleton.
 */
package app.ads;

class InterstitialAdListener2 extends AdEventListener {

    final InterstitialAdProvider owner;

    InterstitialAdListener2(InterstitialAdProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClicked(owner.adBase);
    }

    @Override
    public void onAdClosed() {
        owner.listener.onAdClosed(owner.adBase);
    }

    @Override
    public void onAdError(String message) {
        owner.listener.onAdError(owner.adBase, message, null);
    }

    @Override
    public void onAdLoaded() {
        owner.listener.onAdLoadSucceeded(owner.adBase, InterstitialAdProvider.getInstance());
    }

    @Override
    public void onAdShow() {
        // Only a shown ad clears adLoading; errors and load results leave the flag as it is.
        owner.adLoading = false;
        owner.listener.onAdShow(owner.adBase);
    }
}
