/*
 * Static entry point the host app calls for activity lifecycle, ads, offer walls, task rewards,
 * analytics and purchase checks. Most methods log their entry, and usually their arguments,
 * through Logger. They then forward to one or more agents: ActivityHolder for activity state and
 * country, SelfAgent for in-house ads, offers and the floating icon, AdsAgent for network ads,
 * TaskAgent for task rewards, and DataAgent for analytics. Some settings are pushed to two agents
 * so both get the same value. Agent data setup runs from the InitCallback that onCreate registers
 * with an activity. Listeners are stored in the agents' static fields.
 */
package com.dorvalia.one;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dorvalia.one.adboost.SelfAgent;
import com.dorvalia.one.adboost.model.NativeAdData;
import com.dorvalia.one.ads.model.CustomAdData;
import com.dorvalia.one.data.DataAgent;
import com.dorvalia.one.task.TaskAgent;

import app.ads.ActivityHolder;
import app.ads.AdLifecycleManager;
import app.ads.AdsAgent;
import app.ads.AppContext;
import app.ads.InitCallback;
import app.ads.Logger;
import app.ads.PurchaseInfo;
import app.ads.RemoteConfig;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SDKAgent {

    /**
     * Has the same value, "gift", as PAGE_GIFT, so a comparison by value cannot tell the two
     * apart.
     */
    public static final String TYPE_GIFT = "gift";

    /**
     * 页面类型
     */
    public static final String PAGE_SWITCHIN = "switchin";
    public static final String PAGE_GIFT = "gift";
    public static final String PAGE_FAIL = "failed";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_PAUSE = "pause";
    public static final String PAGE_SUCCESS = "success";
    public static final String PAGE_EXIT = "exit";
    public static final String PAGE_APPOUT = "appout";

    /**
     * showInterstitial类型的枚举值
     */
    public static final int SHOW_NONE = 0;
    /**
     * Values for the showType argument of showInterstitial. SHOW_NONE (0) is what the overloads
     * without a showType pass.
     */
    public static final int SHOW_BEFORE = 1;
    public static final int SHOW_AFTER = 2;

    /**
     * 任务类型
     */
    public static final int TASK_ALL = 0;
    /**
     * Values for the position argument of the offer methods. TASK_ALL (0) is what hasOffer() and
     * showOffer() pass.
     */
    public static final int TASK_INSTALL = 1;
    public static final int TASK_FOLLOW = 2;

    public static final String PAGE_MAIN = "main";
    public static final String PAGE_HOME = "home";
    /**
     * 窗口类型
     */


    public static String TYPE_BANNER = "banner";
    public static String TYPE_INTERSTITIAL = "interstitial";
    public static String TYPE_VIDEO = "video";
    public static String TYPE_NATIVE = "native";

    public static String TYPE_SELFNATIVE = "selfnative";
    public static String TYPE_MORE = "more";
    public static String TYPE_TASK = "task";
    public static String TYPE_OFFER = "offer";
    public static String TYPE_ICON = "icon";
    public static String TYPE_AUTODOWN = "autodown";
    public static String TYPE_PUSH = "push";
    public static String TYPE_DEFAULT="default";


    /**
     * 当前国家
     */
    public static String getAreaCode() {
        Logger.enter("getAreaCode");
        return ActivityHolder.getAreaCode();
    }

    /**
     * 获取国家代码
     */
    public static String getGeo() {
        Logger.enter("getGeo");
        return ActivityHolder.getGeo();
    }

    /**
     * 获取在线参数
     *
     * @param key
     */
    public static String getOnlineParam(String key) {
        Logger.enter("getOnlineParam");
        Logger.debug("getOnlineParam key==>" + key);
        // Online parameters are served by SelfAgent alone; the key is logged before the lookup.
        return SelfAgent.getOnlineParam(key);
    }


    /**
     * 设置金币兑换比例
     *
     * @param exchange
     */
    public static void setCoinCurrency(float exchange) {
        Logger.enter("setCoinCurrency");
        Logger.debug("setCoinCurrency exchange==>" + exchange);
        // The rate goes to both SelfAgent and TaskAgent so they use the same value;
        // getCoinCurrency reads it back from SelfAgent only.
        SelfAgent.setCoinCurrency(exchange);
        TaskAgent.setCoinCurrency(exchange);
    }

    /**
     * 金币单位
     *
     * @param coinUnit
     */
    public static void setCoinUnit(String coinUnit) {
        Logger.enter("setCoinUnit");
        Logger.debug("setCoinUnit currencyUnit==>" + coinUnit);
        // Like setCoinCurrency, the unit is pushed to both agents to keep them in step.
        SelfAgent.setCoinUnit(coinUnit);
        TaskAgent.setCoinUnit(coinUnit);
    }

    /**
     * 是否开启debug
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        Logger.enter("setDebug");
        Logger.debug("setDebug isDebug==>" + debug);
        ActivityHolder.setDebug(debug);
    }

    /**
     * 通知管理者App的生命周期
     *
     * @param activity
     */
    public static void onCreate(Activity activity) {

        // Registers the activity together with a callback whose timing ActivityHolder decides. The
        // callback initializes TaskAgent, SelfAgent, AdsAgent and DataAgent, in that order.
        ActivityHolder.register(activity, new InitCallback() {
            @Override
            public void onCall() {
                // The agents are given AppContext.app, the application stored by
                // BaseApplication.initAdPlugins, not the activity passed in.
                TaskAgent.initData(AppContext.app);
                SelfAgent.initData(AppContext.app);
                AdsAgent.init(AppContext.app);
                DataAgent.initData(AppContext.app);
            }
        });

        // After registration the activity goes to SelfAgent, AdsAgent and DataAgent. TaskAgent
        // gets no onCreate call, only the data setup in the callback.
        SelfAgent.onCreate(activity);
        AdsAgent.onCreate(activity);
        DataAgent.onCreate(activity);
    }

    /**
     * 通知管理者App的生命周期
     *
     * @param activity
     */
    public static void onDestroy(Activity activity) {
        // ActivityHolder is notified first, then TaskAgent, SelfAgent and AdsAgent. DataAgent is
        // not told about destruction.
        ActivityHolder.onDestroy(activity);
        TaskAgent.onDestroy(activity);

        SelfAgent.onDestroy(activity);
        AdsAgent.onDestroy(activity);
    }

    /**
     * 通知管理者App的生命周期
     *
     * @param activity
     */
    public static void onPause(Activity activity) {
        // Pause and resume share the same order: ActivityHolder first, then SelfAgent, AdsAgent
        // and DataAgent. TaskAgent is not told.
        ActivityHolder.onPause(activity);
        SelfAgent.onPause(activity);
        AdsAgent.onPause(activity);
        DataAgent.onPause(activity);
    }

    /**
     * 通知管理者App的生命周期
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        ActivityHolder.onResume(activity);
        SelfAgent.onResume(activity);
        AdsAgent.onResume(activity);
        DataAgent.onResume(activity);
    }

    /**
     * 设置奖励图标
     *
     * @param iconRes
     */
    public static void setRewardsIcon(String iconRes) {
        // The reward display setters here and below go only to TaskAgent, with no logging.
        TaskAgent.setRewardsIcon(iconRes);
    }

    /**
     * 设置奖励数量
     */
    public static void setRewardsCount(int rewardsCount) {
        TaskAgent.setRewardsCount(rewardsCount);
    }

    /**
     * 自定义任务奖励
     */
    public static void setRewards(String title, String coins, String coin,
                                  int number, float exchange) {
        // The exchange rate passed here reaches TaskAgent only, whereas setCoinCurrency also
        // updates SelfAgent.
        TaskAgent.setRewards(title, coins, coin, number, exchange);
    }

    /**
     * 自定义任务列表头部数据
     *
     * @param listHead
     * @param name
     * @param clickTaskPage
     */
    public static void setTaskListHead(String listHead, String name,
                                       String clickTaskPage) {
        TaskAgent.setTaskListHead(listHead, name, clickTaskPage);
    }

    /**
     * 完成任务监听
     *
     * @param listener
     */
    public static void setTaskRewardsListener(
            TaskRewardsSdkListener listener) {
        Logger.enter("setTaskRewardsListener");
        // Only one listener is kept: each call overwrites the TaskAgent field, and passing null
        // clears it.
        TaskAgent.rewardsListener = listener;
    }

    /**
     * 是否打开任务提醒对话框
     */
    public static void isOpenTaskRemindDialog(boolean open) {
        // Despite the is- prefix, this returns nothing; it hands the flag to TaskAgent as a
        // setting.
        TaskAgent.isOpenRemindDialog(open);
    }

    /**
     * 设置任务完成状态
     */
    public static void setTaskFinished(String rewardType, boolean finished) {
        TaskAgent.setTaskFinished(rewardType, finished);
    }

    /**
     * 执行激活任务奖励
     */
    public static void exeActiveTaskReward() {
        Logger.enter("exeActiveTaskReward");
        SelfAgent.exeActiveTaskReward();
    }

    /**
     * 点击任务
     *
     * @param rewardType
     * @param rewardSize
     */
    public static void clickTask(String rewardType, int rewardSize) {
        Logger.enter("clickTask");
        Logger.debug("clickTask feature==>" + rewardType + ",coins==>" + rewardSize);
        SelfAgent.clickTask(rewardType, rewardSize);
    }

    /**
     * 重置广告
     */
    public static void resetAd() {
        Logger.enter("resetAd");
        // Reset is handled by AdLifecycleManager rather than by AdsAgent.
        AdLifecycleManager.reset();
    }

    /**
     * 设置广告监听
     */
    public static void setAdListener(AdListener listener) {
        Logger.enter("setAdListener");
        AdsAgent.setListener(listener);
    }

    /**
     * 积分墙不显示金币
     */
    public static void setOfferNotShowCoins() {
        Logger.enter("setOfferNotShowCoins");
        SelfAgent.setOfferNotShowCoins();
        // Hiding coins on the offer wall is applied to both SelfAgent and TaskAgent.
        TaskAgent.setOfferNotShowCoins();
    }

    /**
     * 统计窗口事件
     */
    public static void statisticalWindowEvent(String windowEvent) {
        TaskAgent.statisticalWindowEvent(windowEvent);
    }

    /**
     * 统计自定义事件
     */
    public static void trackEvent(@NonNull String eventName, @Nullable ConcurrentHashMap<String, String> params) {
        // The params map may be null, as the annotation allows, and is handed to DataAgent as it
        // is.
        DataAgent.trackEvent(eventName, params);
    }

    /**
     * 设置任务激活监听
     */
    public static void setTaskActivedListener(TaskActiveListener activeListener) {
        Logger.enter("setTaskActivedListener");
        // The same instance is stored in both SelfAgent and TaskAgent, so both hold one listener;
        // passing null clears both.
        SelfAgent.activeListener = activeListener;
        TaskAgent.taskActiveListener = activeListener;
    }

    /**
     * 获取检查结果
     */
    public static boolean getCheckResult() {
        Logger.enter("getCheckResult");
        return SelfAgent.getCheckResult();
    }

    /**
     * 按key获取检查开关
     */
    public static boolean getCheckCtrl(String key) {
        // Keyed variant of the check switch; the overload without a key also reads from SelfAgent.
        Logger.enter("getCheckCtrl");
        Logger.debug("getCheckCtrl key==>" + key);
        return SelfAgent.getCheckCtrl(key);
    }


    /**
     * 获取检查开关
     */
    public static boolean getCheckCtrl() {
        Logger.enter("getCheckCtrl");
        return SelfAgent.getCheckCtrl();
    }


    /**
     * 获取金币兑换比例
     */
    public static float getCoinCurrency() {
        Logger.enter("getCoinCurrency");
        return SelfAgent.getCoinCurrency();
    }

    /**
     * 获取带图片文字广告数据
     *
     * @param number
     */

    public static List<CustomAdData> getCustomAdData(int number) {
        // Network native ads come from AdsAgent.getAllNativeAds; the named overload below calls
        // getNativeAds with the name instead.
        Logger.enter("getCustomAdData");
        Logger.debug("getCustomAdData count==>" + number);
        return AdsAgent.getAllNativeAds(number);
    }

    /**
     * 按名称获取带图片文字广告数据
     *
     * @param name
     * @param number
     */
    public static List<CustomAdData> getCustomAdData(String name, int number) {
        Logger.enter("getCustomAdData");
        Logger.debug("getCustomAdData name==>" + name + ",count==>" + number);
        return AdsAgent.getNativeAds(name, number);
    }

    /**
     * 获取自家原生广告数据
     */
    public static NativeAdData getNativeAdData() {
        Logger.enter("getNativeAdData");
        // In-house native ad data comes from SelfAgent, unlike getCustomAdData, which reads
        // AdsAgent.
        return SelfAgent.getNativeAdData();
    }

    /**
     * 按页面获取自家原生广告数据
     *
     * @param pageType
     */
    public static NativeAdData getNativeAdData(String pageType) {
        Logger.enter("getNativeAdData");
        Logger.debug("getNativeAdData page==>" + pageType);
        return SelfAgent.getNativeAdData(pageType);
    }

    /**
     * 获取自家原生广告数据列表
     *
     * @param spType
     * @param adSize
     */
    public static List<NativeAdData> getSelfNativeAdData(String spType,
                                                         int adSize) {
        Logger.enter("getSelfNativeAdData");
        Logger.debug("getSelfNativeAdData entry==>" + spType + ",size==>" + adSize);
        return SelfAgent.getSelfNativeAdData(spType, adSize);
    }

    /**
     * 是否有积分墙(任务类型0)
     */
    public static boolean hasOffer() {

        Logger.enter("hasOffer");
        // Same as hasOffer(0). Entry is logged twice because that overload also logs "hasOffer".
        return hasOffer(TASK_ALL);
    }

    /**
     * 视频或任务是否可用
     *
     * @param pageType
     */
    public static int hasVideoOrTask(String pageType) {
        Logger.enter("hasVideoOrTask");
        Logger.debug("hasVideoOrTask page==>" + pageType);
        // The answer comes from RemoteConfig, not from an ad agent. RemoteConfig decides what the
        // int return value means.
        return RemoteConfig.getVideoOrTask(pageType);
    }

    /**
     * 隐藏悬浮窗
     *
     * @param activity
     */
    public static void hideIcon(Activity activity) {
        Logger.enter("hideIcon");
        SelfAgent.hideIcon(activity);
    }

    /**
     * 隐藏插屏广告
     */
    public static void hideInterstitial(Activity activity) {
        Logger.enter("hideInterstitial");
        AdsAgent.hideInterstitial(activity);
    }

    /**
     * 隐藏原生广告
     */
    public static void hideNative(Activity activity) {
        Logger.enter("hideNative");
        AdsAgent.hideNative(activity);
    }

    /**
     * 悬浮窗点击
     */
    public static void iconClick() {
        Logger.enter("iconClick");
        SelfAgent.iconClick();
    }

    /**
     * 退出应用
     */
    public static void exit(Context context) {
        Logger.enter("exit");
        // AppContext.app must already be set by BaseApplication; if it is null, this line throws
        // NullPointerException and DataAgent.onExit is never reached.
        AppContext.app.exitApp();
        DataAgent.onExit(context);
    }

    /**
     * 是否延迟
     */
    public static boolean isDelay() {
        Logger.enter("isDelay");
        return AdsAgent.isDelay();
    }

    /**
     * 设置Admob测试设备ID
     *
     * @param admobTestId
     */
    public static void setAdmobTestId(String admobTestId) {
        Logger.enter("setAdmobTestId");
        Logger.debug("setAdmobTestId admobTestId==>" + admobTestId);
        AdsAgent.setAdmobTestId(admobTestId);
    }

    /**
     * 设置Mobvista奖励视频ID
     *
     * @param mobvistaRewardId
     */
    public static void setMobvistaRewardId(String mobvistaRewardId) {
        Logger.enter("setMobvistaRewardId");
        Logger.debug("setMobvistaRewardId mobvistaRewardID==>" + mobvistaRewardId);
        AdsAgent.setMobvistaRewardId(mobvistaRewardId);
    }

    /**
     * 设置关卡
     *
     * @param level
     */
    public static void setLevel(int level) {
        Logger.enter("setLevel");
        Logger.debug("setLevel level==>" + level);
        AdsAgent.setLevel(level);
    }

    /**
     * 设置无Activity模式
     *
     * @param noActivity
     */
    public static void setNoActivity(boolean noActivity) {
        Logger.enter("setNoActivity");
        Logger.debug("setNoActivity noActivity==>" + noActivity);
        AdsAgent.setNoActivity(noActivity);
    }

    /**
     * 设置是否检查版本
     *
     * @param versionEnable
     */
    public static void setVersionCheckEnable(boolean versionEnable) {
        Logger.enter("setVersionCheckEnable");
        Logger.debug("setVersionCheckEnable versionEnable==>" + versionEnable);
        AdsAgent.setVersionCheckEnabled(versionEnable);
    }

    /**
     * 设置首页是否显示插屏广告
     *
     * @param homeShowInterstitial
     */
    public static void setHomeShowInterstitial(boolean homeShowInterstitial) {
        Logger.enter("setHomeShowInterstitial");
        Logger.debug("setHomeShowInterstitial homeShowInterstitial==>"
                + homeShowInterstitial);
        // The flag is passed unchanged to AdsAgent.setSwitchEnabled.
        AdsAgent.setSwitchEnabled(homeShowInterstitial);
    }

    /**
     * 设置屏幕方向
     *
     * @param orientation
     */
    public static void setScreenDirection(int orientation) {
        Logger.enter("setScreenDirection");
        Logger.debug("setScreenDirection gravity==>" + orientation);
        // The value is logged under the word "gravity" but forwarded as the orientation.
        AdsAgent.setScreenDirection(orientation);
    }

    /**
     * 设置Facebook测试设备ID
     *
     * @param fbTestId
     */
    public static void setFacebookTestId(String fbTestId) {
        Logger.enter("setFacebookTestId");
        Logger.debug("setFacebookTestId fbTestId==>" + fbTestId);
        AdsAgent.setFacebookTestId(fbTestId);
    }

    /**
     * 设置Unity广告zoneId
     *
     * @param zoneId
     */
    public static void setUnityZoneId(String zoneId) {
        Logger.enter("setUntiyZoneId");
        Logger.debug("setUntiyZoneId untiyZoneID==>" + zoneId);
        AdsAgent.setUnityZoneId(zoneId);
    }

    /**
     * 设置native背景色
     *
     * @param color
     */
    public static void setNativeBackgroundColor(int color) {
        Logger.enter("setNativeBackgroundColor");
        Logger.debug("setNativeBackgroundColor nativeBackgroundColor==>"
                + color);
        AdsAgent.setNativeBackgroundColor(color);
    }

    /**
     * 设置友盟统计类型
     *
     * @param mode
     */
    public static void setUmengAnalyticsType(int mode) {
        Logger.enter("setUmengAnalyticsType");
        Logger.debug("setUmengAnalyticsType umengAnalyticsType==>" + mode);
        // The mode is always stored in AdsAgent. DataAgent starts the analytics immediately only
        // if AppContext.app is already set; an earlier call leaves just AdsAgent holding the mode.
        AdsAgent.setUmengAnalyticsType(mode);
        if (AppContext.app != null) {
            DataAgent.initUmAnalytics(AppContext.app.getApplicationContext(), mode);
        }
    }

    /**
     * 设置是否开启Facebook统计
     *
     * @param analytics
     */
    public static void setFacebookAnalytics(boolean analytics) {
        Logger.enter("setFacebookAnalytics");
        Logger.debug("setFacebookAnalytics analytics==>" + analytics);
        // Same pattern as setUmengAnalyticsType: stored in AdsAgent, and passed to DataAgent only
        // once the application is known.
        AdsAgent.setFacebookAnalytics(analytics);
        if (AppContext.app != null) {
            DataAgent.initFbAnalySwitch(AppContext.app.getApplicationContext(), analytics);
        }

    }

    /**
     * 设置透明导航栏
     *
     * @param flag
     */
    public static void setTransparentNavBar(boolean flag) {
        Logger.enter("setTransparentNavBar");
        Logger.debug("setTransparentNavBar transparentNavBar==>" + flag);
        AdsAgent.setTransparentNavBar(flag);
    }

    /**
     * 设置是否启用推送
     */
    public static void setPushEnable(boolean isPushEnable) {
        Logger.enter("setPushEnable");
        Logger.debug("setPushEnable enable==>" + isPushEnable);
        SelfAgent.setPushEnable(isPushEnable);
    }


    /**
     * 显示广告条
     *
     * @param activity
     */
    public static void showBanner(Activity activity) {
        Logger.enter("showBanner");
        // This overload calls AdsAgent.loadBanner. The overload with a gravity calls
        // AdsAgent.showBanner instead.
        AdsAgent.loadBanner(activity);
    }

    /**
     * 隐藏广告条
     */
    public static void hideBanner(Activity activity) {
        Logger.enter("hideBanner");
        // Hides every banner that AdsAgent tracks for the activity, not just one.
        AdsAgent.hideAllBanners(activity);
    }

    /**
     * 更新国家信息
     */
    public static void updateGeo() {
        Logger.enter("updateGeo");
        ActivityHolder.updateGeo();
    }

    /**
     * 显示退出对话框
     *
     * @param activity
     * @param listener
     */
    public static void showExit(Activity activity, ExitListener listener) {
        Logger.enter("showExit");
        // The listener's onExit and onNo, declared in ExitListener, are the two outcomes of the
        // dialog.
        SelfAgent.showExit(activity, listener);
    }

    /**
     * 是否有悬浮窗
     */
    public static boolean hasIcon() {
        Logger.enter("hasIcon");
        return SelfAgent.hasIcon();
    }

    /**
     * 是否有关注任务
     */
    public static boolean hasFollowTask() {
        Logger.enter("hasFollowTask");
        return SelfAgent.hasFollowTask();
    }

    /**
     * 显示积分墙任务
     */
    public static void showOfferTask() {
        Logger.enter("showOfferTask");
        // Each showOfferTask overload forwards to the SelfAgent overload with the same arguments
        // and fills in no defaults, unlike showOffer.
        SelfAgent.showOfferTask();
    }

    /**
     * 显示积分墙任务
     *
     * @param pos 任务类型
     */
    public static void showOfferTask(int pos) {
        Logger.enter("showOfferTask");
        Logger.debug("showOfferTask tasktype==>" + pos);
        SelfAgent.showOfferTask(pos);
    }

    /**
     * 显示积分墙任务
     *
     * @param pos        任务类型
     * @param entryPoint 入口类型
     */
    public static void showOfferTask(int pos, String entryPoint) {
        Logger.enter("showOfferTask");
        Logger.debug("showOfferTask tasktype==>" + pos);
        Logger.debug("showOfferTask entertype==>" + entryPoint);
        SelfAgent.showOfferTask(pos, entryPoint);
    }

    /**
     * 显示积分墙任务
     *
     * @param pos          任务类型
     * @param entryPoint   入口类型
     * @param locationType 位置类型
     */
    public static void showOfferTask(int pos, String entryPoint, String locationType) {
        Logger.enter("showOfferTask");
        Logger.debug("showOfferTask tasktype==>" + pos);
        Logger.debug("showOfferTask entertype==>" + entryPoint);
        Logger.debug("showOfferTask locationType==>" + locationType);
        SelfAgent.showOfferTask(pos, entryPoint, locationType);
    }

    /**
     * 展示 offer 广告墙
     *
     * @param position
     * @param entryPoint
     */
    public static void showOffer(int position, String entryPoint) {
        Logger.enter("showOffer");
        Logger.debug("showOffer tasktype==>" + position);
        Logger.debug("showOffer entertype==>" + entryPoint);
        // This is the one showOffer overload that calls SelfAgent. For example, showOffer() goes
        // to showOffer(0), then to showOffer(0, null), and ends in SelfAgent.showOffer(0, null).
        SelfAgent.showOffer(position, entryPoint);
    }

    /**
     * 展示 offer 广告墙, 不带入口类型
     */
    public static void showOffer(int position) {
        // A null entry point is passed straight through to SelfAgent.
        showOffer(position, null);
    }

    /**
     * 展示 offer 广告墙, 任务类型0
     */
    public static void showOffer() {
        showOffer(TASK_ALL);
    }

    /**
     * 是否有积分墙
     *
     * @param position
     */
    public static boolean hasOffer(int position) {
        Logger.enter("hasOffer");
        Logger.debug("hasOffer tasktype==>" + position);
        // Each hasOffer overload forwards to the SelfAgent overload with the same arguments.
        return SelfAgent.hasOffer(position);
    }

    /**
     * 是否有积分墙
     *
     * @param position
     * @param isShow
     */
    public static boolean hasOffer(int position, boolean isShow) {
        Logger.enter("hasOffer");
        Logger.debug("hasOffer tasktype==>" + position);

        // Unlike the three-argument overload, this one does not log isShow.
        return SelfAgent.hasOffer(position, isShow);
    }

    /**
     * 是否有积分墙(按位置类型)
     */
    public static boolean hasOffer(int position, boolean isShow, String locationType) {
        Logger.enter("hasOffer");
        Logger.debug("hasOffer tasktype==>" + position + " isShowTaskList:" + isShow + " locationType:" + locationType);
        return SelfAgent.hasOffer(position, isShow, locationType);
    }

    /**
     * 是否有该任务
     */
    public static boolean hasTask(String rewardType) {
        Logger.enter("hasTask");
        Logger.debug("hasTask feature==>" + rewardType);
        return SelfAgent.hasTask(rewardType);
    }

    /**
     * 显示悬浮窗
     */
    public static void showIcon(Activity activity, int width, int height, int x, int y, IconClickListener listener) {
        Logger.enter("showIcon");
        Logger.debug("showIcon width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
        // Size and position are passed unchanged; the click listener goes to SelfAgent.
        SelfAgent.showIcon(activity, width, height, x, y, listener);
    }

    /**
     * 是否有原生广告
     *
     * @param spType
     */
    public static boolean hasNative(String spType) {
        Logger.enter("hasNative");
        Logger.debug("hasNative page=" + spType);
        // This checks readiness with isNativeReady by page only. The overload that takes adSize
        // uses AdsAgent.isReady instead.
        return AdsAgent.isNativeReady(spType);
    }

    /**
     * 显示视频广告
     */
    public static void showVideo(String spType) {
        Logger.enter("showVideo");
        Logger.debug("showVideo page=" + spType);
        AdsAgent.showVideo(spType);
    }

    /**
     * 查看更多
     */
    public static void showMore() {
        Logger.enter("showMore");
        SelfAgent.showMore();
    }

    /**
     * 显示推送
     */
    public static void showPush(Context context) {
        Logger.enter("showPush");
        SelfAgent.showPush(context);
    }

    /**
     * 是否显示更多
     */
    public static boolean hasMore() {
        Logger.enter("hasMore");
        return SelfAgent.hasMore();
    }

    /**
     * 是否显示视频。
     */
    public static boolean hasVideo(String spType) {
        Logger.enter("hasVideo");
        Logger.debug("hasVideo page=" + spType);
        // Video availability is read from AdsAgent.canShowVideo, not from RemoteConfig as in
        // hasVideoOrTask.
        return AdsAgent.canShowVideo(spType);
    }


    /**
     * 显示banner广告
     *
     * @param activity
     * @param gravity
     */
    public static void showBanner(Activity activity, int gravity) {
        Logger.enter("showBanner");
        Logger.debug("showBanner gravity==>" + gravity);
        AdsAgent.showBanner(activity, gravity);
    }

    /**
     * 判断是否有banner广告
     */
    public static boolean hasBanner(String type) {
        Logger.enter("hasBanner");
        Logger.debug("hasBanner page=" + type);
        return AdsAgent.isBannerReady(type);
    }

    /**
     * 带图片文字广告
     */
    public static boolean hasNative(int adSize, String spType) {
        Logger.enter("hasNative");
        Logger.debug("type=" + adSize);
        Logger.debug("hasNative page=" + spType);
        // Readiness is checked for a given size and page together.
        return AdsAgent.isReady(adSize, spType);
    }

    /**
     * 显示带图片文字广告
     */

    public static void showNative(Activity activity, int width, int height, int x, int y, String spType) {
        Logger.enter("showNative");
        Logger.debug("width=" + width);
        Logger.debug("height=" + height);
        Logger.debug("x=" + x);
        Logger.debug("y=" + y);
        Logger.debug("showNative page=" + spType);
        // This overload places the ad at screen coordinates. The ViewGroup overload below fills a
        // caller-supplied container instead.
        AdsAgent.showNative(activity, width, height, x, y, spType);
    }

    /**
     * 在指定容器中显示带图片文字广告
     */
    public static void showNative(ViewGroup v, int adSize, String spType) {
        Logger.enter("showNative");
        Logger.debug("showNative type=" + adSize + "; page=" + spType);
        // The ad is added to the given container with the requested size type.
        AdsAgent.showNativeInView(v, adSize, spType);
    }

    /**
     * 是否有插屏广告可用
     * @param page
     */
    public static boolean hasInterstitial(String page) {
        Logger.enter("hasInterstitial");
        Logger.debug("hasInterstitial page=" + page);
        Logger.debug("page=" + page);
        return AdsAgent.isInterstitialLoaded(page);
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitial(String page) {
        Logger.enter("showInterstitial");
        Logger.debug("showInterstitial page=" + page);
        // Equivalent to showInterstitial(page, SHOW_NONE).
        showInterstitial(page, SHOW_NONE);
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitial(String page, int showType) {
        // showInterstitial(page) ends here with SHOW_NONE; both go through
        // AdsAgent.showInterstitialAt.
        Logger.enter("showInterstitial");
        Logger.debug("showInterstitial page==>" + page + ",type==>" + showType);
        // showType is expected to be one of SHOW_NONE, SHOW_BEFORE or SHOW_AFTER.
        AdsAgent.showInterstitialAt(page, showType);
    }

    /**
     * 是否有礼包插屏可用
     */
    public static boolean hasInterstitialGift(String page) {
        Logger.enter("hasInterstitialGift");
        Logger.debug("hasInterstitialGift page=" + page);
        // The gift variants use different AdsAgent calls from the plain ones: canShowInterstitial
        // instead of isInterstitialLoaded here, and showInterstitial instead of showInterstitialAt
        // below.
        return AdsAgent.canShowInterstitial(page);
    }

    /**
     * 显示礼包插屏
     * @param page
     */
    public static void showInterstitialGift(String page) {
        Logger.enter("showInterstitialGift");
        Logger.debug("showInterstitialGift page=" + page);
        AdsAgent.showInterstitial(page);
    }


    /**
     * 显示插屏广告
     *
     * @param isGap
     * @param startPos
     * @param page     页面
     * @param showType 类型
     */

    public static void showInterstitial(boolean isGap, int startPos, String page, int showType) {
        Logger.enter("showInterstitial");
        Logger.debug("isGap=" + isGap);
        Logger.debug("startpos=" + startPos);
        Logger.debug("showInterstitial page=" + page);
        Logger.debug("type=" + showType);
        // Only the isGap variants reach AdsAgent.showInterstitialWithOptions.
        AdsAgent.showInterstitialWithOptions(isGap, startPos, page, showType);
    }

    /**
     * 显示插屏广告, 类型为SHOW_NONE
     */
    public static void showInterstitial(boolean isGap, int startPos, String page) {
        Logger.enter("showInterstitial");
        Logger.debug("showInterstitial isGap==>" + isGap + ",startpos==>" + startPos + ",page=" + page);
        // Entry is logged again by the four-argument overload, so one call produces two
        // "showInterstitial" entries.
        showInterstitial(isGap, startPos, page, SHOW_NONE);
    }

    /**
     * 校验内购订单
     */
    public static void verifyPurchase(String orderId, String itemSku, String itemToken, String developerPayload,
                                      double price, String priceCurrencyCode) {
        Logger.enter("verifyPurchase");
        Logger.debug("orderId =" + orderId + "itemSku = " + itemSku + ", itemToken = " + itemToken
                + ", developerPayload = " + developerPayload + ", price = " + price
                + ", priceCurrencyCode = " + priceCurrencyCode);
        // The fields are bundled into a PurchaseInfo in parameter order and handed to DataAgent
        // for checking.
        DataAgent.verifyPurchase(new PurchaseInfo(orderId, itemSku, itemToken, developerPayload, price, priceCurrencyCode));
    }
}
