/*
 * Reports a click to the owner's listener along with the owner's ad data.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class InterstitialClickListener implements AppLovinAdClickListener {
    final AbstractVungleAd owner;

    InterstitialClickListener(AbstractVungleAd owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // The clicked AppLovinAd is not inspected; the owner's adData identifies the ad.
        owner.adListener.onAdClicked(owner.adData);
    }
}
