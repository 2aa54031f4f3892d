/*
 * Base of the self ad views. Subclasses give their ad this view's bridge as its listener and
 * implement loadAd, and the bridge reaches the listener and the loaded flag through the static
 * accessors.
 */
package com.dorvalia.one.adboost;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.AdEventListener;
import app.ads.AdViewBridge;

/**
 * A view that loads one self ad into itself. Its holder's events come through an AdViewBridge,
 * which attaches the ad's view and tells this view's listener.
 */
public abstract class AdView extends FrameLayout {
	private AdEventListener adListener;
	private boolean adLoaded;
	/**
	 * Initialised as a field, so it already exists when a subclass constructor passes it to its
	 * ad.
	 */
	protected final AdViewBridge bridge = new AdViewBridge(this);

	public AdView(Context context) {
		super(context);
	}

	public static AdEventListener getAdListener(AdView view) {
		return view.adListener;
	}

	public static void setAdLoaded(AdView view, boolean loaded) {
		view.adLoaded = loaded;
	}

	public void setAdListener(AdEventListener listener) {
		adListener = listener;
	}

	public abstract void loadAd();
}
