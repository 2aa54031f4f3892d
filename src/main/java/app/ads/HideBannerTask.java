/*
 * Clears the banner's shown flag first and then removes the banner from the screen.
 */
package app.ads;

/**
 * The game hides its banner: it stays hidden after an interstitial too.
 */
class HideBannerTask implements Runnable {

    @Override
    public void run() {
        BannerManager.getInstance().bannerShown = false;
        BannerManager.getInstance().remove();
    }
}
