package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.dorvalia.one.ads.model.AdData;

/**
 * Handles display events for the AppLovin banner. A display is only logged. A hide clears the
 * banner's ready flag, reports the close, and at once starts the next load with the same ad data.
 */
class BannerDisplayListener implements AppLovinAdDisplayListener {
    final BannerAd owner;
    final AdData adData;

    BannerDisplayListener(BannerAd owner, AdData adData) {
        this.owner = owner;
        this.adData = adData;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Logger.debug("applovin__banner_can be visable!");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        owner.ready = false;

        owner.adListener.onAdClosed(adData);
        owner.load(adData);
    }
}
