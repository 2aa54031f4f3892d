/*
 * Shows full-screen ads from two sources: the SDK's own interstitials, opened in AdActivity under
 * this instance's id, and task interstitials drawn by TaskAgent. load registers a receiver that
 * relays AdActivity events to the listener, and show picks the source from the page's remote show
 * mode. release unregisters the receiver so a later load builds a fresh one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.receiver.InterstitialReceiver;
import com.dorvalia.one.task.TaskAgent;

import java.util.UUID;

public class InterstitialAd2 implements AdHolder {
	protected Context context;
	protected String uniqueId = UUID.randomUUID().toString();
	protected InterstitialReceiver receiver;
	AdEventListener3 listener;

	/**
	 * True when either source can fill the page. It can therefore be true while show in mode 2 or
	 * mode 3 finds nothing.
	 */
	public static boolean hasAd(String page) {
		return AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, page) || TaskAgent.hasInterstitialTaskData();
	}

	public void release() {
		if (receiver != null) {
			receiver.unregister();
			receiver = null;
		}
	}

	/**
	 * onAdLoaded fires once the receiver is registered, with no check of either ad source;
	 * hasAd(page) answers that. The receiver gets the listener that is set when it is created.
	 */
	public void load(Context context) {
		this.context = context;
		if (!AdTimer.networkAvailable) {
			if (listener != null) {
				listener.onAdFailed(this, AdError.NETWORK_ERROR);
			}
			return;
		}
		if (receiver == null) {
			receiver = new InterstitialReceiver(context, uniqueId, this, listener);
		}
		receiver.register();
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public void setListener(AdEventListener3 listener) {
		this.listener = listener;
	}

	/**
	 * Modes -1 and 3 show only the own interstitial, mode 2 only a task one, and mode 1 tries both
	 * in the order its priority sets. Any other mode falls through to the own interstitial. When
	 * the chosen sources are empty, nothing is shown and no callback fires.
	 */
	public void show(String page) {
		int mode = RemoteConfig.getInstance().getShowMode(Keys.INTERSTITIAL, page);
		if (mode == -1) {
			if (AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, page)) {
				Intent intent = new Intent(context, AdActivity.class);
				intent.putExtra("unique_id", uniqueId);
				intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
				intent.putExtra("page", page);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
			return;
		}
		if (mode == 1) {
			int priority = RemoteConfig.getInstance().getPriority(Keys.INTERSTITIAL, page);
			// Priority 1 puts the own interstitial first, with the task view as fallback; any
			// other priority reverses the order. E.g. priority 2 with both sources stocked shows
			// the task view.
			if (priority == 1) {
				if (AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, page)) {
					Intent intent = new Intent(context, AdActivity.class);
					intent.putExtra("unique_id", uniqueId);
					intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
					intent.putExtra("page", page);
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent);
				} else if (TaskAgent.hasInterstitialTaskData()) {
					TaskAgent.showTaskInterstitialView(new InterstitialTaskListenerOne(this));
				}
			} else {
				if (TaskAgent.hasInterstitialTaskData()) {
					TaskAgent.showTaskInterstitialView(new InterstitialTaskListenerTwo(this));
				} else if (AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, page)) {
					Intent intent = new Intent(context, AdActivity.class);
					intent.putExtra("unique_id", uniqueId);
					intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
					intent.putExtra("page", page);
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent);
				}
			}
			return;
		}
		if (mode == 2) {
			if (TaskAgent.hasInterstitialTaskData()) {
				TaskAgent.showTaskInterstitialView(new InterstitialTaskListenerThree(this));
			}
			return;
		}
		if (mode == 3) {
			if (AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, page)) {
				Intent intent = new Intent(context, AdActivity.class);
				intent.putExtra("unique_id", uniqueId);
				intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
				intent.putExtra("page", page);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
			return;
		}
		if (AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, page)) {
			Intent intent = new Intent(context, AdActivity.class);
			intent.putExtra("unique_id", uniqueId);
			intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
			intent.putExtra("page", page);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
}
