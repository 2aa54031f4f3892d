/*
 * Maps the start and end of video playback to the owner listener's view events.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class InterstitialVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final AbstractVungleAd owner;

    InterstitialVideoPlaybackListener(AbstractVungleAd owner) {
        this.owner = owner;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        owner.adListener.onAdView(owner.adData);
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        // Called however much was watched; percentViewed and fullyWatched are not passed to the
        // listener.
        owner.adListener.onAdViewEnd(owner.adData);
    }
}
