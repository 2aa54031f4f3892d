/*
 * Supplies the icon as the only partner to FacebookTouchHandler's dimming.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 2: pressing the media dims the icon.
 */
class MediaTouchHandler extends FacebookTouchHandler {
    MediaTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // A null iconView leaves the alpha of every view unchanged during the press.
        return new View[]{owner.iconView};
    }
}
