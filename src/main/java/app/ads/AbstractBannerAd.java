/*
 * Routes getView and getBannerView down to getAdView, the one name a banner adapter overrides.
 * Unless an adapter overrides it, every name returns null.
 */
package app.ads;

import android.view.View;

/**
 * A banner adapter: its view is taken by BannerManager. The view getter has three names.
 */
public abstract class AbstractBannerAd extends AbstractVungleAd {

    public View getView() {
        return getBannerView();
    }

    public View getBannerView() {
        return getAdView();
    }

    public View getAdView() {
        return null;
    }
}
