/*
 * Runnable that calls the ad's listener with the ad and its bound view; with no listener set it
 * does nothing.
 */
package app.ads;

/**
 * Hands the bound native view to the native ad's listener, on the main thread.
 */
public class NativeLoadedTask implements Runnable {
    final NativeAd2 ad;

    public NativeLoadedTask(NativeAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad.listener != null) {
            ad.listener.onAdLoaded(ad, ad.adView);
        }
    }
}
