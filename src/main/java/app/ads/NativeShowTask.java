/*
 * Runnable that re-shows the native ad in the last rectangle NativeManager kept, but only while
 * nativeShown is set and an activity is still recorded.
 */
package app.ads;

/**
 * After an interstitial: shows the native ad again in its last rectangle if the game still wants
 * it.
 */
class NativeShowTask implements Runnable {

    final AdEventListener2 owner;

    NativeShowTask(AdEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NativeManager manager = NativeManager.getInstance();
        if (NativeManager.nativeShown && manager.activity != null) {
            manager.show(manager.activity, manager.x, manager.y, manager.width, manager.height, manager.page);
        }
    }
}
