/*
 * Exposes task features through static methods that forward to the TaskManager and TaskDataManager
 * singletons or write shared AppConstants fields. The setters only store values that those classes
 * read later, so a later call replaces an earlier one. The listeners are public static fields that
 * callers set and onDestroy clears. onDestroy also stops TaskCheckService and destroys TaskManager
 * state.
 */
package com.dorvalia.one.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvalia.one.task.service.TaskCheckService;

import app.ads.AppConstants;
import app.ads.Logger;
import app.ads.RewardsListener;
import app.ads.TaskActiveListener;
import app.ads.TaskDataManager;
import app.ads.TaskManager;
import app.ads.WindowEventStats;

public class TaskAgent {
    public static RewardsListener rewardsListener;
    public static TaskActiveListener taskActiveListener;
    private static String TAG = "TaskAgent";

    public TaskAgent() {
    }

    /**
     * sizeType and the listener are passed to TaskManager unchanged; this method only adds a log
     * line.
     */
    public static View getTaskBannerView(int sizeType, TaskViewListener viewListener) {
        Logger.info(TAG + " start show taskBanner:" + sizeType);
        return TaskManager.getInstance().getBannerView(sizeType, viewListener);
    }

    public static View getTaskNativeView() {
        Logger.info(TAG + " start show taskNative");
        return TaskManager.getInstance().getNativeView();
    }

    /**
     * The banner, interstitial and native checks differ only in the TaskShowLocationType constant
     * passed to hasTaskData.
     */
    public static boolean hasBannerTaskData() {
        return TaskManager.getInstance().hasTaskData(TaskShowLocationType.SDK_BANNER);
    }

    /**
     * This overload asks TaskDataManager.hasData, while the two-argument form asks checkData with
     * a null second argument, so the two can answer differently for the same type.
     */
    public static boolean hasData(int type) {
        return TaskDataManager.getInstance().hasData(type);
    }

    public static boolean hasData(int type, boolean isShowTaskList) {
        boolean result = TaskDataManager.getInstance().checkData(type, null, isShowTaskList);
        Logger.info(TAG + " hasData:" + result);
        return result;
    }

    public static boolean hasData(int type, boolean isShowTaskList, String locationType) {
        // A false base check skips the rest. Without list display, the location type must match
        // the location resolved for this type. With list display, that location must itself have
        // data.
        boolean result = hasData(type, isShowTaskList);
        // The location is looked up even when the base check has already failed, but it is used
        // only when that check passed.
        String dataLocation = TaskManager.getInstance().getLocation(type);
        if (result && !isShowTaskList) {
            result = TaskDataManager.getInstance().checkLocation(locationType, dataLocation);
        } else if (result) {
            result = TaskDataManager.getInstance().checkLocationData(dataLocation);
        }

        Logger.info(TAG + " hasData:" + result + " isShowTaskList:" + isShowTaskList + " locationType:" + locationType);
        return result;
    }

    public static boolean hasInterstitialTaskData() {
        return TaskManager.getInstance().hasTaskData(TaskShowLocationType.SDK_INTERSTITIAL);
    }

    public static boolean hasNativeTaskData() {
        return TaskManager.getInstance().hasTaskData(TaskShowLocationType.SDK_NATIVE);
    }

    public static void initData(Context context) {
        TaskManager.getInstance().init(context);
    }

    /**
     * Despite its name this only stores the flag in AppConstants.remindDialogOpen for later reads.
     */
    public static void isOpenRemindDialog(boolean open) {
        AppConstants.remindDialogOpen = open;
    }

    public static void onDestroy(Context context) {
        // The listeners are cleared before the try, so they are released even when stopping the
        // service fails.
        if (rewardsListener != null) {
            rewardsListener = null;
        }

        if (taskActiveListener != null) {
            taskActiveListener = null;
        }

        try {
            Logger.info(TAG + " TaskAgent  onDestroy");
            // stopService and destroy share one catch, so an exception from stopService skips
            // TaskManager.destroy, and the error is only logged.
            context.stopService(new Intent(context, TaskCheckService.class));
            TaskManager.getInstance().destroy(context);
        } catch (Exception e) {
            Logger.error(TAG + " stop TaskCheck service is error: " + e.getMessage());
        }

    }

    public static void pushTask(Context context, int type) {
        TaskManager.getInstance().pushTask(context, type);
    }

    /**
     * The coin and reward setters overwrite shared AppConstants fields, and their new values
     * affect only later reads.
     */
    public static void setCoinCurrency(float coinCurrency) {
        AppConstants.coinCurrency = coinCurrency;
    }

    public static void setCoinUnit(String coinUnit) {
        AppConstants.coinUnit = coinUnit;
    }

    public static void setOfferNotShowCoins() {
        AppConstants.offerNotShowCoins = true;
    }

    public static void setRewards(String title, String content, String icon, int num, float currency) {
        TaskManager.getInstance().setRewards(title, content, icon, num, currency);
    }

    public static void setRewardsCount(int rewardsCount) {
        AppConstants.rewardsCount = rewardsCount;
    }

    public static void setRewardsIcon(String rewardsIcon) {
        AppConstants.rewardsIcon = rewardsIcon;
    }

    public static void setTaskFinished(String pkgName, boolean isFinished) {
        TaskManager.getInstance().setTaskFinished(pkgName, isFinished);
    }

    public static void setTaskListHead(String topic, String coinsIcon, String clickTaskPage) {
        TaskManager.getInstance().setTaskListHead(topic, coinsIcon, clickTaskPage);
    }

    /**
     * The three-argument form passes a null task page to showByDialog.
     */
    public static void showTaskByDialog(Activity activity, int type, String title) {
        TaskManager.getInstance().showByDialog(activity, type, title, null);
    }

    public static void showTaskByDialog(Activity activity, int type, String title, String taskPage) {
        TaskManager.getInstance().showByDialog(activity, type, title, taskPage);
    }

    public static void showTaskInterstitialView(TaskViewListener viewListener) {
        Logger.info(TAG + " start show taskInterstitial");
        TaskManager.getInstance().showInterstitial(viewListener);
    }

    public static void showTaskList(Context context, int type, String title) {
        TaskManager.getInstance().showTaskList(context, type, title);
    }

    /**
     * Any string is recorded as given, including values not defined in TaskWindowEventType.
     */
    public static void statisticalWindowEvent(String eventType) {
        WindowEventStats.record(eventType);
    }
}
