/*
 * Parses the ad config into typed fields and keeps the JSON for the other readers. load builds a
 * whole new holder and swaps it in, also into AppContext.settings, so code that calls getInstance
 * before load sees an empty config with no ads. readAsset turns any read or parse failure into an
 * empty object, so a missing file yields the same empty config rather than an exception.
 */
package app.ads;

import com.dorvalia.one.ads.model.AdData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The ad configuration, read from assets/ad_config.json by load(). Its keys:
 * "switch" (network name: 1 on), "ads" (type: the networks in priority order, each
 * {"name","id","layers":[{"name","id"}]}), "pages" (type: page: 0 blocks the type on that page, or
 * a list of the networks allowed there), mutexes, delays, layer settings, "native_style",
 * "self" weights, "vungle" ids and the other flags the fields below name.
 * RemoteConfig, AdConfigManager, AdSwitchFilter and AdStrategy read the parsed JSON kept here;
 * AdNetworkSwitch reads the "switch" object through readAsset, before load().
 */
public class AdConfigHolder {

    private static AdConfigHolder instance = new AdConfigHolder();

    public JSONObject json = new JSONObject();
    /** The configured ads of each type, in priority order. */
    public Map<String, List<AdData>> ads = new HashMap<String, List<AdData>>();
    /** Seconds after start-up during which AdsAgent.isDelay() holds ads back. */
    public int delaySeconds;
    /** Seconds before a native interstitial can be closed; 0 a random wait, -1 no back key. */
    public int closeDelay;
    public int bannerInterstitialMutex;
    public int nativeInterstitialMutex;
    public int bannerNativeMutex;
    /** 0: 320x50 banners; otherwise full width. */
    public int bannerSizeType;
    /** 0: no layers; 1: walk the layers; 2: fall back to the last layer. */
    public int layerMode;
    public int loadMode;
    /** Network: retries per layer ("default" or the network's own key). */
    public Map<String, JSONObject> layerTimeouts = new HashMap<String, JSONObject>();
    /**
     * This is the same map object as layerTimeouts, not a copy, so entries added to either show in
     * both.
     */
    public Map<String, JSONObject> timeoutConfig = layerTimeouts;
    public String videoPlacementKey;

    public static AdConfigHolder getInstance() {
        return instance;
    }

    public static void load() {
        AdConfigHolder config = new AdConfigHolder();
        config.parse(readAsset("ad_config.json"));
        // The new holder is fully parsed before it is published, so readers never see a
        // half-filled one.
        instance = config;
        AppContext.settings = config;
    }

    /** Whether ads wait delaySeconds after start-up (AdsAgent.isDelay). */
    public boolean isDelayEnabled() {
        return delaySeconds > 0;
    }

    static JSONObject readAsset(String name) {
        try (InputStream in = AppContext.context.getAssets().open(name);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes next() return the whole stream. An empty file has no token
            // and reads as an empty object.
            return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            AdLog.logError("read " + name + " error", e);
            return new JSONObject();
        }
    }

    void parse(JSONObject json) {
        this.json = json;
        delaySeconds = json.optInt("delay_seconds");
        closeDelay = json.optInt("close_delay");
        bannerInterstitialMutex = json.optInt("banner_interstitial_mutex");
        nativeInterstitialMutex = json.optInt("native_interstitial_mutex");
        bannerNativeMutex = json.optInt("banner_native_mutex");
        bannerSizeType = json.optInt("banner_size");
        layerMode = json.optInt("layer_mode");
        // loadMode always equals layerMode; the config has no key of its own for it.
        loadMode = layerMode;
        // The null default means a missing key leaves the field null rather than "".
        videoPlacementKey = json.optString("video_placement_key", null);
        JSONObject timeouts = section("layer_timeout");
        for (Iterator<String> it = timeouts.keys(); it.hasNext(); ) {
            String key = it.next();
            layerTimeouts.put(key, timeouts.optJSONObject(key));
        }
        JSONObject types = section("ads");
        for (Iterator<String> it = types.keys(); it.hasNext(); ) {
            String type = it.next();
            List<AdData> list = new ArrayList<AdData>();
            JSONArray entries = types.optJSONArray(type);
            // A missing or non-array value gives an empty list, so the type is still present in
            // ads.
            for (int i = 0; entries != null && i < entries.length(); i++) {
                list.add(toAdData(entries.optJSONObject(i), type));
            }
            ads.put(type, list);
        }
        JSONObject vungle = section("vungle");
        // The ids are written only when a vungle section exists; otherwise VirtualItemHolder keeps
        // what it held.
        if (vungle.length() > 0) {
            VirtualItemHolder.vungleAppId = vungle.optString("app_id");
            VirtualItemHolder.placementIds.put("interstitial", vungle.optString("interstitial"));
            VirtualItemHolder.placementIds.put("video", vungle.optString("video"));
        }
    }

    private static AdData toAdData(JSONObject entry, String type) {
        AdData adData = new AdData(entry.optString("name"), type);
        adData.adId = entry.optString("id");
        JSONArray layers = entry.optJSONArray("layers");
        // adIds is set only for an entry with a layers array; an empty array gives an empty list.
        if (layers != null) {
            adData.adIds = new ArrayList<AdLayer>();
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.optJSONObject(i);
                adData.adIds.add(new AdLayer(layer.optString("name"), layer.optString("id")));
            }
        }
        return adData;
    }

    /** A top-level object of the config, empty when absent. */
    JSONObject section(String key) {
        // optJSONObject also returns null when the key holds a non-object, so that reads as empty
        // here too.
        JSONObject object = json.optJSONObject(key);
        return object == null ? new JSONObject() : object;
    }
}
