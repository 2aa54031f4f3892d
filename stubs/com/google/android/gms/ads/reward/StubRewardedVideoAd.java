// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// loads by unit id; show() plays the video on a dialog with the ad's text (standin.AdDialog) and
// reports opened, started and rewarded; a tap on it leaves the app, and closing it reports closed.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StubAds;

import standin.AdDialog;

public final class StubRewardedVideoAd implements RewardedVideoAd {

    private final Context context;
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public StubRewardedVideoAd(Context context) {
        this.context = context;
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        final boolean fill = StubAds.fills(adUnitId);
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                AdDialog.show(context, "AdMob video " + adUnitId,
                        v -> listener.onRewardedVideoAdLeftApplication(),
                        d -> listener.onRewardedVideoAdClosed());
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                // Rewards as soon as the dialog opens, while the SDK rewards only after the video
                // is watched through.
                listener.onRewarded(new RewardItem() {
                });
            }
        });
    }

    /**
     * Empty, as are pause and destroy, while the SDK's versions pause, resume and release the ad.
     */
    @Override
    public void resume(Context context) {
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void destroy(Context context) {
    }
}
