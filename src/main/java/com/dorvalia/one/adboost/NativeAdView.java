/*
 * Native self view that forwards load events through the inherited bridge; showAd is the caller's
 * signal that the ad is now visible.
 */
package com.dorvalia.one.adboost;

import android.content.Context;

import app.ads.AdEventListener;
import app.ads.NativeAd2;

/**
 * The self native view of the "fine_adboost" native provider.
 */
public class NativeAdView extends AdView {
	private final NativeAd2 nativeAd = new NativeAd2();

	public NativeAdView(Context context) {
		super(context);
		nativeAd.setListener(bridge);
	}

	@Override
	public void loadAd() {
		nativeAd.load(getContext());
	}

	public void showAd() {
		// Tracks the impression before telling the listener, and tracks it even when no listener
		// is set.
		nativeAd.trackImpression();
		AdEventListener listener = getAdListener(this);
		if (listener != null) {
			listener.onAdShow();
		}
	}
}
