// Stand-in for the Audience Network SDK's com.facebook.ads.NativeAdsManager: loads a batch of
// NativeAd stand-ins (none for an empty placement id) and hands them out in turn. Callbacks are
// posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<NativeAd>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored here, unlike the SDK, which uses it to choose which media to fetch
     * for each ad.
     */
    public void loadAds(NativeAd.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                next = 0;
                for (int i = 0; i < count && !TextUtils.isEmpty(placementId); i++) {
                    NativeAd ad = new NativeAd(context, placementId);
                    ad.loaded = true;
                    ads.add(ad);
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.onAdError(new AdError(1, "No fill"));
                } else {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        return ads.get(next++ % ads.size());
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
