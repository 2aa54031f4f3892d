/*
 * Holds the state every network adapter shares: the stored ad data, a listener, the load flags and
 * a retry counter. Readiness ends in isShown, which is true when either ready or loaded is set,
 * and the name and enable checks read the stored ad. After a failure, reload schedules delayed
 * loads of the same ad on the main-thread handler until MAX_RETRIES is reached. The static helpers
 * read an SDK's version string and report a missing or low one to the default listener.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;

/**
 * The root of every network adapter. Adapters are singletons that the AdLifecycleManager registry
 * holds by network name and type. The adapters override one member under several names; each
 * group of names is routed to one, so a manager calls the first name of a group and reaches
 * whichever one the adapter overrides:
 * load: loadAd -> load; show: playAd -> show -> showAd; ready: isReady -> isAdReady -> isShown;
 * name: getName -> getAdType -> getPlatformName -> getNetworkName -> getAdNetworkName;
 * gate: isEnabled -> canLoad -> isConfigured -> checkId; destroy: onDestroy -> onActivityDestroy;
 * retry: reloadAd, onLoadError, onLoadFailed, reset and reloadNextLayer -> reload.
 */
public abstract class AbstractVungleAd {

    /** Tries of reload() after a failure before the adapter waits for the next requestLoad. */
    static final int MAX_RETRIES = 3;
    static final long RETRY_DELAY = 5000;

    public AdData adData;
    public AdData currentAd;
    /** One listener under the three names the adapters use; setListener fills all of them. */
    public AdCallback listener = AdsAgent.defaultListener;
    public AdCallback adListener = AdsAgent.defaultListener;
    public AdCallback callback = AdsAgent.defaultListener;
    public boolean ready;
    public boolean loaded;
    public boolean loading;
    public boolean shown;
    public boolean requesting;
    /** The last load's time, under both names the listeners write. */
    public long loadedTime;
    public long loadTime;
    /**
     * Counts the retries scheduled since the last requestLoad or reset. It is package-private so
     * AdLifecycleManager can set it back to zero.
     */
    int retries;

    public void setListener(AdCallback listener) {
        this.listener = listener;
        this.adListener = listener;
        this.callback = listener;
    }

    public void loadAd(AdData adData) {
        load(adData);
    }

    /**
     * Stores the ad to load. A null keeps the stored one: callers pass null to load it again.
     */
    public void load(AdData adData) {
        // Example: loadAd(null) after a first load keeps that ad in adData, so the name and id
        // checks still answer for it.
        if (adData != null) {
            this.adData = adData;
        }
    }

    public void show(String page) {
        showAd(page);
    }

    public void showAd(String page) {
    }

    public boolean isReady() {
        return isAdReady();
    }

    public boolean isAdReady() {
        return isShown();
    }

    public boolean isShown() {
        return ready || loaded;
    }

    /**
     * Ready for the type ("video", "interstitial") or the page given; an adapter of one type and
     * one placement answers isReady(). Managers ask this and play with playAd.
     */
    public boolean isAdReady(String type) {
        return isReady();
    }

    public void playAd(String type, String page) {
        show(page);
    }

    public String getName() {
        return getAdType();
    }

    public String getAdType() {
        return getPlatformName();
    }

    public String getPlatformName() {
        return getNetworkName();
    }

    public String getNetworkName() {
        return getAdNetworkName();
    }

    public String getAdNetworkName() {
        // This stays null until an ad is stored, so every name in this chain answers null for an
        // adapter that was never loaded.
        return adData != null ? adData.name : null;
    }

    /**
     * An adapter loads only with an ad and a non-empty id; an empty id in the config means no ad.
     */
    public boolean isEnabled() {
        return canLoad();
    }

    public boolean canLoad() {
        return isConfigured();
    }

    public boolean isConfigured() {
        return checkId();
    }

    public boolean checkId() {
        // TextUtils.isEmpty counts both null and "" as empty, so a missing id and an empty id both
        // turn the adapter off.
        return adData != null && !TextUtils.isEmpty(adData.adId);
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        onActivityDestroy(activity);
    }

    public void onActivityDestroy(Activity activity) {
    }

    /**
     * After a failed load: clears the flags and loads the same ad again after a delay, at most
     * MAX_RETRIES times until the next AdLifecycleManager.requestLoad.
     */
    public void reload() {
        ready = false;
        loaded = false;
        loading = false;
        // The flags above are cleared even when no retry follows, so the adapter reports not ready
        // after every failure. The cap ends the chain at three until retries is reset.
        if (adData == null || retries >= MAX_RETRIES) {
            return;
        }
        retries++;
        // The ad is captured now, so the delayed load restores the ad that failed even if adData
        // changes before it runs.
        final AdData data = adData;
        // The delay grows with each attempt: after the first failure retries is 1 and the load
        // waits 5000 ms; after the third it waits 15000 ms.
        ActivityHolder.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs on the main thread outside any caller's try, so an exception is caught
                // and logged here.
                try {
                    loadAd(data);
                } catch (Exception e) {
                    AdLog.logError("reload error", e);
                }
            }
        }, RETRY_DELAY * retries);
    }

    public void reloadAd() {
        reload();
    }

    public void onLoadError() {
        reload();
    }

    public void onLoadFailed() {
        reload();
    }

    public void reset() {
        reload();
    }

    public void reloadNextLayer() {
        reload();
    }

    /**
     * Reads the version string of an ad SDK (a static field of one of its classes) and checks it
     * against the lowest version the adapters work with.
     */
    public static void checkSdkVersion(String className, String fieldName, String minVersion, String name) {
        try {
            // getField finds only public fields, and get(null) works only for a static one. A
            // missing class or field, or any other exception, is reported as a version not found.
            Object version = Class.forName(className).getField(fieldName).get(null);
            compareVersion(String.valueOf(version), minVersion, name);
        } catch (Exception e) {
            AdsAgent.defaultListener.onAdError(new AdData(name, "sdk"), "sdk version not found", null);
        }
    }

    /**
     * Compares dotted versions part by part; reports an error when the actual one is lower.
     */
    public static boolean compareVersion(String actual, String minVersion, String name) {
        String[] actualParts = actual.split("\\.");
        String[] minParts = minVersion.split("\\.");
        for (int i = 0; i < Math.max(actualParts.length, minParts.length); i++) {
            // A missing part counts as 0, so "7.1" and "7.1.0" compare equal and the method
            // returns true.
            long actualPart = i < actualParts.length ? parseVersionPart(actualParts[i]) : 0;
            long minPart = i < minParts.length ? parseVersionPart(minParts[i]) : 0;
            // The first part that differs decides. "7.1.2" against "7.2" stops at 1 < 2, reports
            // the error and returns false; "8.0" against "7.9" returns true at once.
            if (actualPart != minPart) {
                if (actualPart < minPart) {
                    AdsAgent.defaultListener.onAdError(new AdData(name, "sdk"), "sdk version " + actual + " is lower than " + minVersion, null);
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    private static long parseVersionPart(String part) {
        try {
            // Only the leading digits are kept: "3-beta" gives 3. A part that starts with a
            // non-digit becomes empty and fails to parse, as does one too long for a long, so it
            // counts as 0.
            return Long.parseLong(part.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
