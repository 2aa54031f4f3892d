/*
 * Only names the partner views; FacebookTouchHandler does the dimming and attaches the click
 * listener.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 2: pressing the call to action dims the media.
 */
class CallToActionAltTouchHandler extends FacebookTouchHandler {
    CallToActionAltTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // A new array is built on each call; if mediaView is null, setAlpha skips it.
        return new View[]{owner.mediaView};
    }
}
