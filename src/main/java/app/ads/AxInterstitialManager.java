/*
 * Runs one Adxmi interstitial for the whole process through an eagerly built singleton. loadAd
 * makes the inner loader once; after that it only swaps the loader's AdData and asks it to reload.
 * The loader's SDK events go to InterstitialAdxmiListener. showAd plays the ad only when the
 * loader reports ready.
 */
package app.ads;

import com.adxmi.android.AdxmiInterstitial;
import com.dorvalia.one.ads.model.AdData;

/**
 * Adxmi full-screen interstitial. One loader keeps the SDK object and its state;
 * InterstitialAdxmiListener reports through this manager.
 */
public class AxInterstitialManager extends AbstractInterstitialAd {

	private static AxInterstitialManager instance = new AxInterstitialManager();

	private InterstitialLoader loader;

	class InterstitialLoader {
		final AxInterstitialManager outer = AxInterstitialManager.this;
		AdData adData;
		boolean ready;
		boolean loading;
		private final AdxmiInterstitial interstitial;

		InterstitialLoader(AdData adData) {
			this.adData = adData;
			interstitial = new AdxmiInterstitial(AppContext.context, adData.adId);
			interstitial.setInterstitialListener(new InterstitialAdxmiListener(this));
		}

		/**
		 * Requests the next ad unless one is loading or ready.
		 */
		void reload() {
			// This guard keeps a call from starting a second request while one is in flight or an
			// ad is already waiting.
			if (!loading && !ready) {
				loading = true;
				try {
					callback.onAdStartLoad(adData);
					interstitial.load();
				} catch (Exception e) {
					// loading is cleared before the rethrow so a later reload can try again; the
					// catch in loadAd then reports the error.
					loading = false;
					throw e;
				}
			}
		}
	}

	private AxInterstitialManager() {
	}

	public static AxInterstitialManager getInstance() {
		return instance;
	}

	@Override
	public void loadAd(AdData adData) {
		super.loadAd(adData);
		// canLoad is checked after super.loadAd, so the base class sees every request even when
		// this one is refused.
		if (!canLoad()) {
			return;
		}
		try {
			if (loader == null) {
				callback.onAdInit(adData, adData.adId);
				loader = new InterstitialLoader(adData);
			}
			loader.adData = adData;
			loader.reload();
		} catch (Exception e) {
			callback.onAdError(adData, "load adxmi interstitial error!", e);
		}
	}

	@Override
	public boolean isReady() {
		return loader != null && loader.ready;
	}

	@Override
	public void showAd(String page) {
		try {
			if (isReady()) {
				loader.adData.page = page;
				loader.interstitial.show();
			}
		} catch (Exception e) {
			callback.onAdError(adData, "adxmi showInterstitial error!", e);
		}
	}

	@Override
	public String getAdType() {
		return "adxmi";
	}
}
