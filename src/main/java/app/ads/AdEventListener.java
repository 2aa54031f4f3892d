/*
 * Abstract callback base where the loaded, error and click callbacks must be overridden, while
 * closed and show default to doing nothing.
 */
package app.ads;

/**
 * Receives callbacks for ad events.
 */
public abstract class AdEventListener {

    public abstract void onAdLoaded();

    public abstract void onAdError(String message);

    public abstract void onAdClicked();

    public void onAdClosed() {

    }

    public void onAdShow() {

    }

}
