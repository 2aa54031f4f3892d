/*
 * Opens AdActivity as an exit screen, with a receiver keyed by this instance's random id relaying
 * that screen's events. start must run before showExit because it stores the context showExit
 * launches from. Set the listener before the first start, since the receiver is built with it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.adboost.SelfAgent;
import com.dorvalia.one.adboost.receiver.ExitReceiver;

import java.util.UUID;

public class ExitAd implements AdHolder {
	protected Context context;
	protected ExitReceiver exitReceiver;
	protected String uniqueId = UUID.randomUUID().toString();
	private ExitAdListener listener;

	public void setListener(ExitAdListener listener) {
		this.listener = listener;
	}

	public void showExit() {
		// The screen opens even without an ad; show_ad is true only when an exit interstitial
		// exists and SelfAgent.isDelay() is false.
		boolean showAd = AdAvailabilityChecker.hasAd(Keys.INTERSTITIAL, "exit") && !SelfAgent.isDelay();
		Intent intent = new Intent(context, AdActivity.class);
		intent.putExtra("unique_id", uniqueId);
		intent.putExtra("view_type", AdActivity.ViewType.INTERSTITAL);
		intent.putExtra("page", "exit");
		intent.putExtra("show_ad", showAd);
		// Android requires a new task when an activity is started from a non-Activity context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void start(Context context) {
		this.context = context;
		// Built once, then registered again on each later start.
		if (exitReceiver == null) {
			exitReceiver = new ExitReceiver(context, uniqueId, this, listener);
		}
		exitReceiver.register();
		if (listener != null) {
			listener.onReady(this);
		}
	}

	/**
	 * Hears the exit screen: its close and a click on its ad.
	 */
	public static abstract class ExitAdListener {
		public void onReady(ExitAd ad) {
		}

		public abstract void onExitAdDismiss();

		public abstract void onExitAdClick();
	}
}
