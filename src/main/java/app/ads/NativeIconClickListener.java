/*
 * Icon click listener; it behaves exactly as the container's.
 */
package app.ads;

class NativeIconClickListener extends NativeContainerClickListener {
    NativeIconClickListener(AppLovinNative owner) {
        super(owner);
    }

    NativeIconClickListener(AppnextNativeAd owner) {
        super(owner);
    }
}
