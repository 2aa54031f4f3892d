/*
 * Loads batches of Facebook native ads through one NativeAdsManager and hands them out one at a
 * time, moving through the configured ad-id layers when loads fail. loadAd reads the per-network
 * timeout limit and resets and picks a layer when given new data. It also rebuilds the manager if
 * the ad id changed and posts an AdsManagerLoadTask to the main handler. On error,
 * NativeAdsLoadListener calls retryLoad, which either counts another attempt on the same layer or
 * moves to the next one, then calls loadAd with null data. nextAd counts down the batch and starts
 * a refill when it runs out.
 */
package app.ads;

import android.text.TextUtils;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.dorvalia.one.ads.model.AdData;

import org.json.JSONObject;

/**
 * Singleton that owns one NativeAdsManager batch. maxCount is both the batch size given to
 * NativeAdsManager and the number of ads handed out before a refill.
 */
public class NativeAdManager2 {

    protected AdLayer currentLayer;
    /**
     * Index into adData.adIds of the layer in use; reset to 0 by every loadAd that is given data.
     */
    protected int layerIndex = 0;
    protected int layerCount = 0;
    /**
     * How many retries a layer gets before retryLoad moves on; 3 unless the timeout config sets
     * another value.
     */
    protected int timeoutLimit = 3;
    protected int timeoutCount = 0;
    private final int maxCount = 5;

    AdCallback listener;
    AdData adData;
    /**
     * Reset to 5 by NativeAdsLoadListener after each successful batch.
     */
    int remainingCount = maxCount;
    NativeAdsManager manager;
    /** The ad id the manager was created with. */
    private String managerId;
    /**
     * While loaded is set, loadAd returns early. It is cleared when nextAd uses up the batch or
     * when a load fails.
     */
    boolean loading, loaded;
    private static NativeAdManager2 instance = new NativeAdManager2();

    private NativeAdManager2() {

    }

    public static NativeAdManager2 getInstance() {
        return instance;
    }

    private NativeAdsManager.Listener createListener() {

        return new NativeAdsLoadListener(this);
    }

    public synchronized void loadAd(AdData data, AdCallback listener) {
        // The limit is read only when data is given, so retries with null data keep it. optInt
        // gives 0 for a key the config lacks.
        if(data != null && AdConfigHolder.getInstance().timeoutConfig != null) {
            JSONObject config = AdConfigHolder.getInstance().timeoutConfig.get("facebook");
            if(config != null) {
                if(config.has("facebook")) {
                    timeoutLimit = config.optInt("facebook");
                } else {
                    timeoutLimit = config.optInt("default");
                }
            } else {
                timeoutLimit = 3;
            }
        }

        if (data != null) {
            // New data resets the layer position. With loadMode 0, layerCount stays 0 and the adId
            // already on the data is used as it is.
            layerIndex = 0;
            layerCount = 0;
            adData = data;
            if (AdConfigHolder.getInstance().loadMode != 0) {
                if (adData.adIds != null && adData.adIds.size() > 0) {
                    layerCount = adData.adIds.size();
                }
            }
        }
        if (layerCount > 0) {
            if (AdConfigManager.getInstance().isLayered("native", adData.name)) {
                // A layered placement uses the entry at layerIndex, which retryLoad advances.
                // Otherwise, loadMode 2 always uses the last entry.
                currentLayer = adData.adIds.get(layerIndex);
                adData.adId = currentLayer.adId;
                adData.layerName = currentLayer.layerName;
            } else if (AdConfigHolder.getInstance().loadMode == 2) {
                currentLayer = adData.adIds.get(layerCount - 1);
                adData.adId = currentLayer.adId;
                adData.layerName = currentLayer.layerName;
            }
        }

        // The listener is stored before the early return, so a load already in flight reports to
        // the newest listener.
        this.listener = listener;
        if (loading || loaded) return;

        if (adData == null) {
            this.listener.onAdError(new AdData("facebook", "native"), "adData is null!", null);
            return;
        }
        final String id = adData.adId;
        if (TextUtils.isEmpty(id)) {
            this.listener.onAdError(new AdData("facebook", "native"), "id is null!", null);
            return;
        }
        if (!TextUtils.isEmpty(VirtualItemHolder.testDeviceId))
            AdSettings.addTestDevice(VirtualItemHolder.testDeviceId);

        // The manager is created again whenever the adId differs from the one it was created
        // with, so a retry on the next layer requests that layer's id.
        if (manager == null || !id.equals(managerId)) {

            manager = new NativeAdsManager(AppContext.context, adData.adId, maxCount);
            managerId = id;
            if (!TextUtils.isEmpty(VirtualItemHolder.testDeviceId))
                AdSettings.addTestDevice(VirtualItemHolder.testDeviceId);
            manager.setListener(createListener());

            // onAdInit fires only when a manager is built, not on every load.
            this.listener.onAdInit(adData, adData.adId);
        }
        try {
            // The batch load runs on the main handler through AdsManagerLoadTask; onAdStartLoad is
            // reported once the task has been posted.
            ActivityHolder.handler.post(new AdsManagerLoadTask(this));
            this.listener.onAdStartLoad(adData);
        } catch (Exception e) {
            this.listener.onAdError(adData, "loadAd error!", e);
        }
    }

    public void retryLoad() {
        // Move to the next layer once the current one has used up its timeout count
        if(timeoutLimit > timeoutCount) {
            // With a limit of 3, the first three failures raise the count to 1, 2 and 3 and retry
            // the same layer. The fourth resets it to 0 and moves to the next layer.
            timeoutCount++;
        } else {
            timeoutCount = 0;
            layerIndex++;
        }
        if (AdConfigHolder.getInstance().loadMode != 0) {
            if(adData != null) {
                if (adData.adIds != null && adData.adIds.size() > 0) {
                    layerCount = adData.adIds.size();
                }
            }
        }

        // No retry happens once the layers are used up or before any layer has been selected. A
        // layer named "default" is retried only in loadMode 2.
        if(layerCount > layerIndex && currentLayer != null) {
            if(currentLayer.layerName.equals("default")) {
                if (AdConfigHolder.getInstance().loadMode == 2) {
                    AdLog.debug("reloadad " + adData.name + ",type=" + adData.type + " id=" + currentLayer.adId + ",layername=" + currentLayer.layerName + ",layersize=" + layerCount + ",layerindex=" + layerIndex);
                    AdLog.debug("reloadad " + adData.name + ",type=" + adData.type + " timeoutCount=" + timeoutLimit + ",timeoutIndex=" + timeoutCount);
                    loadAd(null, AdsAgent.defaultListener);
                }
            } else {
                AdLog.debug("reloadad " + adData.name + ",type=" + adData.type + " id=" + currentLayer.adId + ",layername=" + currentLayer.layerName + ",layersize=" + layerCount + ",layerindex=" + layerIndex);
                AdLog.debug("reloadad " + adData.name + ",type=" + adData.type + " timeoutCount=" + timeoutLimit + ",timeoutIndex=" + timeoutCount);
                loadAd(null, AdsAgent.defaultListener);
            }
        }
    }

    public boolean isAdsLoaded() {
        return loaded;
    }

    public synchronized NativeAd nextAd() {
        NativeAd next = null;
        if (manager != null) {
            try {
                // A null result leaves remainingCount unchanged and starts no refill.
                next = manager.nextNativeAd();
            } catch (Exception e) {
                listener.onAdError(adData, "create facebook native ads error!", e);
            }
            if (next != null) {
                --remainingCount;
                // For example, the fifth ad taken brings the count from 1 to 0 and starts a refill
                // with the same data, which also moves back to the first layer.
                if (remainingCount <= 0 && !loading && manager != null) {
                    try {
                        loaded = false;
                        loadAd(adData, listener);
                    } catch (Exception e) {
                        listener.onAdError(adData, "load facebook native ads error!", e);
                    }
                }
            }
        }
        return next;
    }


}
