/*
 * Supplies the icon as the only partner to FacebookTouchHandler's dimming and click wiring.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 3: pressing the call to action dims the icon.
 */
class CallToActionThirdTouchHandler extends FacebookTouchHandler {
    CallToActionThirdTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // If iconView is still null, the press leaves the alpha of every view unchanged.
        return new View[]{owner.iconView};
    }
}
