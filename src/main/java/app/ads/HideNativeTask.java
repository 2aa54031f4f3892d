/*
 * Clears the static nativeShown flag and then removes the native view through NativeManager.
 */
package app.ads;

/**
 * The game hides its native ad: it stays hidden after an interstitial too.
 */
class HideNativeTask implements Runnable {

    @Override
    public void run() {
        NativeManager.nativeShown = false;
        NativeManager.getInstance().remove();
    }
}
