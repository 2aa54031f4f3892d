// Stand-in for the AppLovin SDK's rewarded video (com.applovin.adview.AppLovinIncentivizedInterstitial):
// preload makes an ad locally (no fill without an SDK key); show plays it on a local screen
// (AdScreen) and leaves nothing ready until the next preload.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(AppLovinSdk.getInstance(context));
    }

    public void preload(final AppLovinAdLoadListener listener) {
        final boolean fill = sdk.hasKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                ad = new AppLovinAd(AppLovinAdSize.INTERSTITIAL);
                if (listener != null) {
                    listener.adReceived(ad);
                }
            } else if (listener != null) {
                listener.failedToReceiveAd(1);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        if (ad != null) {
            AdScreen.show(context, ad, reward, playback, display, click);
            ad = null;
        }
    }
}
