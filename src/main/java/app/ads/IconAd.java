/*
 * Shows one icon ad as an ImageView and routes taps on it. load checks the network and ad stock,
 * then showIcon builds the view, fetches the ad, loads its icon image and attaches a click
 * listener. Success is posted to ActivityHolder.handler, while failures reach onAdFailed directly.
 * A click opens the ad's detail screen when AdSwitchFilter allows it, and otherwise hands the ad
 * to AdClickHandler.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.model.SelfAdData;

public class IconAd implements AdHolder {
	private Context context;
	SelfAdData adData;
	ImageView iconView;
	AdEventListener3 listener;

	/**
	 * Works without load: it fetches the current icon ad itself and logs the click, but notifies
	 * no listener and sends no report. Any exception is logged and swallowed.
	 */
	public static void clickIcon() {
		try {
			SelfAdData adData = AdAvailabilityChecker.getAd(Keys.ICON, null);
			if (adData != null) {
				Logger.logEvent(Keys.TAG, Keys.ICON, null, "clicked");
				if (AdSwitchFilter.isDetailEnabled()) {
					if (adData != null) {
						Intent intent = new Intent(AppContext.context, AdActivity.class);
						intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
						intent.putExtra("icon_show", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("icon_data", adData);
						AppContext.context.startActivity(intent);
					}
				} else {
					if (adData != null) {
						// res is pointed at the icon before the ad is handed on.
						adData.res = adData.icon;
						AdClickHandler.handleClick(ActivityHolder.context, adData, Keys.ICON);
					}
				}
			}
		} catch (Exception e) {
			Logger.logError("IconManager adClick e", e);
		}
	}

	public static boolean isReady() {
		return AdAvailabilityChecker.hasAd(Keys.ICON, null);
	}

	private void showIcon() {
		try {
			// The view is created before the ad check, so it exists even when NO_FILL is reported.
			iconView = new ImageView(context);
			adData = AdAvailabilityChecker.getAd(Keys.ICON, null);
			if (adData == null) {
				if (listener != null) {
					listener.onAdFailed(this, AdError.NO_FILL);
				}
			} else {
				if (iconView != null) {
					if (adData != null) {
						adData.res = adData.icon;
					}
					Logger.logEvent(Keys.TAG, Keys.ICON, null, "show " + adData.pkgname);
					ImageLoader.getInstance().display(adData.iconurl, iconView);
				}
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				iconView.setLayoutParams(lp);
				iconView.setOnClickListener(new IconClickListener(this));
				if (listener != null) {
					// The loaded callback is queued on ActivityHolder.handler instead of being
					// called here.
					ActivityHolder.handler.post(new IconLoadedTask(this));
				}
			}
		} catch (Exception e) {
			Logger.logError("cache Icon error", e);
		}
	}

	/**
	 * Acts only after showIcon has set adData. The click is dispatched first, then the listener,
	 * report and log follow, so an exception in dispatch skips all three.
	 */
	public void reportClick() {
		try {
			if (adData != null) {
				adData.res = adData.icon;
				if (AdSwitchFilter.isDetailEnabled()) {
					if (adData != null) {
						Intent intent = new Intent(AppContext.context, AdActivity.class);
						intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
						intent.putExtra("icon_show", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("icon_data", adData);
						AppContext.context.startActivity(intent);
					}
				} else {
					AdClickHandler.handleClick(ActivityHolder.context, adData, Keys.ICON);
				}
				if (listener != null) {
					listener.onAdClicked(this);
				}
				if (AdSettings.reportEnabled) {
					AdReporter.report(Keys.ICON.toString(), adData.res, AdReporter.CLICK, null, adData.pkgname);
				}
				Logger.logEvent(Keys.TAG, Keys.ICON, null, "click==>" + adData.pkgname);
			}
		} catch (Exception e) {
			Logger.logError("IconManager adClick e", e);
		}
	}

	/**
	 * The network is checked before ad stock, so an offline load reports NETWORK_ERROR even when
	 * an ad exists.
	 */
	public void load(Context context) {
		this.context = context;
		if (!AdTimer.networkAvailable) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NETWORK_ERROR);
			}
			return;
		}
		if (!isReady()) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NO_FILL);
			}
			return;
		}
		showIcon();
	}

	public void setListener(AdEventListener3 listener) {
		this.listener = listener;
	}
}
