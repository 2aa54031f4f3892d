// Stand-in for the Appnext SDK's native API com.appnext.appnextsdk.API.AppnextAPI: no network; a
// non-empty placement id fills every request, an empty one fails. Callbacks are posted to the main looper.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;

public class AppnextAPI {

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    private final String placementId;
    private AppnextAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(final AppnextAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError("No Ads");
                    return;
                }
                ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
                for (int i = 1; i <= request.count; i++) {
                    ads.add(new AppnextAd("Appnext ad " + i));
                }
                listener.onAdsLoaded(ads);
            }
        });
    }

    /**
     * Both methods are empty in this stub, while Appnext's adClicked opens the ad's target and
     * adImpression reports the view.
     */
    public void adClicked(AppnextAd ad) {
    }

    public void adImpression(AppnextAd ad) {
    }
}
