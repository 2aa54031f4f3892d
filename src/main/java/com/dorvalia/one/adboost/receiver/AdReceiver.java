/*
 * A per-ad broadcast bridge. register subscribes to AdActivity's show, click and close actions on
 * the context passed in. onReceive drops any broadcast whose unique_id differs and turns the rest
 * into onAdShow, onAdClicked or onAdClosed with the stored ad. unregister must be called on this
 * same receiver before that context goes away.
 */
package com.dorvalia.one.adboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dorvalia.one.adboost.AdActivity;

import app.ads.AdEventListener3;
import app.ads.AdHolder;
import app.ads.Logger;

/**
 * Ties one ad object to the AdActivity screen it opened: it hears the screen's show, click and
 * close broadcasts that carry the ad's unique_id and hands them to the ad's listener. register and
 * unregister may be called again; the repeat does nothing.
 */
public class AdReceiver extends BroadcastReceiver {
	private final Context context;
	private final String uniqueId;
	private final AdHolder ad;
	private final AdEventListener3 listener;
	/**
	 * Tracks registration so that unregisterReceiver, which throws for a receiver that is not
	 * registered, is only called while registered.
	 */
	private boolean registered;

	public AdReceiver(Context context, String uniqueId, AdHolder ad, AdEventListener3 listener) {
		this.context = context;
		this.uniqueId = uniqueId;
		this.ad = ad;
		this.listener = listener;
	}

	public void register() {
		if (registered) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(AdActivity.ACTION_SHOW);
		filter.addAction(AdActivity.ACTION_CLICK);
		filter.addAction(AdActivity.ACTION_CLOSE);
		// From Android 13, a dynamically registered receiver must declare whether it is exported;
		// NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this, filter);
		}
		registered = true;
	}

	public void unregister() {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Several receivers may listen at once, and each handles only its own ad. A missing
		// unique_id gives null, which never equals uniqueId, so such broadcasts are ignored.
		if (!uniqueId.equals(intent.getStringExtra("unique_id"))) {
			return;
		}
		Logger.debug("adboost receiver " + intent.getAction());
		if (AdActivity.ACTION_SHOW.equals(intent.getAction())) {
			onShow();
		} else if (AdActivity.ACTION_CLICK.equals(intent.getAction())) {
			onClick();
		} else if (AdActivity.ACTION_CLOSE.equals(intent.getAction())) {
			onClose();
		}
	}

	/**
	 * Protected so a subclass can change how a show is handled; a null listener makes all three
	 * hooks do nothing.
	 */
	protected void onShow() {
		if (listener != null) {
			listener.onAdShow(ad);
		}
	}

	protected void onClick() {
		if (listener != null) {
			listener.onAdClicked(ad);
		}
	}

	protected void onClose() {
		if (listener != null) {
			listener.onAdClosed(ad);
		}
	}
}
