/*
 * A thin facade that delegates readiness and showing to InterstitialManager2, using the tag as the
 * page.
 */
package app.ads;

/**
 * The gift interstitial: the same interstitials as InterstitialManager2, asked for by tag.
 */
public class InterstitialAdManager {

    private static InterstitialAdManager instance = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    public static boolean isReady(String tag) {
        return InterstitialManager2.getInstance().isReady(tag);
    }

    public void show(String tag) {
        // Show type 0 is passed, and InterstitialManager2 only logs that value.
        InterstitialManager2.getInstance().show(tag, 0);
    }
}
