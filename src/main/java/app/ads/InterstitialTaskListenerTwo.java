/*
 * Relays a task view's show and close events to the owning InterstitialAd2's listener; used in
 * mode 1 when the priority is not 1 and task data exists.
 */
package app.ads;

import com.dorvalia.one.task.TaskViewListener;

class InterstitialTaskListenerTwo implements TaskViewListener {
	final InterstitialAd2 interstitialAd;

	InterstitialTaskListenerTwo(InterstitialAd2 interstitialAd) {
		this.interstitialAd = interstitialAd;
	}

	public void onClose() {
		if (interstitialAd.listener != null) {
			interstitialAd.listener.onAdClosed(interstitialAd);
		}
	}

	public void onShow() {
		if (interstitialAd.listener != null) {
			interstitialAd.listener.onAdShow(interstitialAd);
		}
	}
}
