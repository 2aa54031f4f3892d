/*
 * Reports a missing-SDK error through the default listener instead of starting anything.
 */
package app.ads;

import com.dorvalia.one.ads.model.AdData;

public class DuapposSdkInitializer {

	/**
	 * The app carries no Duapps SDK, so this ends where MobvistaSdkInitializer and
	 * BatmobiSdkInitializer end when theirs is missing: the default listener is told it was not
	 * found.
	 */
	public static void initSdk() {
		// The AdData carries the network name and the key "app_id", and no exception is passed.
		AdsAgent.defaultListener.onAdError(new AdData("duapps", "app_id"),
				"duapps sdk not found,if not use duapps, please ignore!", null);
	}

}
