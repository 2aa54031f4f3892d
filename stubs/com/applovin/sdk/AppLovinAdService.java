// Stand-in for the AppLovin SDK's ad service (com.applovin.sdk.AppLovinAdService): no network; an
// ad is made locally when the SDK has a key, else the load fails with no fill.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        final boolean fill = sdk.hasKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.adReceived(new AppLovinAd(size));
            } else {
                listener.failedToReceiveAd(1);
            }
        });
    }
}
