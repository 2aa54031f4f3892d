// Stand-in for the Batmobi SDK's entry com.mnt.MntLib (ad service, not rebuilt): init keeps the app
// key; a load before init is an error, one with no placement id is no fill (null), else it delivers
// a banner, an interstitial or a batch of native ads (MntAdConfig.adsNum) by the build's type.
package com.mnt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MntLib {
    private static String appKey;
    private static MntAdConfig config;

    public static void init(Context context, String key, MntAdConfig adConfig) {
        if (context == null || TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("batmobi: context and app key are required");
        }
        appKey = key;
        config = adConfig;
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static void load(final MntBuild build) {
        final boolean started = isInitialized();
        final int count = config == null ? 1 : config.adsNum;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                build.listener.onAdError(new AdError(1001, "sdk not init"));
            } else if (TextUtils.isEmpty(build.placementId)) {
                build.listener.onAdLoadFinish(null);
            } else if (build.type == MntAdType.NATIVE.getType()) {
                build.listener.onAdLoadFinish(new MntNative(build, count));
            } else if (build.type == MntAdType.INTERSTITIAL_320X480.getType()) {
                build.listener.onAdLoadFinish(new MntInterstitial(build));
            } else {
                build.listener.onAdLoadFinish(new MntBanner(build));
            }
        });
    }
}
