/*
 * Hands an InterstitialAd2, its unique id and its AdEventListener3 to AdReceiver. AdReceiver does
 * all event handling, and nothing here overrides it.
 */
package com.dorvalia.one.adboost.receiver;

import android.content.Context;

import app.ads.AdEventListener3;
import app.ads.InterstitialAd2;

/**
 * The events of the self interstitial screen that an InterstitialAd2 opened.
 */
public class InterstitialReceiver extends AdReceiver {

	public InterstitialReceiver(Context context, String uniqueId, InterstitialAd2 ad, AdEventListener3 listener) {
		super(context, uniqueId, ad, listener);
	}
}
