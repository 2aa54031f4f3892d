/*
 * Posted so that the listener's onAdLoaded runs with the ad's current iconView.
 */
package app.ads;

/**
 * Hands the loaded icon's view to the icon's listener, on the main thread.
 */
public class IconLoadedTask implements Runnable {
    final IconAd ad;

    public IconLoadedTask(IconAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // With no listener set, the loaded view is not delivered anywhere.
        if (ad.listener != null) {
            ad.listener.onAdLoaded(ad, ad.iconView);
        }
    }
}
