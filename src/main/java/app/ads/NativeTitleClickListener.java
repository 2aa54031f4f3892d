/*
 * Title click listener; it behaves exactly as the container's.
 */
package app.ads;

class NativeTitleClickListener extends NativeContainerClickListener {
    NativeTitleClickListener(AppLovinNative owner) {
        super(owner);
    }

    NativeTitleClickListener(AppnextNativeAd owner) {
        super(owner);
    }
}
