/*
 * Initializes the IronSource SDK for interstitial and rewarded video units, guarded by a lock and
 * the IronSourceState flag, and forwards activity pause and resume to the SDK.
 */
package app.ads;

import android.app.Activity;

import com.dorvalia.one.ads.model.AdData;
import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource
 */
public class IronSourceManager {
    static Object lock = new Object();

    public static void init(String appKey) {
        synchronized (lock) {
            // The flag is set before the SDK call, so a failed init is reported but never retried,
            // and onAdInit is still sent afterwards.
            if (!IronSourceState.initialized) {
                IronSourceState.initialized = true;
                try {
                    IronSource.init(ActivityHolder.activity, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
                } catch (Exception e) {
                    AdsAgent.defaultListener.onAdError(new AdData("ironsource", "SDK"), "init failed!", e);
                }
                AdsAgent.defaultListener.onAdInit(new AdData("ironsource", "SDK"), appKey);
            }
        }
    }

    /**
     * Exceptions from the SDK are swallowed, so lifecycle forwarding never throws into the caller.
     */
    public static void onPause(Activity activity) {
        try {
            IronSource.onPause(activity);
        } catch (Exception e) {
        }
    }

    public static void onResume(Activity activity) {
        try {
            IronSource.onResume(activity);
        } catch (Exception e) {
        }
    }
}
