/*
 * Sends the exit screen's click and close, which AdReceiver passes to the two overrides below, to
 * an ExitAd.ExitAdListener kept here.
 */
package com.dorvalia.one.adboost.receiver;

import android.content.Context;

import app.ads.ExitAd;

/**
 * The events of the exit screen: a click on its ad and its close go to the ExitAd's listener.
 */
public class ExitReceiver extends AdReceiver {
	private final ExitAd.ExitAdListener listener;

	public ExitReceiver(Context context, String uniqueId, ExitAd ad, ExitAd.ExitAdListener listener) {
		// The base class gets no listener. Events reach the caller only through these overrides,
		// and a null listener makes them do nothing.
		super(context, uniqueId, ad, null);
		this.listener = listener;
	}

	@Override
	protected void onClick() {
		if (listener != null) {
			listener.onExitAdClick();
		}
	}

	@Override
	protected void onClose() {
		if (listener != null) {
			listener.onExitAdDismiss();
		}
	}
}
