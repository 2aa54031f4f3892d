/*
 * Inherits the icon partner from MediaTouchHandler; only the name differs.
 */
package app.ads;

/**
 * Click mode 4: pressing the media dims the icon, as in mode 2.
 */
class MediaViewTouchHandlerAlt extends MediaTouchHandler {
    MediaViewTouchHandlerAlt(FacebookNativeAd owner) {
        super(owner);
    }
}
