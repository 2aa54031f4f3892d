// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdk): no network. Like the SDK, it takes
// its key from the manifest meta-data "applovin.sdk.key"; without a key no ad fills.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private String sdkKey;
    private final AppLovinAdService adService = new AppLovinAdService(this);
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService(this);

    /** Reads the key again on every call, as the manifest may differ from one start to the next. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            instance.sdkKey = metaData == null ? null : metaData.getString("applovin.sdk.key");
        } catch (PackageManager.NameNotFoundException e) {
            instance.sdkKey = null;
        }
        return instance;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    /** Whether ads can fill: the manifest gave a key. */
    public boolean hasKey() {
        return !TextUtils.isEmpty(sdkKey);
    }
}
