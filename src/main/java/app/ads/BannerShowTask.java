/*
 * Runnable that asks the banner manager to show, with null and 0.
 */
package app.ads;

class BannerShowTask implements Runnable {

    final AdEventListener2 owner;

    BannerShowTask(AdEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BannerManager.getInstance().show(null, 0);
    }
}
