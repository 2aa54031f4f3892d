/*
 * Behaves exactly as MediaTouchHandlerCase5 and dims the owner's ad layout; only the name differs.
 */
package app.ads;

/**
 * Click mode 5: pressing the description dims the whole ad layout.
 */
class DescTouchHandler extends MediaTouchHandlerCase5 {
    DescTouchHandler(FacebookNativeAd owner) {
        super(owner);
    }
}
