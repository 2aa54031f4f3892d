/*
 * Keeps one com.mnt native ad batch and walks a list of ad layers when loads fail. loadAd picks
 * the layer and placement, builds a request and starts it. NativeAdManagerListener stores the
 * returned MntNative and sets ready, or on error calls reloadAd. reloadAd counts retries per
 * layer, moves to the next layer when they run out, and calls loadAd(null) to keep the current
 * adData. getNativeAd hands out the batch's ads and starts the next load when it runs out.
 * loading, ready, nativeAds and adData are package-visible because the listener writes them.
 */
package app.ads;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorvalia.one.ads.model.AdData;
import com.mnt.Ad;
import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBuild;
import com.mnt.MntLib;
import com.mnt.MntNative;

import org.json.JSONObject;

public class NativeAdManager3 {
    private static NativeAdManager3 instance = new NativeAdManager3();
    private String adId;
    MntNative nativeAds;

    boolean loading = false;
    boolean ready = false;
    private MntBuild.Builder adBuilder;

    AdData adData;
    /**
     * Position of the next ad handed out; out of the batch's range, getNativeAd starts again at
     * its last ad.
     */
    private int adIndex = 5;

    protected AdLayer currentLayer;
    /**
     * layerIndex picks the entry of adData.adIds in use and layerCount is the list's size, left at
     * 0 when adMode is 0, so no layering happens.
     */
    protected int layerIndex = 0;
    protected int layerCount = 0;
    protected int timeoutLimit = 3;// 超时，进行重拉
    // 每个层级标识，再加载了3次，仍旧没有取到广告后，自动进入下一个层级
    protected int timeoutIndex = 0;// 超时，进行重拉

    public static NativeAdManager3 getInstance() {
        return instance;
    }

    private IAdListener createListener() {
        return new NativeAdManagerListener(this);
    }


    public void registerView(ViewGroup viewGroup,
                             Ad ad) {

        this.nativeAds.registerView(viewGroup, ad);
    }

    public synchronized void loadAd(AdData adData) {
        // With null, as from reloadAd, the limit, the layer counters and adData are kept, so the
        // request uses the layer reloadAd chose.
        if (adData != null) {

            // The batmobi entry's own batmobi key wins over default, and optInt gives 0 for a
            // missing key. Without that entry the limit resets to 3; without any remote config the
            // previous limit stays.
            if (RemoteConfig.getInstance().configs != null) {
                JSONObject config = RemoteConfig.getInstance().configs.get("batmobi");
                if (config != null) {
                    // 从远程配置获取超时次数, default是默认次数
                    if(config.has("batmobi")){
                        timeoutLimit = config.optInt("batmobi");
                    }else{
                        timeoutLimit = config.optInt("default");
                    }
                } else {
                    timeoutLimit = 3;
                }
            }
            // A fresh adData restarts at the first layer.
            layerCount = 0;
            layerIndex = 0;
            this.adData = adData;
            if (RemoteConfig.getInstance().adMode != 0) {
                if (this.adData.adIds != null && this.adData.adIds.size() > 0)
                    layerCount = this.adData.adIds.size();
            }
        }
        if (layerCount > 0) {
            // When canShow allows this ad, the current layer's id and name are copied into adData;
            // otherwise only adMode 2 falls back to the last layer, and other modes keep adData's
            // own adId.
            if (AdConfigManager.getInstance().canShow("native",this.adData.name)) {
                this.currentLayer = this.adData.adIds.get(layerIndex);
                this.adData.adId = this.currentLayer.id;
                this.adData.layerName = this.currentLayer.layerName;
            }
            else {
                if (RemoteConfig.getInstance().adMode == 2) {
                    this.currentLayer = this.adData.adIds.get(layerCount - 1);
                    this.adData.adId = this.currentLayer.id;
                    this.adData.layerName = this.currentLayer.layerName;
                }
            }
        }
        // adId drops the text before the first underscore, so a_b_c gives b_c; an id without
        // exactly three parts ends the call with no request and leaves loading unchanged.
        if (!TextUtils.isEmpty(this.adData.adId)) {
            String[] ids = this.adData.adId.split("_");
            if (ids.length != 3)
                return;
            adId = this.adData.adId.substring(this.adData.adId.indexOf("_") + 1);
        }
        try {
            // Init is reported on the first load; the builder is made on every load, so a reload
            // requests the adId of the layer it moved to.
            if (adBuilder == null) {
                AdsAgent.defaultListener.onAdInit(this.adData, this.adData.adId);
            }
            adBuilder = new MntBuild.Builder(AppContext.context, adId,
                    MntAdType.NATIVE.getType(), createListener());
            adBuilder.setCreatives(Ad.AD_CREATIVE_SIZE_320X200);
            loading = true;
            MntLib.load(adBuilder.build());
            AdsAgent.defaultListener.onAdStartLoad(this.adData);
        } catch (Exception e) {
            loading = false;
            AdsAgent.defaultListener.onAdError(this.adData, "loadAd error!", e);
        }
    }

    public void reloadAd() {
        // With timeoutLimit 3, the first three failures raise timeoutIndex to 1, 2 and 3 and retry
        // the same layer. The fourth resets it to 0 and moves layerIndex on, so each layer gets
        // four loads. No load is made once layerIndex reaches layerCount or when no layer was
        // chosen.
        if (timeoutLimit > timeoutIndex) {
            timeoutIndex++;
        } else {
            timeoutIndex = 0;
            layerIndex++;// 变更层级
        }

        if (RemoteConfig.getInstance().adMode != 0) {
            if (adData != null && adData.adIds != null && adData.adIds.size() > 0)
                layerCount = adData.adIds.size();
        }
        if (layerCount > layerIndex) {
            if (currentLayer != null) {
                // A layer named default is retried only under adMode 2; every other layer is
                // retried while layers remain.
                if (!currentLayer.layerName.equals("default")) {
                    Logger.debug("reloadad " + adData.name + ",type=" + adData.type + " id=" + currentLayer.id
                            + ",layername=" + currentLayer.layerName + ",layersize=" + layerCount + ",layerindex="
                            + layerIndex);
                    Logger.debug("reloadad " + adData.name + ",type=" + adData.type + " timeoutCount=" + timeoutLimit
                            + ",timeoutIndex=" + timeoutIndex);
                    loadAd(null);
                    return;
                }
                // 按层级播放最后一层
                if (RemoteConfig.getInstance().adMode == 2) {
                    Logger.debug("reloadad " + adData.name + ",type=" + adData.type + " id=" + currentLayer.id
                            + ",layername=" + currentLayer.layerName + ",layersize=" + layerCount + ",layerindex="
                            + layerIndex);
                    Logger.debug("reloadad " + adData.name + ",type=" + adData.type + " timeoutCount=" + timeoutLimit
                            + ",timeoutIndex=" + timeoutIndex);
                    loadAd(null);
                }
            }
        }
    }

    /**
     * Hands out the batch from its last ad to its first, one a call; after the first a new batch
     * is loaded (unless one is pending) and, until it comes, the old batch is handed out again.
     */
    public synchronized Ad getNativeAd() {
        Ad ad = null;
        if (nativeAds != null) {
            try {

                // For a batch of three, the start value 5 is out of range, so adIndex becomes 2.
                // Calls return ads 2, 1 and 0; after ad 0, adIndex is -1 and a new load starts,
                // and the next call resets it to 2.
                if (adIndex < 0 || adIndex >= nativeAds.getAds().size())
                    adIndex = nativeAds.getAds().size() - 1;
                // With an empty batch adIndex is -1, so null is returned.
                if(adIndex > -1)
                    ad = nativeAds.getAds().get(adIndex);
            } catch (Exception e) {
                AdsAgent.defaultListener.onAdError(adData, "create batmobi native ads error!", e);
            }
            if (ad != null) {
                adIndex--;
                if (adIndex < 0 && !loading && nativeAds != null) {
                    try {
                        // Cleared before the new load, so isReady reports false until the listener
                        // stores the next batch.
                        ready = false;
                        loadAd(adData);
                    } catch (Exception e) {
                        AdsAgent.defaultListener.onAdError(adData, "load batmobi native ads error!", e);
                    }
                }
            }
        }

        return ad;
    }

    public boolean isReady() {
        return ready;
    }
}
