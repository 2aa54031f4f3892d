/*
 * A tap on the media opens the shown ad exactly as the container does.
 */
package app.ads;

class InterstitialMediaClickListener extends InterstitialContainerClickListener {

    InterstitialMediaClickListener(NativeInterstitialAd owner) {
        super(owner);
    }
}
