/*
 * Initialises the Mobvista SDK from the mobvistaAppId and mobvistaAppKey entries of
 * AppContext.config. If either is empty, a log line is written and nothing else happens. Otherwise
 * the SDK builds its configuration map from the pair and starts with the application context. Any
 * exception from that is reported through the default listener and not rethrown.
 */
package app.ads;

import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.Map;

public class MobvistaSdkInitializer {

	public static void initSdk() {

		String appId = null;
		String appKey = null;

		if (AppContext.config != null) {
			appId = AppContext.config.getString("mobvistaAppId");
			appKey = AppContext.config.getString("mobvistaAppKey");
		}

		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			Logger.log("mobvista", "all", null, "mobvistaAppId or mobvistaAppKey is null");
			return;
		}


		try {
			MobVistaSDK sdkInstance = MobVistaSDKFactory.getMobVistaSDK();
			//声明mobvistaSDK的Map对象,将appId、appKey以键值对的形式put到map中
			Map<String, String> sdkMap = sdkInstance.getMVConfigurationMap(appId, appKey);
			//初始化sdk
			sdkInstance.init(sdkMap, AppContext.context.getApplicationContext());
		} catch (Exception e) {
			AdsAgent.defaultListener.onAdError(new AdData("mobvista", "app_id"),
					"mobvista sdk not found,if not use mobvista, please ignore!", e);
		}

	}

}
