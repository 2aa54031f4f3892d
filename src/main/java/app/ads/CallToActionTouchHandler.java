/*
 * The partner list returns the touched view itself rather than another field of the owner.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 1: the call to action dims itself while pressed.
 */
class CallToActionTouchHandler extends FacebookTouchHandler {
    CallToActionTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // Whichever view this listener is attached to is the one that dims.
        return new View[]{v};
    }
}
