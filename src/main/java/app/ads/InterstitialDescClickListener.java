/*
 * A tap on the description opens the shown ad exactly as the container does.
 */
package app.ads;

class InterstitialDescClickListener extends InterstitialContainerClickListener {

    InterstitialDescClickListener(NativeInterstitialAd owner) {
        super(owner);
    }
}
