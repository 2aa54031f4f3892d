/*
 * Inherits the forwarding to handleBack, so the close text follows the same rule.
 */
package app.ads;

/**
 * The close text of the NativeInterstitialAd dialog: the same delayed close as the button.
 */
class InterstitialCloseTextClickListener extends InterstitialCloseButtonClickListener {

    InterstitialCloseTextClickListener(NativeInterstitialAd owner) {
        super(owner);
    }
}
