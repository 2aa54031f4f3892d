/*
 * Turns MVInterstitialHandler callbacks into events of the shared ad listener for
 * MobvistaInterstitialAd. Every callback clears preloaded, so the next loadAd may preload again.
 * Only a successful load sets ready; every other callback clears it, because the ad was used or
 * failed. A failed load is reported as no fill and makes the owner call reloadAd.
 */
package app.ads;

import com.mobvista.msdk.out.InterstitialListener;

class MobvistaInterstitialListener implements InterstitialListener {
	final MobvistaInterstitialAd owner;

	MobvistaInterstitialListener(MobvistaInterstitialAd owner) {
		this.owner = owner;
	}

	@Override
	public void onInterstitialLoadSuccess() {
		owner.ready = true;
		owner.preloaded = false;
		owner.listener.onAdLoadSucceeded(owner.adData, MobvistaInterstitialAd.getInstance());
	}

	@Override
	public void onInterstitialLoadFail(String message) {
		owner.ready = false;
		owner.preloaded = false;
		owner.listener.onAdNoFound(owner.adData);
		owner.reloadAd();
	}

	@Override
	public void onInterstitialShowSuccess() {
		owner.ready = false;
		owner.preloaded = false;
		owner.listener.onAdShow(owner.adData);
	}

	@Override
	public void onInterstitialShowFail(String message) {
		owner.ready = false;
		owner.preloaded = false;
		owner.listener.onAdError(owner.adData, message, null);
	}

	@Override
	public void onInterstitialClosed() {
		owner.ready = false;
		owner.preloaded = false;
		owner.listener.onAdClosed(owner.adData);
	}

	@Override
	public void onInterstitialAdClick() {
		owner.ready = false;
		owner.preloaded = false;
		owner.listener.onAdClicked(owner.adData);
	}

}
