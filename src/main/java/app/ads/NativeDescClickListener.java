/*
 * Description click listener; it behaves exactly as the container's.
 */
package app.ads;

class NativeDescClickListener extends NativeContainerClickListener {
    NativeDescClickListener(AppLovinNative owner) {
        super(owner);
    }

    NativeDescClickListener(AppnextNativeAd owner) {
        super(owner);
    }
}
