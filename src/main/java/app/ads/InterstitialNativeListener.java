/*
 * Passes AdxmiNativeAd events for the interstitial manager to its callback. A load success sets
 * shown, which showAd needs before it opens the dialog. An impression clears shown and loading and
 * reports the show. A load error clears both flags, reports message and code, and moves to the
 * next layer.
 */
package app.ads;

import com.adxmi.android.AdError;
import com.adxmi.android.AdxmiNativeAd;
import com.adxmi.android.AdxmiNativeAdListener;

class InterstitialNativeListener implements AdxmiNativeAdListener {
	final AxNativeInterstitialManager owner;
	
	InterstitialNativeListener(AxNativeInterstitialManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(AdxmiNativeAd ad) {
		owner.callback.onAdClicked(owner.currentAd);
	}

	@Override
	public void onImpress(AdxmiNativeAd ad) {
		owner.shown = false;
		owner.loading = false;
		owner.callback.onAdShow(owner.currentAd);
	}

	@Override
	public void onLoadError(AdxmiNativeAd ad, AdError error) {
		owner.shown = false;
		owner.loading = false;
		owner.callback.onAdError(owner.currentAd,
				error.getMessage() + " -- " + error.getCode(), null);
		owner.reloadNextLayer();
	}

	@Override
	public void onLoadSuccess(AdxmiNativeAd ad) {
		owner.shown = true;
		owner.loading = false;
		owner.callback.onAdLoadSucceeded(owner.currentAd, owner);
	}

}
