/*
 * Media click listener; it behaves exactly as the container's.
 */
package app.ads;

class NativeMediaClickListener extends NativeContainerClickListener {
    NativeMediaClickListener(AppLovinNative owner) {
        super(owner);
    }

    NativeMediaClickListener(AppnextNativeAd owner) {
        super(owner);
    }
}
