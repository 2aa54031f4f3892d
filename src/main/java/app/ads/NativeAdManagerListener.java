/*
 * Receives com.mnt callbacks for NativeAdManager3's loads and updates its flags before reporting
 * to AdsAgent's default listener. A finished load with an MntNative replaces the batch, sets ready
 * and stamps BatmobiNativeAd's loadTime. A null result reports no fill. An error reports its code
 * and calls reloadAd to retry or move to the next layer.
 */
package app.ads;

import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntNative;

class NativeAdManagerListener implements IAdListener
{
	final NativeAdManager3 manager;

	NativeAdManagerListener(NativeAdManager3 manager)
	{
		this.manager = manager;
	}

	@Override
	public void onAdClicked()
	{
		manager.loading = false;
		AdsAgent.defaultListener.onAdClicked(manager.adData);
	}

	@Override
	public void onAdClosed()
	{

		manager.ready = false;
		manager.loading = false;
	}

	@Override
	public void onAdError(AdError adError)
	{
		manager.ready = false;
		manager.loading = false;
		AdsAgent.defaultListener.onAdError(manager.adData, String.valueOf(adError.getErrorCode()), null);
		manager.reloadAd();// 继续发起请求
	}

	@Override
	public void onAdLoadFinish(Object ad)
	{

		if (ad == null) {
			manager.ready = false;
			manager.loading = false;
			AdsAgent.defaultListener.onAdNoFound(manager.adData);
		} else if (ad instanceof MntNative) {

			manager.ready = true;
			manager.loading = false;
			manager.nativeAds = (MntNative) ad;
            BatmobiNativeAd.getInstance().loadTime = System.currentTimeMillis();
			AdsAgent.defaultListener.onAdLoadSucceeded(manager.adData);
		}
	}

	@Override
	public void onAdShowed()
	{

		manager.loading = false;
		AdsAgent.defaultListener.onAdShow(manager.adData);
	}
}
