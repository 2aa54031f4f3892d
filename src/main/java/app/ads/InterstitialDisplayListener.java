/*
 * Connects AppLovin display events to the owner's listener and reload.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Reports the show; on hide the ad is used up, so the close is reported and the next one loaded.
 * Also used by the AppLovin video.
 */
class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final AbstractVungleAd owner;

    InterstitialDisplayListener(AbstractVungleAd owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        owner.adListener.onAdShow(owner.adData);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // Ready is cleared before the close is reported, so code reacting to the close does not
        // see the spent ad as ready.
        owner.ready = false;
        owner.adListener.onAdClosed(owner.adData);
        // The reload uses the same AdData, so the next ad comes from the same placement.
        owner.load(owner.adData);
    }
}
