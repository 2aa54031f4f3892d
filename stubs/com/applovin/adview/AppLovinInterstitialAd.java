// Stand-in for the AppLovin SDK's interstitial factory (com.applovin.adview.AppLovinInterstitialAd):
// the dialog it makes shows a loaded ad on a local screen (AdScreen).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /**
     * The sdk argument goes unused in this stub, unlike AppLovin, which builds the dialog from it.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, final Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener display;
            private AppLovinAdClickListener click;
            private AppLovinAdVideoPlaybackListener playback;

            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                display = listener;
            }

            public void setAdClickListener(AppLovinAdClickListener listener) {
                click = listener;
            }

            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
                playback = listener;
            }

            public void showAndRender(AppLovinAd ad) {
                AdScreen.show(context, ad, null, playback, display, click);
            }
        };
    }
}
