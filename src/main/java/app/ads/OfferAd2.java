/*
 * Offer ads shown in AdActivity under this instance's id, either as a list or as a detail view,
 * each for a task type passed as an extra. load checks the network and hasOffer(0) before it
 * registers a receiver keyed by the id and reports loaded. Both show methods need the context that
 * load stores.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.model.SelfAdData;
import com.dorvalia.one.adboost.receiver.OfferAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class OfferAd2 implements AdHolder {
	private Context context;
	private String uniqueId = UUID.randomUUID().toString();
	private OfferAdReceiver receiver = null;
	private AdEventListener3 listener;

	/**
	 * Checks three things in order: the offer slot is ready, the file at AdSettings.dataPath
	 * exists, and at least one ad matches taskType. A null list, an empty list or an exception
	 * gives false.
	 */
	public static boolean hasOffer(int taskType) {
		try {
			boolean available = false;
			if (AdAvailabilityChecker.isReady(Keys.OFFER, null)) {
				available = new File(AdSettings.dataPath).exists();
				if (available) {
					List<SelfAdData> list = AdAvailabilityChecker.getAdsByTaskType(taskType);
					available = list != null && list.size() > 0;
				}
			}
			return available;
		} catch (Exception e) {
			Logger.logError("hasOffer error", e);
		}
		return false;
	}

	/**
	 * Clearing the field lets a later load register a new receiver.
	 */
	public void destroy() {
		if (receiver != null) {
			receiver.unregister();
			receiver = null;
		}
	}

	public void showOffer(int taskType) {
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", AdActivity.ViewType.OFFER);
		intent.putExtra("ad_task_type", taskType);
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
		// Stock is checked only for task type 0; hasOffer(type) tells whether another type has
		// ads.
		if (!hasOffer(0)) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NO_FILL);
			}
			return;
		}
		if (receiver == null) {
			receiver = new OfferAdReceiver(context, uniqueId, this, listener);
		}
		receiver.register();
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public void setListener(AdEventListener3 listener) {
		this.listener = listener;
	}

	public void showOfferDetail(int taskType) {
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", AdActivity.ViewType.OFFER_DETAIL);
		intent.putExtra("ad_task_type", taskType);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
