/*
 * The base of the mode 5 handlers, which all share this partner list.
 */
package app.ads;

import android.view.View;

/**
 * Click mode 5: pressing the media dims the whole ad layout.
 */
class MediaTouchHandlerCase5 extends FacebookTouchHandler {
    MediaTouchHandlerCase5(FacebookNativeAd owner) {
        super(owner);
    }

    @Override
    View[] partners(View v) {
        // Dimming the layout also dims the pressed view inside it, because alpha applies to a
        // view's children.
        return new View[]{owner.adLayout};
    }
}
