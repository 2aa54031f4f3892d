// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// one rewarded-video object per call.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.StubRewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /**
     * The SDK returns one shared instance, not a new one.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new StubRewardedVideoAd(context);
    }
}
