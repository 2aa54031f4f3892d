/*
 * Opens AdActivity on its MORE view under this instance's random id, with a receiver keyed by that
 * id relaying the screen's events. load checks the network, then isAvailable, then registers the
 * receiver and reports loaded. show needs the context that load stores.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.receiver.MoreAdReceiver;

import java.io.File;
import java.util.UUID;

public class MoreAd implements AdHolder {
	private Context context;
	private String uniqueId = UUID.randomUUID().toString();
	private MoreAdReceiver receiver = null;
	private AdEventListener3 listener;

	/**
	 * Needs both an available ad and an existing file at AdSettings.dataPath. A missing file or
	 * any exception gives false.
	 */
	public static boolean isAvailable() {
		try {
			boolean available = false;
			if (AdAvailabilityChecker.hasAd(Keys.MORE, null)) {
				available = new File(AdSettings.dataPath).exists();
			}
			return available;
		} catch (Exception e) {
			Logger.logError("hasMore error", e);
		}
		return false;
	}

	/**
	 * Clearing the field lets a later load build and register a new receiver.
	 */
	public void destroy() {
		if (receiver != null) {
			receiver.unregister();
			receiver = null;
		}
	}

	public void show() {
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", AdActivity.ViewType.MORE);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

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
		if (receiver == null) {
			receiver = new MoreAdReceiver(context, uniqueId, this, listener);
		}
		receiver.register();
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public void setListener(AdEventListener3 listener) {
		this.listener = listener;
	}
}
