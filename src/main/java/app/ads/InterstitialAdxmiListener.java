/*
 * Passes AdxmiInterstitial events to the outer AxInterstitialManager's callback through its
 * InterstitialLoader. It keeps the loader's flags in step: ready is true only from a load success
 * until the next show, close or failure.
 */
package app.ads;

import com.adxmi.android.AdError;
import com.adxmi.android.AdxmiInterstitial;
import com.adxmi.android.AdxmiInterstitialListener;

class InterstitialAdxmiListener implements AdxmiInterstitialListener {

	final AxInterstitialManager.InterstitialLoader owner;
	
	InterstitialAdxmiListener(AxInterstitialManager.InterstitialLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(AdxmiInterstitial interstitial) {
		owner.outer.callback.onAdClicked(owner.adData);
	}

	@Override
	public void onClose(AdxmiInterstitial interstitial) {
		owner.ready = false;
		// A closed interstitial is reloaded at once, before the close is reported.
		owner.reload();
		owner.outer.callback.onAdClosed(owner.adData);
	}

	@Override
	public void onLoadFail(AdxmiInterstitial interstitial, AdError error) {
		owner.ready = false;
		owner.loading = false;
		// Only the error code is reported; the outer manager then moves to its next layer.
		owner.outer.callback.onAdError(owner.adData,
				String.valueOf(error.getCode()), null);
		owner.outer.reloadNextLayer();
	}

	@Override
	public void onLoadSuccess(AdxmiInterstitial interstitial) {
		owner.ready = true;
		owner.loading = false;
		owner.outer.callback.onAdLoadSucceeded(owner.adData, owner.outer);
	}

	@Override
	public void onShowSuccess(AdxmiInterstitial interstitial) {
		owner.ready = false;
		owner.loading = false;
		owner.outer.callback.onAdShow(owner.adData);
	}

}
