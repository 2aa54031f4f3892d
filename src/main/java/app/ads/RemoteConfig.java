/*
 * Facade over AdConfigHolder: getInstance copies the holder's banner size type, layer mode, layer
 * timeouts and task banner style into one shared object on every call, and the other methods read
 * holder sections afresh each time. The self-promotion lookups share selfConfig, which prefers a
 * page object inside a type's entry.
 */
package app.ads;

import com.dorvalia.one.adboost.SelfAgent;

import org.json.JSONObject;

import java.util.Map;

/**
 * The ad config as the self-promotion providers and some adapters read it: banner width, layer
 * mode, self-ad versus task weights ("self": type: {"self_weight","task_weight","priority"}, each
 * optionally with page objects inside), native layout style ("native_layout") and, per page,
 * whether a video or a task is offered ("video_or_task").
 */
public class RemoteConfig {

    /**
     * The same object is returned and refreshed by every getInstance, so an earlier reference sees
     * the new values too.
     */
    private static RemoteConfig instance = new RemoteConfig();

    /** 0: 320x50 banners; otherwise full width. bannerType and bannerWidthMode are the same. */
    public int bannerType;
    public int bannerWidthMode;
    /** 0: no layers; 1: walk the layers; 2: fall back to the last layer. */
    public int adMode;
    /** 0: the wide task banner view; otherwise the compact one. */
    public int taskBannerStyle;
    /** Network: retries per layer. */
    public Map<String, JSONObject> configs;

    public static RemoteConfig getInstance() {
        AdConfigHolder holder = AdConfigHolder.getInstance();
        instance.bannerType = holder.bannerSizeType;
        instance.bannerWidthMode = holder.bannerSizeType;
        instance.adMode = holder.layerMode;
        // The holder's map is assigned as it is; no copy is made here.
        instance.configs = holder.layerTimeouts;
        // A missing key gives 0 through optInt, which selects the wide view.
        instance.taskBannerStyle = holder.section("self").optInt("task_banner_style");
        return instance;
    }

    public static RemoteConfig getConfig() {
        return getInstance();
    }

    private static JSONObject selfConfig(String type, String page) {
        JSONObject config = AdConfigHolder.getInstance().section("self").optJSONObject(type);
        // A page object is used only when the type has one under that page name; otherwise the
        // type's own object, or null when the type is absent.
        if (config != null && page != null && config.optJSONObject(page) != null) {
            return config.optJSONObject(page);
        }
        return config;
    }

    /**
     * -1: no config; 1: both the self ad and the task have weight (priority decides);
     * 2: self weight 0, tasks only; 3: task weight 0, self ads only.
     */
    public int getWeightType(String type, String page) {
        JSONObject config = selfConfig(type, page);
        if (config == null) {
            return -1;
        }
        // Self weight is checked first, so with both weights 0 the answer is 2, tasks only.
        if (config.optInt("self_weight") <= 0) {
            return 2;
        }
        if (config.optInt("task_weight") <= 0) {
            return 3;
        }
        return 1;
    }

    public int getShowMode(String type, String page) {
        return getWeightType(type, page);
    }

    /** 1: the self ad first; otherwise the task first. */
    public int getPriority(String type, String page) {
        JSONObject config = selfConfig(type, page);
        // A missing config and a missing key both give 1, self ad first.
        return config == null ? 1 : config.optInt("priority", 1);
    }

    public NativeLayoutConfig getLayoutConfig(String type) {
        // An absent type gives the empty string, which NativeLayoutConfig treats as the default
        // layout.
        return new NativeLayoutConfig(AdConfigHolder.getInstance().section("native_layout").optString(type));
    }

    /**
     * What the game offers on the page: the configured 1 (a video) or 2 (a task) when the page has
     * one now, else 0.
     */
    public static int getVideoOrTask(String page) {
        // An absent page reads as 0; a 1 with no showable video, or a 2 with no offer at index 0,
        // also falls back to 0.
        int choice = AdConfigHolder.getInstance().section("video_or_task").optInt(page);
        if (choice == 1 && AdsAgent.canShowVideo(page) || choice == 2 && SelfAgent.hasOffer(0)) {
            return choice;
        }
        return 0;
    }
}
