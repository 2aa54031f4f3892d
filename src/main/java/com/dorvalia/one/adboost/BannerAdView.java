/*
 * Builds a banner row from the next available banner self ad and hands it to the load listener.
 * loadAd stops early when there is no network or no fill. Otherwise it binds the row and wires its
 * clicks to open the ad, report and notify, then posts onAdLoaded. showAd reports an impression of
 * the last loaded ad.
 */
package com.dorvalia.one.adboost;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvalia.one.R;
import com.dorvalia.one.adboost.model.SelfAdData;

import app.ads.ActivityHolder;
import app.ads.AdAvailabilityChecker;
import app.ads.AdClickHandler;
import app.ads.AdEventListener;
import app.ads.AdHolder;
import app.ads.AdReporter;
import app.ads.AdSettings;
import app.ads.AdSize2;
import app.ads.AdTimer;
import app.ads.BannerLoadListener;
import app.ads.Keys;
import app.ads.Logger;

/**
 * The self banner of the "fine_adboost" banner provider: one "banner" self ad in a row, sized by
 * adSize once loaded. It is its own ad holder.
 */
public class BannerAdView extends FrameLayout implements AdHolder {
	private static final String TYPE = "banner";
	public AdEventListener adListener;
	public AdSize2 adSize;
	public View view;
	public boolean isReady;
	private final BannerLoadListener loadListener = new BannerLoadListener(this);
	private SelfAdData adData;

	public BannerAdView(Context context) {
		super(context);
	}

	public void setAdListener(AdEventListener listener) {
		adListener = listener;
	}

	public void setAdSize(AdSize2 size) {
		adSize = size;
	}

	public boolean isReady() {
		return isReady;
	}

	public void loadAd() {
		if (!AdTimer.networkAvailable) {
			loadListener.onAdFailed(this, AdError.NETWORK_ERROR);
			return;
		}
		// A null page asks for a banner that is not tied to a page; the result is kept so that
		// showAd reports the same ad.
		adData = AdAvailabilityChecker.getAd(TYPE, null);
		if (adData == null) {
			loadListener.onAdFailed(this, AdError.NO_FILL);
			return;
		}
		// Captured as a final local so the click listener keeps this ad even if a later loadAd
		// replaces adData.
		final SelfAdData ad = adData;
		final View banner = AdActivity.bind(getContext(), R.layout.gameone_self_row, ad, ad.sdesc,
				getContext().getString(R.string.gameone_play_now));
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdClickHandler.handleClick(getContext(), ad, TYPE);
				if (AdSettings.reportEnabled) {
					AdReporter.report(TYPE, ad.res, AdReporter.CLICK, null, ad.pkgname);
				}
				loadListener.onAdClicked(BannerAdView.this);
			}
		};
		banner.setOnClickListener(click);
		// The action button gets the same listener, so a tap on it opens and reports the ad
		// exactly like a tap on the row.
		banner.findViewById(R.id.gameone_adAction).setOnClickListener(click);
		// Posted, so onAdLoaded arrives only after loadAd has returned, while the failures above
		// are reported synchronously.
		ActivityHolder.handler.post(new Runnable() {
			@Override
			public void run() {
				loadListener.onAdLoaded(BannerAdView.this, banner);
			}
		});
	}

	public void showAd() {
		// Before any successful load adData is null and nothing is logged or reported; every call
		// after that reports another show.
		if (adData != null) {
			Logger.logEvent(Keys.TAG, TYPE, null, "show==>" + adData.pkgname);
			if (AdSettings.reportEnabled) {
				AdReporter.report(TYPE, adData.res, AdReporter.SHOW, null, adData.pkgname);
			}
		}
	}
}
