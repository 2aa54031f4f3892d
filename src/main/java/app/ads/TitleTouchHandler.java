/*
 * Only passes the ad to MediaTouchHandlerCase5 and keeps its behavior unchanged.
 */
package app.ads;

/**
 * Click mode 5: pressing the title dims the whole ad layout.
 */
class TitleTouchHandler extends MediaTouchHandlerCase5 {
    TitleTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }
}
