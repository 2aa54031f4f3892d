/*
 * Builds its screen in code in onCreate from intent extras. view_type picks the more-games list,
 * the offer list or one offer's card. Without it, icon_show shows the icon ad from icon_data, page
 * "exit" builds the exit prompt, and any other page shows that page's interstitial. Each ad view
 * reports its show when it is built and its click when tapped. Every way out passes through
 * finish, which sends the close broadcast.
 */
package com.dorvalia.one.adboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.adboost.model.SelfAdData;
import com.dorvalia.one.adboost.model.SelfImageInfo;

import java.util.List;

import app.ads.AdAvailabilityChecker;
import app.ads.AdClickHandler;
import app.ads.AdReporter;
import app.ads.AdSettings;
import app.ads.AdTimer;
import app.ads.ImageLoader;
import app.ads.Keys;
import app.ads.Logger;

/**
 * The self-ad screens: a self interstitial for a page, the exit prompt, the icon ad's detail, the
 * more-games list and the offer wall. The screen broadcasts its show, the clicks on its ads and
 * its close with the unique_id of the ad object that opened it.
 */
public class AdActivity extends Activity {
	public static final String ACTION_SHOW = "com.dorvalia.one.adboost.SHOW";
	public static final String ACTION_CLICK = "com.dorvalia.one.adboost.CLICK";
	public static final String ACTION_CLOSE = "com.dorvalia.one.adboost.CLOSE";

	public enum ViewType {
		INTERSTITAL, MORE, OFFER, OFFER_DETAIL
	}

	/**
	 * Null when the intent has no unique_id, and then none of the three broadcasts is sent.
	 */
	private String uniqueId;
	private String page;
	/**
	 * True only on the exit prompt; it leaves out the close button and makes back report onNo.
	 */
	private boolean exit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		uniqueId = intent.getStringExtra("unique_id");
		page = intent.getStringExtra("page");
		// Null when the extra is missing, so none of the view types match and the icon, exit and
		// interstitial branches decide.
		ViewType viewType = (ViewType) intent.getSerializableExtra("view_type");
		// Defaults to 0; only the offer views read it.
		int taskType = intent.getIntExtra("ad_task_type", 0);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		// ARGB color: black with alpha 0xCC (204 of 255, about 80%), so the screen behind stays
		// faintly visible.
		root.setBackgroundColor(0xCC000000);
		// One try covers all view building, so an error keeps the views added so far and the
		// screen still shows and broadcasts.
		try {
			if (viewType == ViewType.MORE) {
				for (SelfAdData ad : AdAvailabilityChecker.getAds(Keys.MORE, null)) {
					root.addView(adView(R.layout.gameone_self_row, ad, Keys.MORE, ad.sdesc, getString(R.string.gameone_play_now)));
				}
			} else if (viewType == ViewType.OFFER) {
				for (SelfAdData ad : AdAvailabilityChecker.getAdsByTaskType(taskType)) {
					root.addView(adView(R.layout.gameone_self_row, ad, Keys.OFFER, ad.sdesc, coinsText(ad)));
				}
			} else if (viewType == ViewType.OFFER_DETAIL) {
				List<SelfAdData> offers = AdAvailabilityChecker.getAdsByTaskType(taskType);
				// The detail shows only the first offer of the task type, with its long
				// description; with no offers only the close button remains.
				if (!offers.isEmpty()) {
					root.addView(adView(R.layout.gameone_native_1, offers.get(0), Keys.OFFER, offers.get(0).ldesc, coinsText(offers.get(0))));
				}
			} else if (intent.getBooleanExtra("icon_show", false)) {
				SelfAdData ad = (SelfAdData) intent.getSerializableExtra("icon_data");
				root.addView(adView(R.layout.gameone_native_1, ad, Keys.ICON, ad.ldesc, getString(R.string.gameone_play_now)));
			} else if ("exit".equals(page)) {
				exit = true;
				TextView message = new TextView(this);
				message.setText(R.string.gameone_exit_msg);
				message.setTextColor(Color.WHITE);
				root.addView(message);
				SelfAdData ad = AdAvailabilityChecker.getAd(Keys.INTERSTITIAL, page);
				// An ad is added only when show_ad is true and the page has one available.
				if (intent.getBooleanExtra("show_ad", false) && ad != null) {
					root.addView(adView(R.layout.gameone_native_1, ad, Keys.INTERSTITIAL, ad.sdesc, getString(R.string.gameone_play_now)));
				}
				LinearLayout buttons = new LinearLayout(this);
				buttons.addView(button(R.string.gameone_exit_yes, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (SelfAgent.exitListener != null) {
							// onExit runs before finish, so the listener hears of the exit before
							// the close broadcast goes out.
							SelfAgent.exitListener.onExit();
						}
						finish();
					}
				}));
				buttons.addView(button(R.string.gameone_exit_no, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Shares onBackPressed, so the No button and the back key both report onNo
						// and finish the same way.
						onBackPressed();
					}
				}));
				root.addView(buttons);
			} else {
				SelfAdData ad = AdAvailabilityChecker.getAd(Keys.INTERSTITIAL, page);
				if (ad != null) {
					root.addView(adView(R.layout.gameone_native_1, ad, Keys.INTERSTITIAL, ad.sdesc, getString(R.string.gameone_play_now)));
				}
			}
			// The exit prompt has its own two buttons.
			if (!exit) {
				root.addView(button(R.string.gameone_close, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}));
			}
		} catch (Exception e) {
			Logger.logError("AdActivity show error", e);
		}
		ScrollView scroll = new ScrollView(this);
		// fillViewport stretches root to the screen height, so its CENTER gravity centers short
		// content while long lists scroll.
		scroll.setFillViewport(true);
		scroll.addView(root);
		setContentView(scroll);
		// Sent after the content is set, even when building failed inside the try.
		broadcast(ACTION_SHOW);
	}

	@Override
	public void onBackPressed() {
		// Only the exit prompt reports a back press; other screens just close.
		if (exit && SelfAgent.exitListener != null) {
			SelfAgent.exitListener.onNo();
		}
		finish();
	}

	@Override
	public void finish() {
		// Sent before super.finish, so the close button, the exit button and the back key all
		// broadcast the close.
		broadcast(ACTION_CLOSE);
		super.finish();
	}

	private void broadcast(String action) {
		if (uniqueId != null) {
			// setPackage limits delivery to receivers in this app.
			sendBroadcast(new Intent(action).putExtra("unique_id", uniqueId).setPackage(getPackageName()));
		}
	}

	private String coinsText(SelfAdData ad) {
		// When set, a start label replaces the coin amount.
		if (SelfAgent.offerNotShowCoins) {
			return getString(R.string.gameone_start_now);
		}
		// trim removes any leading or trailing whitespace the formatted text has.
		return getString(R.string.gameone_coins, SelfAgent.getOfferCoins(ad), SelfAgent.coinUnit).trim();
	}

	private Button button(int text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** The ad in a row or card layout, reported as shown; a tap on it or its action opens it. */
	private View adView(int layout, final SelfAdData ad, final String type, String desc, String action) {
		View view = bind(this, layout, ad, desc, action);
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is handled first. An offer is then recorded as a clicked task with its
				// coins, and last the click is reported and broadcast.
				AdClickHandler.handleClick(AdActivity.this, ad, type);
				if (Keys.OFFER.equals(type)) {
					SelfAgent.addClickedTask(ad, SelfAgent.getOfferCoins(ad));
				}
				if (AdSettings.reportEnabled) {
					AdReporter.report(type, ad.res, AdReporter.CLICK, page, ad.pkgname);
				}
				broadcast(ACTION_CLICK);
			}
		};
		view.setOnClickListener(click);
		// A listener makes the action view handle its own taps, so it gets the same listener as
		// the whole view.
		view.findViewById(R.id.gameone_adAction).setOnClickListener(click);
		if (AdSettings.reportEnabled) {
			// Reported once, when onCreate builds the view, and not again when it scrolls back
			// into sight.
			AdReporter.report(type, ad.res, AdReporter.SHOW, page, ad.pkgname);
		}
		return view;
	}

	/**
	 * Inflates a row or card layout with the ad's title, text and action. Its icon and its large
	 * image show the placeholder of the layout until they are loaded.
	 */
	static View bind(Context context, int layout, SelfAdData ad, String desc, String action) {
		// Inflated with no parent, so the layout root's layout params are dropped and the
		// container decides its size.
		View view = LayoutInflater.from(context).inflate(layout, null);
		((TextView) view.findViewById(R.id.gameone_adTitle)).setText(ad.title);
		((TextView) view.findViewById(R.id.gameone_adDesc)).setText(desc);
		((TextView) view.findViewById(R.id.gameone_adAction)).setText(action);
		ImageView icon = (ImageView) view.findViewById(R.id.gameone_adIcon);
		// Icon and media views are optional, which lets row and card layouts share this method.
		if (icon != null) {
			ImageLoader.getInstance().display(ad.iconurl, icon);
		}
		ImageView media = (ImageView) view.findViewById(R.id.gameone_adMedia);
		// Asks for a "p" image when the screen is taller than wide and "l" otherwise. For example,
		// 1080×1920 asks for "p" first and falls back to "l" if there is none.
		SelfImageInfo image = ad.getRandomImageByType(
				context.getResources().getDisplayMetrics().heightPixels > context.getResources().getDisplayMetrics().widthPixels ? "p" : "l");
		if (image == null) {
			image = ad.getRandomImageByType("l");
		}
		if (media != null && image != null) {
			// bind runs before adView's reports, so they send the chosen image's url. With no
			// image, res keeps its earlier value.
			ad.res = image.imgurl;
			// The image url is joined to AdTimer's base url, while the icon url is used as given.
			ImageLoader.getInstance().display(AdTimer.buildUrl(AdTimer.imageBaseUrl, image.imgurl), media);
		}
		return view;
	}
}
