/*
 * Lets a show request for a page be posted as a Runnable.
 */
package app.ads;

class InterstitialShowTask implements Runnable {

    final InterstitialAdProvider owner;
    final String page;

    InterstitialShowTask(InterstitialAdProvider owner, String page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void run() {
        // The owner's interstitialAd is read when the task runs, not when it is built.
        owner.interstitialAd.show(page);
    }
}
