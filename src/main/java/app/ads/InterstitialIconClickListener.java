/*
 * A tap on the icon opens the shown ad exactly as the container does.
 */
package app.ads;

class InterstitialIconClickListener extends InterstitialContainerClickListener {

    InterstitialIconClickListener(NativeInterstitialAd owner) {
        super(owner);
    }
}
