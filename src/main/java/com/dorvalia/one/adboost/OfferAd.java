/*
 * Wraps OfferAd2. Its events go to an OfferAdAdapter that is given this instance, whose public
 * adListener holds the game's listener; loadAd, showOffer and destroy delegate directly.
 */
package com.dorvalia.one.adboost;

import android.content.Context;

import app.ads.AdEventListener;
import app.ads.OfferAd2;
import app.ads.OfferAdAdapter;

/**
 * The self offer wall: loads the offers and opens the wall for a task type.
 */
public class OfferAd {
	public AdEventListener adListener;
	private final OfferAd2 offerAd2 = new OfferAd2();

	public OfferAd() {
		offerAd2.setListener(new OfferAdAdapter(this));
	}

	public void setAdListener(AdEventListener listener) {
		adListener = listener;
	}

	public void loadAd(Context context) {
		offerAd2.load(context);
	}

	public void showOffer(int taskType) {
		offerAd2.showOffer(taskType);
	}

	public void destroy() {
		offerAd2.destroy();
	}
}
