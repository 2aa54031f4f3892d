/*
 * Hands a MoreAd, its unique id and its AdEventListener3 to AdReceiver, which handles every event;
 * nothing is overridden.
 */
package com.dorvalia.one.adboost.receiver;

import android.content.Context;

import app.ads.AdEventListener3;
import app.ads.MoreAd;

/**
 * The events of the more-games screen that a MoreAd opened.
 */
public class MoreAdReceiver extends AdReceiver {

	public MoreAdReceiver(Context context, String uniqueId, MoreAd ad, AdEventListener3 listener) {
		super(context, uniqueId, ad, listener);
	}
}
