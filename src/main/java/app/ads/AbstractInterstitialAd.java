/*
 * Sends an interstitial's show to showInterstitial, and sends its per-page readiness through the
 * base adapter's readiness chain, so both reach whichever name an adapter overrides. The other
 * members are empty hooks: unless overridden, show does nothing, loadBidAd loads nothing and
 * adaptLayout leaves the layout unchanged.
 */
package app.ads;

import android.view.ViewGroup;

/**
 * An interstitial adapter. Shown with show(page) (-> showAd -> showInterstitial); ready for a page
 * with isReady(page) (-> checkReady -> isAdReady(page) -> isReady()).
 */
public abstract class AbstractInterstitialAd extends AbstractVungleAd {

    @Override
    public void showAd(String page) {
        showInterstitial(page);
    }

    public void showInterstitial(String page) {
    }

    public boolean isReady(String page) {
        return checkReady(page);
    }

    public boolean checkReady(String page) {
        return isAdReady(page);
    }

    /** The bid price of a bidding network; others bid nothing. */
    public Float getPrice() {
        return 0f;
    }

    public void loadBidAd() {
    }

    /** The portrait layouts size themselves; an adapter may adapt its inflated layout. */
    public void adaptLayout(ViewGroup layout) {
        adjustLayout(layout);
    }

    public void adjustLayout(ViewGroup layout) {
    }
}
