/*
 * A tap on the button layout opens the shown ad exactly as the container does.
 */
package app.ads;

class InterstitialButtonLayoutClickListener extends InterstitialContainerClickListener {

    InterstitialButtonLayoutClickListener(NativeInterstitialAd owner) {
        super(owner);
    }
}
