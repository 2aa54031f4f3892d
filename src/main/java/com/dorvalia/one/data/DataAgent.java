/*
 * Records analytics through one static facade: it starts the statistics SDKs, forwards lifecycle
 * calls, and turns ad, self-promotion, task and custom game events into string maps for
 * EventTracker. initData must run first in practice; mHasInitedModule makes it run once, and the
 * two switch setters call it themselves if it has not run. Every track method first asks
 * logIsClosed, which reads the remote switch table in AdTimer.logSwitches, and drops the event if
 * its category is closed. Ad and self events are also mirrored to Adjust when a token exists for
 * their composite key, and ADTYPE and ADEVENT turn names into the numeric codes that are sent.
 */
package com.dorvalia.one.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dorvalia.one.data.utils.YiException;

import app.ads.AdTimer;
import app.ads.AdjustSender;
import app.ads.AdjustTracker;
import app.ads.AnalyticsManager;
import app.ads.AppContext;
import app.ads.EventTracker;
import app.ads.Logger;
import app.ads.PurchaseInfo;
import app.ads.SdkBootstrap;
import app.ads.StatisticsInitTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataAgent {

    /**
     * Ad type name to numeric code, filled in the static block; names not in the table are sent as
     * "0".
     */
    private static final Map<String, String> ADTYPE = new HashMap();
    /**
     * Ad event method name to numeric code, filled in the static block; unknown methods are sent
     * as "0".
     */
    private static final Map<String, String> ADEVENT = new HashMap();
    /**
     * Guards onCreate so AnalyticsManager.init runs at most once while this class stays loaded; it
     * is separate from mHasInitedModule.
     */
    private static boolean mAnalyticsInit = false;
    /**
     * Set when initData starts; initUmAnalytics and initFbAnalySwitch check it to decide whether
     * to run initData first.
     */
    protected static boolean mHasInitedModule = false;

    public DataAgent() {
    }

    public static void initData(Context context) {
        if (!mHasInitedModule) {
            // The flag is set before the nested calls below, so initUmAnalytics and
            // initFbAnalySwitch see it as true and do not call back into initData.
            mHasInitedModule = true;
            SdkBootstrap.init(context);
            AnalyticsManager.initSdk();
            initUmAnalytics(context, 1);
            initFbAnalySwitch(context, true);
            // The Adjust tracker starts only when AnalyticsManager.enabled is true after initSdk;
            // sendAdEventToAdjust checks the same flag.
            if (AnalyticsManager.enabled) {
                new AdjustTracker(context).start();
            }
            initStatisticsModule();
        }
    }

    /**
     * When called before initData, this runs the full init, which first sets the switch to true,
     * and then applies isEnabled, so the caller's value is the one kept.
     */
    public static void initFbAnalySwitch(Context context, boolean isEnabled) {
        if (!mHasInitedModule) {
            initData(context);
        }
        AnalyticsManager.setFbSwitch(isEnabled);
    }

    /**
     * The statistics task runs on a new background thread, so initData returns without waiting for
     * it.
     */
    private static void initStatisticsModule() {
        Logger.info("Statistics__Init Module");
        (new Thread(new StatisticsInitTask())).start();
    }

    /**
     * Like initFbAnalySwitch, an early call first runs initData, which sets channel 1; the given
     * channel then replaces it.
     */
    public static void initUmAnalytics(Context context, int channel) {
        if (!mHasInitedModule) {
            initData(context);
        }
        AnalyticsManager.setUmChannel(channel);
    }

    // "ad" logs stay closed until the switch table has an "ad" entry; otherwise the code's own switch,
    // then the "default" switch decides (0 means closed), and without either the log is open.
    private static boolean logIsClosed(String logCode) {
        // Example: with switches {"ad":1,"default":0}, "ad" is open and "start" is closed by the
        // default; with {"default":1}, "ad" is still closed because the table has no "ad" key.
        return TextUtils.isEmpty(logCode) || !"ad".equals(logCode) || AdTimer.logSwitches != null && AdTimer.logSwitches.containsKey("ad") ? (AdTimer.logSwitches != null && AdTimer.logSwitches.containsKey(logCode) ? AdTimer.logSwitches.get(logCode) == 0 : (AdTimer.logSwitches != null && AdTimer.logSwitches.containsKey("default") ? AdTimer.logSwitches.get("default") == 0 : false)) : true;
    }

    public static void onCreate(Context context) {
        if (!mAnalyticsInit) {
            mAnalyticsInit = true;
            AnalyticsManager.init(context);
        }
    }

    /**
     * onExit, onPause and onResume have no init guard and pass straight to AnalyticsManager.
     */
    public static void onExit(Context context) {
        AnalyticsManager.onExit(context);
    }

    public static void onPause(Context context) {
        AnalyticsManager.onPause(context);
    }

    public static void onResume(Context context) {
        AnalyticsManager.onResume(context);
    }

    private static void sendAdEventToAdjust(String _adtype, String method, String _page, String _platform) {
        try {
            if (AnalyticsManager.enabled && AdjustTracker.adjustTokens != null && !AdjustTracker.adjustTokens.isEmpty()) {
                // The key uses the raw names, not the numeric codes. For example, page "home",
                // type "banner", platform "p1" and method "show" give "home_banner_p1_show", and
                // it must match a key in AdjustTracker.adjustTokens exactly.
                String event_key = _page + "_" + _adtype + "_" + _platform + "_" + method;
                if (AdjustTracker.adjustTokens.containsKey(event_key)) {
                    String event_token = AdjustTracker.adjustTokens.get(event_key);
                    AdjustSender.sendEvent(event_token);
                } else {
                    Logger.info("Statistics sendAdEventToAdjust event token not find with event_key==>" + event_key);
                }
            }
        } catch (Exception e) {
            Logger.error("Statistics sendAdEventToAdjust error");
        }

    }

    public static void trackAdEvent(String adtype, String method, String adid, String pageid, String platform, String layer) {
        if (logIsClosed("ad")) {
            Logger.info("Statistics logSwitch ad was closed!");
        } else {
            try {
                // A null, empty or any-case "null" string becomes "0", so the stored value and the
                // Adjust key never carry a literal null.
                if (TextUtils.isEmpty(adid) || adid.toLowerCase().equals("null")) {
                    adid = "0";
                }

                if (TextUtils.isEmpty(pageid) || pageid.toLowerCase().equals("null")) {
                    pageid = "0";
                }

                if (TextUtils.isEmpty(layer) || layer.toLowerCase().equals("null")) {
                    layer = "0";
                }

                // The Adjust send comes before the map is built. If a later put fails, for example
                // because platform is null and ConcurrentHashMap rejects null values, Adjust has
                // still been sent while the ad_info event is dropped and only an error is logged.
                sendAdEventToAdjust(adtype, method, pageid, platform);
                ConcurrentHashMap<String, String> events = new ConcurrentHashMap();
                events.put("_platform", platform);
                events.put("_page", pageid);
                events.put("_adid", adid);
                events.put("_layer", layer);
                // Example: adtype "video" with method "click" gives _adtype "5" and _etype "2"; a
                // type or method missing from the tables gives "0".
                if (ADTYPE.containsKey(adtype)) {
                    events.put("_adtype", ADTYPE.get(adtype));
                } else {
                    events.put("_adtype", "0");
                }

                if (ADEVENT.containsKey(method)) {
                    events.put("_etype", ADEVENT.get(method));
                } else {
                    events.put("_etype", "0");
                }

                Logger.info("Statistics adEvent => _platform: " + events.get("_platform") + ";  _adtype: " + events.get("_adtype") + ";  _etype: " + events.get("_etype"));
                // Ad events go out with isInstant false; app launch and custom game events use
                // true.
                trackLogEvent("ad_info", events, false);
            } catch (Exception e) {
                Logger.error("Statistics trackAdEvent error");
            }

        }
    }

    public static void trackAppStartEvent() {
        if (logIsClosed("start")) {
            Logger.info("Statistics logSwitch start was closed!");
        } else {
            String pid = AdTimer.pid;
            // AdTimer.pid is preferred. When it is empty and AppContext.prefs exists, the stored
            // "_pid" is used instead, and app_launch is sent only if one of the two is non-empty.
            if (!TextUtils.isEmpty(TextUtils.isEmpty(pid) && AppContext.prefs != null ? AppContext.prefs.getString("_pid", "") : pid)) {
                trackLogEvent("app_launch", new ConcurrentHashMap<String, String>(), true);
            }
        }
    }

    public static void trackEvent(@NonNull String token, @Nullable ConcurrentHashMap<String, String> infos) {
        try {
            // With the "game" switch closed, the event is dropped before any validation, so
            // malformed input raises no error.
            if (logIsClosed("game")) {
                Logger.info("Statistics logSwitch game was closed!");
            } else {
                if (TextUtils.isEmpty(token)) {
                    throw new YiException("Error! The token can't be empty.");
                }

                // Tokens other than the three checked below need only a non-empty token and at
                // most 10 entries, and infos may be null for them.
                if (null != infos && infos.size() > 10) {
                    throw new YiException("Error! The infos.size can't be greater than 10.");
                }

                int state;
                if (token.equals("user_level")) {
                    // user_level needs exactly one entry, "_user_level", holding an integer
                    // string.
                    if (null == infos || infos.size() != 1 || !infos.containsKey("_user_level")) {
                        throw new YiException("Error! The user_level missing params.");
                    }

                    if (TextUtils.isEmpty(infos.get("_user_level"))) {
                        throw new YiException("Error! The user_level has params is empty.");
                    }

                    try {
                        Integer.parseInt(infos.get("_user_level"));
                    } catch (NumberFormatException e) {
                        throw new YiException("Error! The level_info has params is format error.");
                    }
                }

                if (token.equals("level_info")) {
                    // level_info needs exactly two entries. Example: {"_level":"12","_state":"4"}
                    // passes the size and key checks but fails here because _state must be 0 to 3.
                    if (null == infos || infos.size() != 2 || !infos.containsKey("_level") || !infos.containsKey("_state")) {
                        throw new YiException("Error! The level_info missing params.");
                    }

                    if (TextUtils.isEmpty(infos.get("_level")) || TextUtils.isEmpty(infos.get("_state"))) {
                        throw new YiException("Error! The level_info has params is empty.");
                    }

                    try {
                        Integer.parseInt(infos.get("_level"));
                        if (infos.containsKey("_state")) {
                            // A non-numeric _state throws NumberFormatException, which the catch
                            // below turns into the format-error YiException.
                            state = Integer.valueOf(infos.get("_state"));
                            if (state < 0 || state > 3) {
                                throw new YiException("Error! The _state of level_info is error. \n_state: " + state);
                            }
                        }
                    } catch (NumberFormatException e) {
                        throw new YiException("Error! The level_info has params is format error.");
                    }
                }

                if (token.equals("pay_info")) {
                    // pay_info needs exactly these five keys, all non-empty, with _price parseable
                    // as a float and _state from 1 to 3, which is narrower than level_info's 0 to
                    // 3.
                    if (null == infos || infos.size() != 5 || !infos.containsKey("_product_id") || !infos.containsKey("_transaction_id") || !infos.containsKey("_price") || !infos.containsKey("_currency") || !infos.containsKey("_state")) {
                        throw new YiException("Error! The pay_info missing params.");
                    }

                    if (TextUtils.isEmpty(infos.get("_product_id")) || TextUtils.isEmpty(infos.get("_transaction_id")) || TextUtils.isEmpty(infos.get("_price")) || TextUtils.isEmpty(infos.get("_currency")) || TextUtils.isEmpty(infos.get("_state"))) {
                        throw new YiException("Error! The pay_info has params is empty.");
                    }

                    try {
                        Float.valueOf(infos.get("_price"));
                        if (infos.containsKey("_state")) {
                            state = Integer.valueOf(infos.get("_state"));
                            if (state < 1 || state > 3) {
                                throw new YiException("Error! The _state of pay_info is error. \n_state: " + state);
                            }
                        }
                    } catch (NumberFormatException e) {
                        throw new YiException("Error! The pay_info has params is format error.");
                    }
                }

                trackLogEvent(token, infos, true);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void trackLogEvent(@NonNull String token, @Nullable ConcurrentHashMap<String, String> infos, boolean isInstant) {
        // An empty token is logged and dropped here, and no exception is raised.
        if (TextUtils.isEmpty(token)) {
            Logger.info("Statistics trackLogEvent => fail token is null ");
        } else {
            EventTracker.getInstance().track(token, infos, isInstant);
        }

    }

    public static void trackSelfEvent(String event_type, String event_icon, String event_method, String event_page, String event_pkg_name, String event_platform) {
        if (logIsClosed("boost")) {
            Logger.info("Statistics logSwitch boost was closed!");
        } else {
            try {
                // The page becomes "0" when null or empty, while icon and package name become
                // empty strings; the page value feeds both the Adjust key and the map.
                if (TextUtils.isEmpty(event_page)) {
                    event_page = "0";
                }

                if (event_icon == null) {
                    event_icon = "";
                }

                if (event_pkg_name == null) {
                    event_pkg_name = "";
                }

                // event_platform is used only in the Adjust key and is not stored in the adb_info
                // map.
                sendAdEventToAdjust(event_type, event_method, event_page, event_platform);
                ConcurrentHashMap<String, String> events = new ConcurrentHashMap();
                if (ADTYPE.containsKey(event_type)) {
                    events.put("_adtype", ADTYPE.get(event_type));
                } else {
                    events.put("_adtype", "0");
                }

                events.put("_pic", event_icon);
                events.put("_page", event_page);
                events.put("_pkgname", event_pkg_name);
                if (ADEVENT.containsKey(event_method)) {
                    events.put("_etype", ADEVENT.get(event_method));
                } else {
                    events.put("_etype", "0");
                }

                Logger.info("Statistics selfEvent => _adtype: " + events.get("_adtype") + ";  _etype: " + events.get("_etype"));
                trackLogEvent("adb_info", events, false);
            } catch (Exception e) {
                Logger.error("Statistics trackSelfEvent error");
            }

        }
    }

    public static void trackTaskEvent(String task_enter, String task_event, String task_page, String[] taskidArray, String task_target_id, String task_type) {
        if (logIsClosed("task")) {
            Logger.info("Statistics logSwitch task was closed!");
        } else {
            try {
                if (TextUtils.isEmpty(task_event)) {
                    task_event = "0";
                }

                if (TextUtils.isEmpty(task_enter)) {
                    task_enter = "0";
                }

                if (TextUtils.isEmpty(task_page)) {
                    task_page = "0";
                }

                if (TextUtils.isEmpty(task_target_id)) {
                    task_target_id = "0";
                }

                if (TextUtils.isEmpty(task_type)) {
                    task_type = "0";
                }

                // One task_info event is sent for each task id, all with the same defaulted
                // fields. An empty array sends nothing and logs nothing, and a null element makes
                // the put fail, which ends the loop with earlier ids already sent.
                if (null != taskidArray) {
                    for (int i = 0; i < taskidArray.length; ++i) {
                        ConcurrentHashMap events = new ConcurrentHashMap();
                        events.put("_task_enter", task_enter);
                        events.put("_task_event", task_event);
                        events.put("_task_page", task_page);
                        events.put("_task_target_id", task_target_id);
                        events.put("_task_type", task_type);
                        events.put("_taskid", taskidArray[i]);
                        Logger.info("Statistics taskEvent => _task_enter: " + (String) events.get("_task_enter") + ";  _task_event: " + (String) events.get("_task_event"));
                        trackLogEvent("task_info", events, false);
                    }
                } else {
                    Logger.info("Statistics trackTaskEvent => taskidArray is null ");
                }
            } catch (Exception e) {
                Logger.error("Statistics trackTaskEvent error");
            }

        }
    }

    public static void verifyPurchase(PurchaseInfo purchaseInfo) {
        AnalyticsManager.verifyPurchase(purchaseInfo);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Names are matched with case-sensitive HashMap lookups, so "Banner" is not found and is
        // sent as "0".
        ADTYPE.put("icon", "1");
        ADTYPE.put("banner", "2");
        ADTYPE.put("interstitial", "3");
        ADTYPE.put("native", "4");
        ADTYPE.put("video", "5");
        ADTYPE.put("offer", "6");
        ADTYPE.put("more", "7");
        ADTYPE.put("push", "8");
        ADTYPE.put("selfnative", "9");
        ADTYPE.put("gift", "10");
        ADEVENT.put("show", "1");
        ADEVENT.put("click", "2");
        ADEVENT.put("install", "3");
        ADEVENT.put("close", "4");
        ADEVENT.put("init", "5");
        ADEVENT.put("load", "6");
        ADEVENT.put("fetched", "7");
        ADEVENT.put("failed", "8");
    }
}
