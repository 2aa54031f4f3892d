/*
 * Starts the com.mnt SDK with the batmobiAppKey entry of AppContext.config, using an MntAdConfig
 * with an ad count of 3, 320x200 creatives and channel "200". With a missing or empty key, init is
 * skipped and only a log line is written.
 */
package app.ads;

import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.mnt.Ad;
import com.mnt.MntAdConfig;
import com.mnt.MntLib;

public class BatmobiSdkInitializer {

	public static void initSdk() {


		MntAdConfig mntAdConfig = new MntAdConfig();
		mntAdConfig.setAdsNum(3);
		mntAdConfig.setCreatives(Ad.AD_CREATIVE_SIZE_320X200);
		mntAdConfig.setChannel("200");

		String appKey = null;
		if(AppContext.config != null)
		{
			appKey 	= 	AppContext.config.getString("batmobiAppKey");
		}

		if (!TextUtils.isEmpty(appKey))
		{
			try
			{
				Logger.debug("batmobi start init....，AppKey = " + appKey);
				MntLib.init(AppContext.context, appKey, mntAdConfig);
			}
			catch (Exception e)
			{
				// An exception from init is reported through the default listener and not
				// rethrown.
				AdsAgent.defaultListener.onAdError(
						new AdData("batmobi", "APP_KEY"), "batmobi sdk not found,if not use batmobi, please ignore!", null);
			}
		}
		else
		{
			Logger.log("batmobi", "all", null, "batmobiAppKey is null");
		}
	}

}
