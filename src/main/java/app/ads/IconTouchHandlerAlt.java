/*
 * Inherits the media partner from IconTouchHandler; only the name differs.
 */
package app.ads;

/**
 * Click mode 4: pressing the icon dims the media, as in mode 3.
 */
class IconTouchHandlerAlt extends IconTouchHandler {
    IconTouchHandlerAlt(FacebookNativeAd owner) {
        super(owner);
    }
}
