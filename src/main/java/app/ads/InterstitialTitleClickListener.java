/*
 * A tap on the title opens the shown ad exactly as the container does.
 */
package app.ads;

class InterstitialTitleClickListener extends InterstitialContainerClickListener {

    InterstitialTitleClickListener(NativeInterstitialAd owner) {
        super(owner);
    }
}
