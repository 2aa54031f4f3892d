// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColony): no network. configure needs an app id;
// a request fills for a zone given to configure and is not filled otherwise; the reward listener
// gets each shown ad's reward. Callbacks go to the main looper.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();
    static Activity activity;
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity current, String appId, String... zoneIds) {
        if (current == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        activity = current;
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
        return true;
    }
}
