/*
 * When run, asks AdLifecycleManager to load the "video" ad type again, whatever listener built it.
 */
package app.ads;

class VideoCloseTask implements Runnable {

    final AdEventListener2 owner;

    VideoCloseTask(AdEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdLifecycleManager.requestLoad("video");
    }
}
