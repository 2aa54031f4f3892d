/*
 * Passes AdxmiNativeAd events for the banner manager to its callback and clears its shared shown
 * and loading flags. A load success first builds the banner through inflateBanner and then reports
 * it. A load error reports code and message and moves to the next layer.
 */
package app.ads;

import com.adxmi.android.AdError;
import com.adxmi.android.AdxmiNativeAd;
import com.adxmi.android.AdxmiNativeAdListener;

class BannerNativeListener implements AdxmiNativeAdListener {
	final AxNativeBannerManager owner;
	
	BannerNativeListener(AxNativeBannerManager owner) {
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
	}

	@Override
	public void onLoadError(AdxmiNativeAd ad, AdError error) {
		owner.shown = false;
		owner.loading = false;
		owner.callback.onAdError(owner.currentAd,
				error.getCode() + "," + error.getMessage(), null);
		owner.reloadNextLayer();
	}

	@Override
	public void onLoadSuccess(AdxmiNativeAd ad) {
		owner.loading = false;
		owner.inflateBanner();
		owner.callback.onAdLoadSucceeded(owner.currentAd, owner);
	}
	
}
