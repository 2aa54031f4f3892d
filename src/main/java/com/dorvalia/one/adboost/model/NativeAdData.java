/*
 * Wraps one selfnative ad for a game that draws it itself. The getters read the ad's text and
 * icon, the large image is chosen once, and onAdShow and onAdClick report with the page the ad was
 * fetched for.
 */
package com.dorvalia.one.adboost.model;

import android.content.Context;

import app.ads.AdClickHandler;
import app.ads.AdReporter;
import app.ads.AdSettings;
import app.ads.AdTimer;

/**
 * A self native ad ("selfnative") handed to the game, which draws it itself and tells the ad when
 * it is shown and clicked.
 */
public class NativeAdData {
	private static final String TYPE = "selfnative";
	private final SelfAdData adData;
	private final String page;
	private final SelfImageInfo image;

	public NativeAdData(SelfAdData adData, String page) {
		this.adData = adData;
		this.page = page;
		// Picked once here, so repeated getImageUrl calls return the same randomly chosen "l"
		// image.
		this.image = adData.getRandomImageByType("l");
	}

	public String getTitle() {
		return adData.title;
	}

	public String getDesc() {
		return adData.sdesc;
	}

	public String getIconUrl() {
		return adData.iconurl;
	}

	/** The large image, or null when the ad has none. */
	public String getImageUrl() {
		return image == null ? null : AdTimer.buildUrl(AdTimer.imageBaseUrl, image.imgurl);
	}

	public void onAdShow() {
		if (AdSettings.reportEnabled) {
			AdReporter.report(TYPE, adData.res, AdReporter.SHOW, page, adData.pkgname);
		}
	}

	public void onAdClick(Context context) {
		// The click is handled before reporting, and the report goes out only when reporting is
		// on.
		AdClickHandler.handleClick(context, adData, TYPE);
		if (AdSettings.reportEnabled) {
			AdReporter.report(TYPE, adData.res, AdReporter.CLICK, page, adData.pkgname);
		}
	}
}
