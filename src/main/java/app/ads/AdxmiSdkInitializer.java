/*
 * Starts the Adxmi SDK with the app id taken from the manifest meta-data in AppContext.config.
 */
package app.ads;

import android.text.TextUtils;

import com.adxmi.android.AdxmiSdk;
import com.dorvalia.one.ads.model.AdData;

public class AdxmiSdkInitializer {

	/**
	 * Starts the Adxmi SDK with the app id of the manifest's meta-data; without one it is only logged.
	 */
	public static void initSdk() {
		String appId = null;
		// A null config leaves the id null, so the call ends at the logged early return.
		if (AppContext.config != null) {
			appId = AppContext.config.getString("adxmiAppId");
		}
		if (TextUtils.isEmpty(appId)) {
			Logger.log("adxmi", "all", null, "adxmiAppId is null");
			return;
		}
		try {
			AdxmiSdk.init(AppContext.context, appId);
		} catch (Exception e) {
			AdsAgent.defaultListener.onAdError(new AdData("adxmi", "app_id"),
					"adxmi sdk not found,if not use adxmi, please ignore!", e);
		}
	}

}
