/*
 * Builds a native ad view. load checks the network and ad stock, then bindView inflates a layout,
 * picks an ad with an image of type "l", and fills in the title, description, image and action
 * text. The whole view and the action button each get a click listener. onAdClick hands the ad to
 * AdClickHandler, notifies the listener and reports the click, and trackImpression reports a show.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.model.SelfAdData;
import com.dorvalia.one.adboost.model.SelfImageInfo;

import java.util.Random;

public class NativeAd2 implements AdHolder {
	private SelfAdData adData;
	private SelfImageInfo imageInfo;
	private Context context;
	View adView;
	AdEventListener3 listener;

	public static boolean isAvailable() {
		return AdAvailabilityChecker.hasAd(Keys.NATIVE, null);
	}

	private void bindView() {
		// Only style "n1" is mapped, and a missing config or any other style also falls back to
		// gameone_native_1, so every path inflates that layout.
		NativeLayoutConfig config = RemoteConfig.getInstance().getLayoutConfig("native");
		int layoutRes = -1;
		if (config != null) {
			switch (config.getStyle()) {
			case "n1":
				layoutRes = R.layout.gameone_native_1;
				break;
			default:
				break;
			}
		}
		if (layoutRes == -1) {
			layoutRes = R.layout.gameone_native_1;
		}
		// Inflated with the application context and no parent, so the root's layout params are set
		// by hand to fill the container.
		LayoutInflater inflater = (LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adView = inflater.inflate(layoutRes, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		adView.setLayoutParams(lp);

		boolean hasAd = false;
		adData = AdAvailabilityChecker.getAd(Keys.NATIVE, null);
		if (adData != null) {
			// An ad without an image of type "l" counts as no fill; adView stays inflated, but the
			// listener hears only NO_FILL.
			imageInfo = adData.getRandomImageByType("l");
			if (imageInfo != null) {
				hasAd = true;
			}
		}
		if (!hasAd) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NO_FILL);
			}
			return;
		}
		TextView titleTv = (TextView) adView.findViewById(R.id.gameone_adTitle);
		TextView descTv = (TextView) adView.findViewById(R.id.gameone_adDesc);
		ImageView mediaIv = (ImageView) adView.findViewById(R.id.gameone_adMedia);
		TextView actionTv = (TextView) adView.findViewById(R.id.gameone_adAction);

		if (titleTv != null) {
			titleTv.setText(adData.title);
		}
		if (descTv != null) {
			descTv.setText(adData.sdesc);
		}
		if (mediaIv != null) {
			if (adData != null && imageInfo != null) {
				// res records the chosen image URL, so click and show reports name that image.
				adData.res = imageInfo.imgurl;
				ImageLoader.getInstance().display(AdTimer.buildUrl(AdTimer.imageBaseUrl, imageInfo.imgurl), mediaIv);
			}
		}
		if (actionTv != null) {
			// Each bind picks one of two labels with equal odds.
			if (new Random().nextInt(2) == 0) {
				actionTv.setText(R.string.gameone_play_now);
			} else {
				actionTv.setText(R.string.gameone_start_now);
			}
			actionTv.setOnClickListener(new NativeActionClickListener(this));
		}
		adView.setOnClickListener(new NativeAdClickListener(this));
		if (listener != null) {
			ActivityHolder.handler.post(new NativeLoadedTask(this));
		}
	}

	/**
	 * Does nothing until a bind has set adData. A failing click handler skips both the listener
	 * and the report.
	 */
	final void onAdClick() {
		try {
			if (adData != null) {
				Logger.logEvent(Keys.TAG, Keys.NATIVE, null, "click==>" + adData.pkgname);
				AdClickHandler.handleClick(AppContext.context, adData, Keys.NATIVE);
				if (listener != null) {
					listener.onAdClicked(this);
				}
				if (AdSettings.reportEnabled) {
					AdReporter.report(Keys.NATIVE, adData.res, AdReporter.CLICK, null, adData.pkgname);
				}
			}
		} catch (Exception e) {
			Logger.logError("adClick e", e);
		}
	}

	/**
	 * Reports with the image URL stored in res. This class never calls it, so the host calls it
	 * when the view is displayed.
	 */
	public void trackImpression() {
		if (adData != null) {
			try {
				Logger.logEvent(Keys.TAG, Keys.NATIVE, null, "show==>" + adData.pkgname);
				if (AdSettings.reportEnabled) {
					AdReporter.report(Keys.NATIVE, adData.res, AdReporter.SHOW, null, adData.pkgname);
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
	}

	/**
	 * The failure callbacks run synchronously here, unlike the posted loaded callback.
	 */
	public void load(Context context) {
		this.context = context;
		if (!AdTimer.networkAvailable) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NETWORK_ERROR);
			}
			return;
		}
		if (!isAvailable()) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NO_FILL);
			}
			return;
		}
		bindView();
	}

	public void setListener(AdEventListener3 listener) {
		this.listener = listener;
	}
}
