// Stand-in for the Unity Ads SDK's static com.unity3d.ads.UnityAds: no network. initialize with a
// non-empty game id makes every placement ready (reported for the default one), an empty id fails.
// show plays the video on a dialog over the activity with the ad's text (standin.AdDialog) and
// reports its start; a tap on it is a click, and closing it reports a completed finish, after
// which the placement is ready again. Callbacks are posted to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import standin.AdDialog;

/**
 * FinishState has only COMPLETED and UnityAdsError only two values, where Unity Ads also has
 * SKIPPED, ERROR and more error kinds. Any non-empty placement id counts as ready here, while
 * Unity Ads reports unknown placements as not ready.
 */
public class UnityAds {
    static final String DEFAULT_PLACEMENT = "video";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static String showing;

    public enum UnityAdsError {
        INVALID_ARGUMENT, SHOW_ERROR
    }

    public enum FinishState {
        COMPLETED
    }

    public static void initialize(Activity activity, final String gameId, IUnityAdsListener unityListener) {
        listener = unityListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
                    return;
                }
                initialized = true;
                listener.onUnityAdsReady(DEFAULT_PLACEMENT);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return isReady(DEFAULT_PLACEMENT);
    }

    public static boolean isReady(String placementId) {
        return initialized && showing == null && !TextUtils.isEmpty(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(final Activity activity, final String placementId) {
        final boolean ready = isReady(placementId) && activity != null;
        if (ready) {
            showing = placementId;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ready) {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement " + placementId + " is not ready");
                    return;
                }
                AdDialog.show(activity, "Unity video " + placementId, v -> {
                    if (listener instanceof IUnityAdsExtendedListener) {
                        ((IUnityAdsExtendedListener) listener).onUnityAdsClick(placementId);
                    }
                }, d -> {
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                    showing = null;
                    listener.onUnityAdsReady(placementId);
                });
                listener.onUnityAdsStart(placementId);
            }
        });
    }
}
