/*
 * Loads and plays Mobvista reward videos through one MVRewardVideoHandler made on the first load.
 * loadAd stops when the platform is disabled or a load is pending. It then takes the unit id from
 * the third part of the ad id, reports init and calls load. RewardVideoCallback, built with this
 * instance, is set as the handler's listener. isReady needs both the ready flag and the handler's
 * own readiness.
 */
package app.ads;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;
import com.mobvista.msdk.videocommon.download.NetStateOnReceive;

public class MobvistaRewardVideoAd extends AbstractVideoAd
{
	private MVRewardVideoHandler rewardHandler;
	private NetStateOnReceive netReceiver;
	boolean loading;
	private String unitId;
	private static MobvistaRewardVideoAd instance = new MobvistaRewardVideoAd();

	private MobvistaRewardVideoAd()
	{
	}

	public static MobvistaRewardVideoAd getInstance()
	{
		return instance;
	}

	private void load()
	{
		loading = true;
		try{
			if (rewardHandler == null)
			{
				// The SDK flag, the handler and the connectivity receiver are set up together only
				// once; the receiver is registered on whichever activity ActivityHolder holds at
				// that moment.
				MobVistaConstans.IS_DOWANLOAD_FINSH_PLAY = true;
				rewardHandler = new MVRewardVideoHandler(ActivityHolder.activity, unitId);

				netReceiver = new NetStateOnReceive();
				// 注册系统广播
				IntentFilter netFilter = new IntentFilter();
				netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				ActivityHolder.activity.registerReceiver(netReceiver, netFilter);

				rewardHandler.setRewardVideoListener(createListener());
			}

			rewardHandler.load();

			listener.onAdStartLoad(adData);
		}catch (Exception e){
			// A throw from setup or load clears loading, so a later loadAd can try again.
			loading = false;
			listener.onAdError(this.adData, "load Video error!", e);
		}

	}

	private RewardVideoListener createListener()
	{
		return new RewardVideoCallback(this);
	}

	@Override
	public void loadAd(AdData adData)
	{
		super.loadAd(adData);


		if (!isEnabled())
			return;

		if (loading)
			return;

		if (!TextUtils.isEmpty(this.adData.adId))
		{
			String[] ids = this.adData.adId.split("_");
			if (ids.length != 3)
				return;
			unitId = ids[2];
		}
		listener.onAdInit(this.adData, unitId);

		load();
	}

	@Override
	public void showAd(String page)
	{

		adData.page = page;
		
		
		// Without a configured reward id, the show call falls back to the two fixed arguments.
		if(TextUtils.isEmpty(AdConfig3.mobvistaRewardId))
            rewardHandler.show("Virtual Item", "1");
		else
			rewardHandler.show(AdConfig3.mobvistaRewardId);

	}

	@Override
	public void onDestroy(Activity activity)
	{
		super.onDestroy(activity);
		try
		{
			// Unregisters from whichever activity ActivityHolder holds now; a failure, such as a
			// receiver that was never registered, is only logged.
			ActivityHolder.activity.unregisterReceiver(netReceiver);
		}
		catch (Exception e)
		{
			Logger.debug("mobvista unregisterReceiver!");
		}
	}

	@Override
	public boolean isReady()
	{
		return this.ready && rewardHandler.isReady();
	}

	@Override
	public String getPlatformName()
	{
		return "mobvista";
	}
}
