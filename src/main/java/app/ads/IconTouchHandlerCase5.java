/*
 * Inherits the ad-layout partner from MediaTouchHandlerCase5; only the name differs.
 */
package app.ads;

/**
 * Click mode 5: pressing the icon dims the whole ad layout.
 */
class IconTouchHandlerCase5 extends MediaTouchHandlerCase5 {
    IconTouchHandlerCase5(FacebookNativeAd owner) {
        super(owner);
    }
}
