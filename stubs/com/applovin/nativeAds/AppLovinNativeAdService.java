// Stand-in for the AppLovin SDK's native ad service (com.applovin.nativeAds.AppLovinNativeAdService):
// no network; a batch of numbered text ads is made locally when the SDK has a key, else no fill.
// The ads carry no images (empty urls), so precaching has nothing to fetch.
package com.applovin.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    private final AppLovinSdk sdk;
    private int made;

    public AppLovinNativeAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        final boolean fill = sdk.hasKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fill) {
                listener.onNativeAdsFailedToLoad(1);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new TextAd(++made));
            }
            listener.onNativeAdsLoaded(ads);
        });
    }

    public void precacheResources(final AppLovinNativeAd ad, final AppLovinNativeAdPrecacheListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdImagesPrecached(ad));
    }

    private static final class TextAd implements AppLovinNativeAd {
        private final int number;

        TextAd(int number) {
            this.number = number;
        }

        public String getCtaText() {
            return "Install";
        }

        public String getTitle() {
            return "AppLovin native ad " + number;
        }

        public String getDescriptionText() {
            return "Description of AppLovin native ad " + number;
        }

        public String getIconUrl() {
            return "";
        }

        public String getImageUrl() {
            return "";
        }

        /** The SDK would open the ad's store page; there is none here. */
        public void launchClickTarget(Context context) {
        }
    }
}
