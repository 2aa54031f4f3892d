/*
 * Inherits everything from MediaTouchHandlerCase5, whose only partner is the owner's ad layout;
 * only the name differs.
 */
package app.ads;

/**
 * Click mode 5: pressing the call to action dims the whole ad layout.
 */
class CallToActionFinalTouchHandler extends MediaTouchHandlerCase5 {
    CallToActionFinalTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }
}
