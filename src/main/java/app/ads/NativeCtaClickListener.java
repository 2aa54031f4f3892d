/*
 * Call-to-action click listener; it behaves exactly as the container's.
 */
package app.ads;

class NativeCtaClickListener extends NativeContainerClickListener {
    NativeCtaClickListener(AppLovinNative owner) {
        super(owner);
    }

    NativeCtaClickListener(AppnextNativeAd owner) {
        super(owner);
    }
}
