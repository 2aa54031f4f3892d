/*
 * Static entry point the host app calls. init loads configuration and sets up the networks, the
 * Activity lifecycle methods forward to the lifecycle, banner and native managers, and most show,
 * hide and load calls are posted to the UI thread. A home-key watcher is registered in onResume
 * and unregistered in onPause. A home press sets switchPending, and the next onResume shows the
 * "switchin" interstitial once, provided switching is enabled and no ad dialog is showing. The
 * setters only write static configuration; setVersionCheckEnabled, for example, has an effect only
 * if it is called before init.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.model.CustomAdData;

import java.util.List;

public final class AdsAgent {

    /**
     * showInterstitialAt sets this on the first "home" request, before checking readiness. This
     * class never resets it, so one attempt is made even if nothing was loaded.
     */
    public static boolean homeShown = false;
    /**
     * Set by SwitchInListener on a home-key press, consumed by onResume and cleared by onCreate.
     */
    static boolean switchPending = false;

    /**
     * One shared listener: setListener swaps only its delegate and never replaces the instance.
     */
    public static final AdEventListener2 defaultListener = new AdEventListener2();
    /**
     * Replaced on every onResume, and onPause unregisters the current one.
     */
    private static SystemDialogWatcher homeKeyWatcher;

    /**
     * All three steps share one try block, so if configuration loading throws, the network setup
     * and lifecycle init are skipped and the exception is only logged.
     */
    public static void init(Context context) {
        try {
            AdConfigHolder.load();
            initThirdPartySdks();
            AdLifecycleManager.init();
        } catch (Exception e) {
            AdLog.logException(e);
        }
    }

    // checks the versions of the bundled third-party ad SDKs
    private static void initThirdPartySdks() {
        // "nvungle" is initialised whether or not the versions are checked.
        if (AdNetworkSwitch.isEnabled("nvungle")) {
            VungleInitializer.init();
        }
        // The version checks run only if setVersionCheckEnabled(true) was called first. Each
        // network is also gated by its own switch.
        if(VirtualItemHolder.versionCheckEnabled) {
            if (AdNetworkSwitch.isEnabled("facebook")) {
                AbstractVungleAd.checkSdkVersion("com.facebook.ads.BuildConfig", "VERSION_NAME", "4.27.0", "facebook");
            }
            
            if (AdNetworkSwitch.isEnabled("unity")) {
                AbstractVungleAd.checkSdkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "2.0.8", "unity");
            }
            
            if (AdNetworkSwitch.isEnabled("admob")) {
                AbstractVungleAd.compareVersion(String.valueOf(DeviceUtil.getMetaData("com.google.android.gms.version")), "11400000", "admob");
            }
        }
    }

    public static void onCreate(Activity activity) {
        try {
            AdSize.init(activity);
            // Drops any home press recorded before this activity was created, so it cannot trigger
            // a switch-in interstitial here.
            switchPending = false;
            
            BannerManager.onCreate(activity);
            NativeManager.onCreate(activity);
            
        } catch (Exception e) {
            AdLog.logError("AdsAgent onCreate error==>", e);
        }
    }

    public static void onResume(Activity activity) {
        try {
            AdLifecycleManager.onResume(activity);
            // Each resume builds a fresh watcher bound to this activity. onPause must run before
            // the next onResume, or the earlier receiver loses its reference while still
            // registered.
            homeKeyWatcher = new SystemDialogWatcher(activity);
            homeKeyWatcher.setHomeKeyCallback(new SwitchInListener());
            homeKeyWatcher.register();

            // after returning from the home key, show the switch-in interstitial
            if (AdLifecycleManager.activeAd != null ? !AdLifecycleManager.activeAd.isShowing() : true) {
                if (VirtualItemHolder.switchEnabled && switchPending) {
                    // Cleared before the filter check, so a filtered switch-in is consumed and not
                    // retried on the next resume.
                    switchPending = false;
                    if (!AdSwitchFilter.isFiltered("interstitial", "switchin", null)) {
                        AdLog.logDebug("interstitial page==>switch action==>show");
                        showInterstitialAt("switchin", 0);
                    }
                }
            }
            
        } catch (Exception e) {
            AdLog.logError("AdsAgent onResume error==>", e);
        }
    }

    public static void onPause(Activity activity) {
        try {
            AdLifecycleManager.onPause(activity);
            if(homeKeyWatcher != null) {
                homeKeyWatcher.setHomeKeyCallback(null);
                homeKeyWatcher.unregister();
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent onPause error==>", e);
        }
    }

    public static void onDestroy(Activity activity) {
        try {
            AdLifecycleManager.onDestroy(activity);
            
            BannerManager.onDestroy(activity);
            NativeManager.onDestroy(activity);
            
        } catch (Exception e) {
            AdLog.logError("AdsAgent onDestroy error!", e);
        }
    }

    /**
     * 1 selects native and 2 selects banner; any other value returns false.
     */
    public static boolean isReady(int type, String page) {
        if(type == 1) {
            return isNativeReady(page);
        }else if(type == 2) {
            return isBannerReady(page);
        }

        return false;
    }

    /**
     * Returns true only if the timer is enabled, the start-up delay has passed and the type and
     * page pair is not filtered.
     */
    public static boolean canShow(String page, String type) {
        return AdTimer.enabled && !isDelay() && !AdSwitchFilter.isFiltered(type, page, null);
    }

    /**
     * When the interstitial is not ready, this also calls isInterstitialLoaded and canShowVideo
     * and ignores their results. canShowVideo at least asks the lifecycle manager to load a video.
     */
    public static boolean canShowInterstitial(String tag) {
        boolean interstitialOK = InterstitialAdManager.isReady(tag);
        if (!interstitialOK) {
            isInterstitialLoaded(tag);
            canShowVideo(tag);
        }
        
        return interstitialOK;
    }

    public static boolean canShowVideo(String page) {
        boolean videoOK = VideoManager.getInstance().isReady(page);
        if (!videoOK) {
            AdLifecycleManager.requestLoad("video");
        }
        
        return videoOK;
    }

    public static boolean isNativeReady(String page) {
        return NativeManager.getInstance().isReady(page);
    }

    /**
     * The page is ignored because banner readiness is not tracked per page.
     */
    public static boolean isBannerReady(String page) {
        return BannerManager.getInstance().isReady();
    }

    public static boolean isInterstitialLoaded(String page) {
        return InterstitialManager2.getInstance().isReady(page);
    }

    /**
     * True while delay is enabled and fewer than delaySeconds have passed since AdTimer.startTime.
     * For example, with delaySeconds 30 and a start 10 000 ms ago, 10 000 < 30 000 gives true. Any
     * exception counts as no delay.
     */
    public static boolean isDelay() {
        try {
            if (AppContext.settings.isDelayEnabled() && System.currentTimeMillis() - AdTimer.startTime < AdConfigHolder.getInstance().delaySeconds * 1000) {
                AdLog.logDebug("ad is delay");
                return true;
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent isDelay error", e);
        }
        
        return false;
    }

    /**
     * Goes through InterstitialAdManager, while showInterstitialAt and showInterstitialWithOptions
     * use InterstitialManager2.
     */
    public static void showInterstitial(String tag) {
        try {
            if (canShowInterstitial(tag)) {
                InterstitialAdManager.getInstance().show(tag);
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent showInterstitial error! with adListener", e);
        }
    }

    public static void showVideo(String page) {
        try {
            if (canShowVideo(page)) {
                VideoManager.getInstance().show(page);
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent showVideo error! with adListener", e);
        }
    }

    /**
     * No readiness check is made here, unlike showNative; the task runs on the UI thread.
     */
    public static void showBanner(Activity activity, int rate) {
        activity.runOnUiThread(new ShowBannerTask(activity, rate));
    }

    /**
     * Readiness is checked on the caller's thread, and only then is the show posted to the UI
     * thread.
     */
    public static void showNative(Activity activity, int left, int top, int width, int height, String page) {
        try {
            if (isNativeReady(page)) {
                activity.runOnUiThread(new ShowNativeTask(activity, left, top, width, height, page));
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent showNative error", e);
        }
    }

    public static void hideAllBanners(Activity activity) {
        activity.runOnUiThread(new HideBannerTask());
    }

    /**
     * Closes the interstitial dialog on screen, if any, through the adapter that shows it, as the
     * user's close does.
     */
    public static void hideInterstitial(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dialog dialog = AdLifecycleManager.activeAd;
                    if (dialog instanceof NativeInterstitialAd.InterstitialDialog && dialog.isShowing()) {
                        NativeInterstitialAd.getInstance().closeAd();
                    } else if (dialog instanceof AxNativeInterstitialManager.InterstitialDialog && dialog.isShowing()) {
                        AxNativeInterstitialManager.getInstance().finishAd();
                    }
                } catch (Exception e) {
                    AdLog.logError("AdsAgent hideInterstitial error", e);
                }
            }
        });
    }

    public static void hideNative(Activity activity) {
        activity.runOnUiThread(new HideNativeTask());
    }

    public static void loadBanner(Activity activity) {
        activity.runOnUiThread(new LoadBannerTask(activity));
    }

    public static void loadNativeAd(Activity activity) {
        activity.runOnUiThread(new LoadNativeTask(activity));
    }

    /**
     * "home" is latched through homeShown; every other page is shown each time its interstitial is
     * loaded.
     */
    public static void showInterstitialAt(String page, int showType) {
        if("home".equals(page)) {
            if(homeShown) {
                return;
            }
            homeShown = true;
        }
        
        try {
            if (isInterstitialLoaded(page)) {
                InterstitialManager2.getInstance().show(page, showType);
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent showInterstitial error! with adListener", e);
        }
    }

    /**
     * Same as showInterstitialAt but without the "home" latch; the gap and start-position options
     * pass straight through to the manager.
     */
    public static void showInterstitialWithOptions(boolean isGap, int startPos, String page, int showType) {
        try {
            if (isInterstitialLoaded(page)) {
               InterstitialManager2.getInstance().showWithOptions(isGap, startPos, page, showType);
            }
        } catch (Exception e) {
            AdLog.logError("AdsAgent showInterstitial error! with adListener", e);
        }
    }

    public static void showNativeInView(ViewGroup parent, int adKind, String adType) {
        NativeManager.showInView(parent, adKind, adType);
    }

    public static void setUnityZoneId(String placementId) {
        VirtualItemHolder.unityPlacementId = placementId;
    }

    public static void setAdmobTestId(String testDeviceId) {
        AdConfig3.testDeviceId = testDeviceId;
    }

    public static void setProductId(String productId) {
        VirtualItemHolder.productId = productId;
    }

    public static void setFacebookTestId(String testDeviceId) {
        VirtualItemHolder.testDeviceId = testDeviceId;
    }

    public static void setMobvistaRewardId(String rewardId) {
        AdConfig3.mobvistaRewardId = rewardId;
    }

    public static void setLevel(int level) {
        AdTimer.level = level;
    }

    /**
     * A null listener stops forwarding, but logging and tracking continue.
     */
    public static void setListener(AdCallback listener) {
        defaultListener.delegate = listener;
    }

    public static void setNoActivity(boolean noActivity) {
        VirtualItemHolder.noActivity = noActivity;
    }

    public static void setSwitchEnabled(boolean enabled) {
        VirtualItemHolder.switchEnabled = enabled;
    }

    public static void setVersionCheckEnabled(boolean enabled) {
        VirtualItemHolder.versionCheckEnabled = enabled;
    }

    public static void setFacebookAnalytics(boolean facebookAnalytics) {
        VirtualItemHolder.facebookAnalytics = facebookAnalytics;
    }

    public static void setScreenDirection(int screenDirection) {
        VirtualItemHolder.screenDirection = screenDirection;
    }

    public static void setUmengAnalyticsType(int type) {
        VirtualItemHolder.umengAnalyticsType = type;
    }

    public static void setTransparentNavBar(boolean transparent) {
        VirtualItemHolder.transparentNavBar = transparent;
    }

    public static void setNativeBackgroundColor(int color) {
        VirtualItemHolder.nativeBackgroundColor = color;
    }

    public static List<CustomAdData> getNativeAds(String tag, int count) {
        return CustomAdData.getNativeData(tag, count);
    }
    
    /**
     * A null tag asks CustomAdData for native data regardless of tag.
     */
    public static List<CustomAdData> getAllNativeAds(int count) {
        return CustomAdData.getNativeData(null, count);
    }
    
}
