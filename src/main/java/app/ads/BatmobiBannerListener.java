/*
 * Receives com.mnt SDK callbacks for the banner and writes their outcome into BatmobiBannerAd's
 * package-visible state before forwarding them to the owner's listener. An error reports its code,
 * or a fixed text when the error is null, and asks the owner to reload.
 */
package app.ads;

import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntBanner;

class BatmobiBannerListener implements IAdListener
{
	final BatmobiBannerAd owner;

	BatmobiBannerListener(BatmobiBannerAd owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAdClicked()
	{
		owner.listener.onAdClicked(owner.adData);
	}

	@Override
	public void onAdClosed()
	{

	}

	@Override
	public void onAdError(AdError adError)
	{
		owner.loading = false;
		owner.ready = false;
		if (adError != null)
		{
			owner.listener.onAdError(owner.adData, String.valueOf(adError.getErrorCode()), null);
		}
		else
		{
			owner.listener.onAdError(owner.adData, "AdError is Null!", null);
		}

		owner.reloadAd();
	}

	@Override
	public void onAdLoadFinish(Object result)
	{
		// A null result reports no fill; a non-null result of any other type than MntBanner
		// changes no state and reports nothing, so loading stays set.
		if (result == null)
		{
			owner.listener.onAdNoFound(owner.adData);
			owner.loading = false;
			owner.ready = false;
		}
		else if (result instanceof MntBanner)
		{
			owner.banner = (MntBanner) result;
			owner.listener.onAdLoadSucceeded(owner.adData, BatmobiBannerAd.getInstance());
			owner.loading = false;
			owner.ready = true;
		}
	}

	@Override
	public void onAdShowed()
	{

	}
}
