/*
 * Wraps an InterstitialAd2 and turns its holder-based callbacks into the game's listener calls.
 * loadAd loads with the application context, and show posts the display to the shared handler.
 */
package com.dorvalia.one.adboost;

import app.ads.ActivityHolder;
import app.ads.AdEventListener;
import app.ads.AdEventListener3;
import app.ads.AdHolder;
import app.ads.AppContext;
import app.ads.InterstitialAd2;
import app.ads.Logger;

/**
 * The self interstitial of the "fine_adboost" interstitial provider. Its screen's events come
 * back through the InterstitialAd2's receiver and reach the listener set here.
 */
public class InterstitialAd {
	private AdEventListener adListener;
	private final InterstitialAd2 interstitialAd = new InterstitialAd2();

	public InterstitialAd() {
		// Each callback drops its holder and is ignored while no listener is set; the field is
		// read at event time, so setAdListener may be called after construction.
		interstitialAd.setListener(new AdEventListener3() {
			@Override
			public void onAdLoaded(AdHolder holder) {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}

			@Override
			public void onAdFailed(AdHolder holder, AdError error) {
				if (adListener != null) {
					// Failures reach the game only as message text, for example "No Fill".
					adListener.onAdError(error.getErrorMessage());
				}
			}

			@Override
			public void onAdShow(AdHolder holder) {
				if (adListener != null) {
					adListener.onAdShow();
				}
			}

			@Override
			public void onAdClicked(AdHolder holder) {
				if (adListener != null) {
					adListener.onAdClicked();
				}
			}

			@Override
			public void onAdClosed(AdHolder holder) {
				if (adListener != null) {
					adListener.onAdClosed();
				}
			}
		});
	}

	/**
	 * Static, so a page can be checked without creating or loading an instance.
	 */
	public static boolean hasInterstitial(String page) {
		return InterstitialAd2.hasAd(page);
	}

	public void setAdListener(AdEventListener listener) {
		adListener = listener;
	}

	public void loadAd() {
		interstitialAd.load(AppContext.context);
	}

	/** Shows the ad for the page on the main thread. */
	public void show(final String page) {
		ActivityHolder.handler.post(new Runnable() {
			@Override
			public void run() {
				// Any exception from showing is logged here instead of propagating out of the
				// posted runnable.
				try {
					interstitialAd.show(page);
				} catch (Exception e) {
					Logger.logError("self interstitial show error", e);
				}
			}
		});
	}
}
