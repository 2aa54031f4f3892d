/*
 * Relays a task interstitial's show and close events to the owning InterstitialAd2's listener,
 * which is read at callback time; used when the show mode is 2.
 */
package app.ads;

import com.dorvalia.one.task.TaskViewListener;

class InterstitialTaskListenerThree implements TaskViewListener {
	final InterstitialAd2 interstitialAd;

	InterstitialTaskListenerThree(InterstitialAd2 interstitialAd) {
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
