/*
 * Supplies the media view as the only partner to FacebookTouchHandler's dimming.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 3: pressing the icon dims the media.
 */
class IconTouchHandler extends FacebookTouchHandler {
    IconTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // A null mediaView leaves the alpha of every view unchanged during the press.
        return new View[]{owner.mediaView};
    }
}
