/*
 * Maps each network name and ad type to one adapter singleton and drives those adapters for the
 * configured ads. init records the start time, looks for the analytics class, starts the AppLovin
 * SDK when its switch is on, and loads every configured ad. Each load sets the default listener on
 * the adapter and calls loadAd; native ads of network adnative go to NativeAdManager instead.
 * requestLoad and reset load ads again, and each activity event reaches every configured adapter
 * once.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

import com.dorvalia.one.ads.model.AdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry of network adapters and their life cycle: init() loads every ad of the config
 * through the adapter registered for its network and type, the activity events reach those
 * adapters, and requestLoad/reset load them again.
 */
public class AdLifecycleManager {

    /** The interstitial dialog on screen, if any. */
    public static Dialog activeAd;
    /** The analytics library; ad events are tracked only when it is present. */
    public static Object dataLibrary;

    /** type -> network name -> adapter singleton. */
    private static final Map<String, Map<String, AbstractVungleAd>> registry = new HashMap<String, Map<String, AbstractVungleAd>>();

    // One line per adapter: register(network name as in ad_config.json, ad type, singleton).
    static {
        register("admob", "banner", AdMobBannerAdapter.getInstance());
        register("admob", "interstitial", AdMobInterstitialAdapter.getInstance());
        register("admob", "native", AdMobNativeAdapter.getInstance());
        register("admob", "video", AdMobRewardedVideoAdapter.getInstance());
        register("appnext", "banner", AppnextBanner.getInstance());
        register("appnext", "interstitial", AppnextInterstitialAd.getInstance());
        register("appnext", "native", AppnextNativeAd.getInstance());
        register("appnext", "video", AppnextRewardedVideoAd.getInstance());
        register("annative", "interstitial", NativeInterstitialAd.getInstance());
        register("inneractive", "banner", InneractiveBanner.getInstance());
        register("axnative", "banner", AxNativeBannerManager.getInstance());
        register("axnative", "interstitial", AxNativeInterstitialManager.getInstance());
        register("adxmi", "interstitial", AxInterstitialManager.getInstance());
        register("mobvista", "interstitial", MobvistaInterstitialAd.getInstance());
        register("mobvista", "video", MobvistaRewardVideoAd.getInstance());
        register("batmobi", "banner", BatmobiBannerAd.getInstance());
        register("batmobi", "interstitial", BatmobiInterstitialAd.getInstance());
        register("batmobi", "native", BatmobiNativeAd.getInstance());
        register("applovin", "banner", BannerAd.getInstance());
        register("applovin", "interstitial", AppLovinInterstitial.getInstance());
        register("applovin", "video", AppLovinVideo.getInstance());
        register("applovin", "native", AppLovinNative.getInstance());
        // One provider serves both types, so it receives loads for interstitial and video ads
        // alike.
        register("nvungle", "interstitial", VungleInitializer.provider);
        register("nvungle", "video", VungleInitializer.provider);
        register("tapjoy", "video", TapjoyVideoProvider.getInstance());
        register("adcolony", "video", AdColonyAdapter.getInstance());
        register("facebook", "native", FacebookNativeAd.getInstance());
        register("fbidding", "interstitial", InterstitialBidManager.getInstance());
        register("facebook", "video", RewardedVideoManager.getInstance());
        register("ironsource", "interstitial", IronSourceInterstitial.getInstance());
        register("ironsource", "video", IronSourceRewardedVideo.getInstance());
        register("unity", "video", UnityVideoProvider.getInstance());
        register("fine_adboost", "banner", BannerAdProvider.getInstance());
        register("fine_adboost", "interstitial", InterstitialAdProvider.getInstance());
        register("fine_adboost", "native", NativeAdProvider.getInstance());
    }

    /**
     * A later register with the same type and name replaces the earlier adapter.
     */
    public static void register(String name, String type, AbstractVungleAd adapter) {
        Map<String, AbstractVungleAd> adapters = registry.get(type);
        if (adapters == null) {
            adapters = new HashMap<String, AbstractVungleAd>();
            registry.put(type, adapters);
        }
        adapters.put(name, adapter);
    }

    /** The configured ads of the type, in priority order. */
    static List<AdData> configured(String type) {
        List<AdData> list = AdConfigHolder.getInstance().ads.get(type);
        // Returns the config's own list when present; a type absent from the config gives a new
        // empty list.
        return list == null ? new ArrayList<AdData>() : list;
    }

    /** The adapter of the ad's network and type, or null when none is registered. */
    static AbstractVungleAd adapter(AdData adData) {
        Map<String, AbstractVungleAd> adapters = registry.get(adData.type);
        // Example: an ad of type "video" and name "unity" finds the unity video adapter, while an
        // unregistered pair such as adnative native gives null.
        return adapters == null ? null : adapters.get(adData.name);
    }

    /** The adapters of the configured ads of the type, in priority order. */
    static List<AbstractVungleAd> adapters(String type) {
        List<AbstractVungleAd> list = new ArrayList<AbstractVungleAd>();
        for (AdData adData : configured(type)) {
            AbstractVungleAd adapter = adapter(adData);
            // An adapter configured for several ads of the type is listed once, at its first
            // position.
            if (adapter != null && !list.contains(adapter)) {
                list.add(adapter);
            }
        }
        return list;
    }

    private static List<AbstractVungleAd> all() {
        List<AbstractVungleAd> list = new ArrayList<AbstractVungleAd>();
        // Every configured type is walked, so an adapter configured for two types, such as
        // VungleInitializer.provider, still receives each event once.
        for (String type : AdConfigHolder.getInstance().ads.keySet()) {
            for (AbstractVungleAd adapter : adapters(type)) {
                if (!list.contains(adapter)) {
                    list.add(adapter);
                }
            }
        }
        return list;
    }

    public static void init() {
        // Taken first, so the start is marked before any ad loads.
        AdTimer.startTime = System.currentTimeMillis();
        try {
            // Only the presence of the class is checked; the Class object itself is kept as the
            // marker.
            dataLibrary = Class.forName("com.dorvalia.one.data.DataAgent");
        } catch (ClassNotFoundException e) {
            dataLibrary = null;
        }
        // Called before loadAll, so initSdk has run before any AppLovin adapter's load is called.
        if (AdNetworkSwitch.isEnabled("applovin")) {
            AppLovinInitializer.initSdk(AppContext.context);
        }
        loadAll();
    }

    private static void loadAll() {
        for (String type : AdConfigHolder.getInstance().ads.keySet()) {
            for (AdData adData : configured(type)) {
                // An adapter configured for several ads is loaded once per ad, in config order.
                load(adData);
            }
        }
    }

    private static void load(AdData adData) {
        try {
            // These native ads have no registered adapter and go to NativeAdManager with the
            // default listener instead.
            if ("native".equals(adData.type) && "adnative".equals(adData.name)) {
                NativeAdManager.getInstance().loadAd(adData, AdsAgent.defaultListener);
                return;
            }
            AbstractVungleAd adapter = adapter(adData);
            if (adapter == null) {
                AdLog.logWarning("no adapter for " + adData.name + " " + adData.type);
                return;
            }
            // The listener is set before the load so that events raised during loadAd already
            // reach the default listener.
            adapter.setListener(AdsAgent.defaultListener);
            adapter.loadAd(adData);
        } catch (Exception e) {
            // The exception is caught per ad, so one failing network does not stop the ads after
            // it.
            AdLog.logError("load " + adData.name + " " + adData.type + " error", e);
        }
    }

    /** Loads again every ad of the type that is not ready. */
    public static void requestLoad(String type) {
        for (AdData adData : configured(type)) {
            AbstractVungleAd adapter = adapter(adData);
            if (adapter != null) {
                // Retries are set back to zero even for a ready adapter, so its next failure gets
                // the full MAX_RETRIES again.
                adapter.retries = 0;
                if (adapter.isReady()) {
                    continue;
                }
            } else if ("adnative".equals(adData.name) && NativeAdManager.getInstance().updateReady()) {
                continue;
            }
            load(adData);
        }
    }

    /** Drops the ad state of every adapter and loads all ads again. */
    public static void reset() {
        for (AbstractVungleAd adapter : all()) {
            // The flags are cleared directly rather than through reload, which would schedule
            // delayed loads on top of loadAll.
            adapter.ready = false;
            adapter.loaded = false;
            adapter.loading = false;
            adapter.retries = 0;
        }
        loadAll();
    }

    public static void onResume(Activity activity) {
        // Only adapters of configured ads receive the events; a registered adapter with no ad in
        // the config gets none.
        for (AbstractVungleAd adapter : all()) {
            // Each adapter is called in its own try, so an exception in one still lets the rest
            // run.
            try {
                adapter.onResume(activity);
            } catch (Exception e) {
                AdLog.logError("onResume error", e);
            }
        }
    }

    public static void onPause(Activity activity) {
        for (AbstractVungleAd adapter : all()) {
            try {
                adapter.onPause(activity);
            } catch (Exception e) {
                AdLog.logError("onPause error", e);
            }
        }
    }

    public static void onDestroy(Activity activity) {
        for (AbstractVungleAd adapter : all()) {
            try {
                adapter.onDestroy(activity);
            } catch (Exception e) {
                AdLog.logError("onDestroy error", e);
            }
        }
    }
}
