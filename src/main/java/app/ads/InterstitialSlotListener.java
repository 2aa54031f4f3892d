/*
 * Relays com.mnt interstitial callbacks for one slot of BatmobiInterstitialAd to that ad's shared
 * listener, updating the slot's flags first. Every callback clears loading, so the slot may load
 * again. Only a load that yields an MntInterstitial sets ready and stores the ad for show. An
 * error also asks the shared ad to reload.
 */
package app.ads;

import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntInterstitial;

class InterstitialSlotListener implements IAdListener
{
	final BatmobiInterstitialAd.InterstitialSlot slot;

	InterstitialSlotListener(BatmobiInterstitialAd.InterstitialSlot slot)
	{
		this.slot = slot;
	}

	@Override
	public void onAdClicked()
	{
		// A click, close or show uses up the ad, so ready stays false until the next load
		// succeeds.
		slot.ready = false;
		slot.loading = false;
		BatmobiInterstitialAd.getInstance().listener.onAdClicked(slot.adData);

	}

	@Override
	public void onAdClosed()
	{
		slot.ready = false;
		slot.loading = false;
		BatmobiInterstitialAd.getInstance().listener.onAdClosed(slot.adData);

	}

	@Override
	public void onAdError(AdError adError)
	{
		slot.ready = false;
		slot.loading = false;
		BatmobiInterstitialAd.getInstance().listener.onAdError(slot.adData, String.valueOf(adError.getErrorCode()), null);

		BatmobiInterstitialAd.getInstance().reloadAd();
	}

	@Override
	public void onAdLoadFinish(Object result)
	{
		// Cleared before the result is checked, so a finished load frees the slot even when the
		// result is null or of another type.
		slot.loading = false;
		if (result == null)
		{
			slot.ready = false;
			BatmobiInterstitialAd.getInstance().listener.onAdNoFound(slot.adData);
		}
		else if (result instanceof MntInterstitial)
		{
			slot.ready = true;
			slot.loading = false;
			slot.interstitial = (MntInterstitial) result;
			BatmobiInterstitialAd.getInstance().listener.onAdLoadSucceeded(slot.adData, BatmobiInterstitialAd.getInstance());
		}

	}

	@Override
	public void onAdShowed()
	{
		slot.ready = false;
		slot.loading = false;
		BatmobiInterstitialAd.getInstance().listener.onAdShow(slot.adData);

	}

}
