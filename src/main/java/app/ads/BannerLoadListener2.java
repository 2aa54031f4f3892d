package app.ads;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.dorvalia.one.ads.model.AdData;

/**
 * Updates BannerAd's state when an AppLovin banner request finishes. On success it marks the
 * banner ready, ends loading, reports success and makes the banner view visible. On failure it
 * clears both flags, reports the error code as text and calls the owner's failure handler.
 */
class BannerLoadListener2 implements AppLovinAdLoadListener {
    final BannerAd owner;
    final AdData adData;

    BannerLoadListener2(BannerAd owner, AdData adData) {
        this.owner = owner;
        this.adData = adData;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(adData, BannerAd.getInstance());

        owner.bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.ready = false;
        owner.loading = false;

        owner.adListener.onAdError(adData, String.valueOf(errorCode), null);
        owner.onLoadFailed();
    }
}
