/*
 * Hands an OfferAd2, its unique id and its AdEventListener3 to AdReceiver, which handles every
 * event; nothing is overridden.
 */
package com.dorvalia.one.adboost.receiver;

import android.content.Context;

import app.ads.AdEventListener3;
import app.ads.OfferAd2;

/**
 * The events of the offer wall screen that an OfferAd2 opened.
 */
public class OfferAdReceiver extends AdReceiver {

	public OfferAdReceiver(Context context, String uniqueId, OfferAd2 ad, AdEventListener3 listener) {
		super(context, uniqueId, ad, listener);
	}
}
