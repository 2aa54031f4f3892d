/*
 * When run, asks for the next interstitial to be loaded.
 */
package app.ads;

class InterstitialCloseTask implements Runnable {

    final AdEventListener2 owner;

    InterstitialCloseTask(AdEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Asks AdLifecycleManager to load the "interstitial" type again.
        AdLifecycleManager.requestLoad("interstitial");
    }
}
