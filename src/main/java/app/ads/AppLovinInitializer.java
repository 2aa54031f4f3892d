/*
 * Starts the AppLovin SDK only when a key is configured, and hands the key to the default ad
 * listener before initializing; a missing key is only logged.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.dorvalia.one.ads.model.AdData;

public final class AppLovinInitializer {
    public static void initSdk(Context context) {
        try {
            String sdkKey = DeviceUtil.getConfigValue("applovin.sdk.key");
            if (TextUtils.isEmpty(sdkKey)) {
                Logger.log("applovin", null, "sdk_key", "sdk_key is not configed!");
            } else {
                AdsAgent.defaultListener.onAdInit(new AdData("applovin", "sdk_key"), sdkKey);
                AppLovinSdk.initializeSdk(context);
            }
        } catch (Exception e) {
            // Any exception from reading the key or starting the SDK is reported as an ad error
            // and is not thrown to the caller.
            AdsAgent.defaultListener.onAdError(new AdData("applovin", "sdk_key"), "applovin sdk not found,if not use applovin, please ignore!", e);
        }
    }
}
