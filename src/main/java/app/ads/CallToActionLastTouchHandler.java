/*
 * Supplies two partners to FacebookTouchHandler, which dims them on press and restores them on
 * release.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 4: pressing the call to action dims the media and the icon.
 */
class CallToActionLastTouchHandler extends FacebookTouchHandler {
    CallToActionLastTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // Both views change together; a null entry is skipped.
        return new View[]{owner.mediaView, owner.iconView};
    }
}
