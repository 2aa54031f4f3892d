// Stand-in for the IronSource SDK's static com.ironsource.mediationsdk.IronSource: no network.
// After init with a non-empty app key, loadInterstitial loads and a rewarded video is available
// (the SDK loads videos by itself, and again after each one is shown); without init, or with an
// empty key, loads fail and no video is available. Ads show only while an activity is resumed
// (init's activity, then onResume/onPause), on a dialog with the ad's text over it that stays
// until the user closes it; a tap on the interstitial is a click. Callbacks are posted to the
// main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;

import standin.AdDialog;

public class IronSource {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static List<AD_UNIT> adUnits;
    private static Activity activity;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean videoAvailable;

    public enum AD_UNIT {
        INTERSTITIAL, REWARDED_VIDEO
    }

    public static void init(Activity initActivity, String key, AD_UNIT... units) {
        activity = initActivity;
        appKey = key;
        adUnits = Arrays.asList(units);
        updateVideoAvailability();
    }

    private static boolean initialized(AD_UNIT unit) {
        return !TextUtils.isEmpty(appKey) && adUnits.contains(unit);
    }

    public static void onResume(Activity resumed) {
        activity = resumed;
    }

    public static void onPause(Activity paused) {
        if (activity == paused) {
            activity = null;
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = initialized(AD_UNIT.INTERSTITIAL);
                if (interstitialListener == null) {
                    return;
                }
                if (interstitialReady) {
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(1, "not initialised"));
                }
            }
        });
    }

    public static void showInterstitial() {
        final Activity screen = activity;
        final boolean show = interstitialReady && screen != null;
        interstitialReady &= !show;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener == null) {
                    return;
                }
                if (!show) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(2, "nothing to show"));
                    return;
                }
                AdDialog.show(screen, "IronSource interstitial",
                        v -> interstitialListener.onInterstitialAdClicked(),
                        d -> interstitialListener.onInterstitialAdClosed());
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        updateVideoAvailability();
    }

    private static void updateVideoAvailability() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoAvailable = initialized(AD_UNIT.REWARDED_VIDEO);
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(videoAvailable);
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return videoAvailable;
    }

    public static void showRewardedVideo() {
        final Activity screen = activity;
        final boolean show = videoAvailable && screen != null;
        videoAvailable &= !show;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener == null) {
                    return;
                }
                if (!show) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(2, "nothing to show"));
                    return;
                }
                AdDialog.show(screen, "IronSource video", null, d -> {
                    rewardedVideoListener.onRewardedVideoAdClosed();
                    updateVideoAvailability();
                });
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
                // Ended and rewarded come at once as the dialog opens; the SDK sends them only
                // after the video plays through.
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            }
        });
    }
}
