/*
 * Drives Unity Ads video for a single-instance provider through one shared UnityAdsCallback. load
 * only starts the SDK. Once UnityAds reports itself initialized, load merely clears the
 * initializing flag, and success is then announced by onUnityAdsReady. showAd and isReady use
 * VirtualItemHolder.unityPlacementId when it is set, and the SDK's default placement otherwise.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.webview.WebView;

public final class UnityVideoProvider extends AbstractVideoAd {
    private static UnityVideoProvider instance = new UnityVideoProvider();
    final UnityAdsCallback unityListener = new UnityAdsCallback();
    /**
     * Blocks a second initialize while one is pending; cleared on ready, on an SDK error, on a
     * throw, or when load finds the SDK initialized.
     */
    private boolean initializing = false;

    private UnityVideoProvider() {
    }

    public static UnityVideoProvider getInstance() {
        return instance;
    }

    @Override
    public void load(AdData adData) {
        super.load(adData);
        if (checkId()) {
            if (UnityAds.isInitialized()) {
                // Once initialized, load makes no further request and reports nothing.
                initializing = false;
            } else {
                if (!initializing) {
                    try {
                        initializing = true;
                        Activity activity = ActivityHolder.activity;
                        // WebView content debugging exists only from API 19 on, and is turned on
                        // only in a debuggable build.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (AppContext.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            WebView.setWebContentsDebuggingEnabled(true);
                        }
                        listener.onAdInit(this.adData, this.adData.adId);
                        listener.onAdStartLoad(this.adData);
                        UnityAds.initialize(activity, this.adData.adId, unityListener);
                    } catch (Exception e) {
                        // Cleared on a throw so that a later load can try to initialize again.
                        initializing = false;
                        listener.onAdError(this.adData, "Unity Init Exception!", e);
                    }
                }
            }
        }
    }

    @Override
    public void showAd(String page) {
        try {
            adData.page = page;
            Activity activity = ActivityHolder.activity;
            // Example: with a placement id set but not ready, the SDK's default placement is shown
            // instead.
            if (!TextUtils.isEmpty(VirtualItemHolder.unityPlacementId) && UnityAds.isReady(VirtualItemHolder.unityPlacementId)) {
                UnityAds.show(activity, VirtualItemHolder.unityPlacementId);
            } else {
                UnityAds.show(activity);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "show Video error!", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            if (!TextUtils.isEmpty(VirtualItemHolder.unityPlacementId)) {
                return UnityAds.isReady(VirtualItemHolder.unityPlacementId);
            } else {
                return UnityAds.isReady();
            }
        } catch (Exception e) {
            // A throw is reported and treated as not ready.
            listener.onAdError(adData, "Unity ready Exception!", e);
        }
        return false;
    }

    @Override
    public String getAdType() {
        return "unity";
    }

    /**
     * Non-static, so every event reads the outer provider's listener and adData as they are when
     * it arrives, including the page that showAd stored.
     */
    class UnityAdsCallback implements IUnityAdsExtendedListener {

        private UnityAdsCallback() {
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            listener.onAdClicked(adData);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            listener.onAdError(adData, message, null);
            // Clearing initializing lets a later load initialize again; reload is then requested
            // at once.
            initializing = false;
            reload();
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            AdLog.log(adData.name, adData.type, adData.page, "zoneId=" + zoneId);
            // Only a completed view is rewarded, reported before the close; any other finish state
            // reports only the close.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                listener.onRewarded(adData);
            }
            listener.onAdClosed(adData);
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            AdLog.log(adData.name, adData.type, adData.page, "zoneId=" + placementId);
            // Fires for any placement id, not only VirtualItemHolder.unityPlacementId.
            listener.onAdLoadSucceeded(adData, UnityVideoProvider.getInstance());
            initializing = false;
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            listener.onAdShow(adData);
        }
    }
}
