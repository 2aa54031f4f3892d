/*
 * Static facade over the self-ad machinery. initData must run first: it copies the bundled data
 * file to app storage, parses it into data, and sets the image base and the ad list. Every later
 * getter reads from that parsed object or from AdAvailabilityChecker. The lifecycle hooks act only
 * on the activity that holds the icon. Offer tasks flow from clickTask, which opens the offer and
 * records the promised coins in clickedTasks, to exeActiveTaskReward, which pays them through
 * activeListener once the task is complete and marks them finished in TaskManager.
 */
package com.dorvalia.one.adboost;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dorvalia.one.ExitListener;
import com.dorvalia.one.IconClickListener;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.adboost.model.NativeAdData;
import com.dorvalia.one.adboost.model.SelfAdData;
import com.dorvalia.one.task.TaskAgent;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ads.ActivityHolder;
import app.ads.AdAvailabilityChecker;
import app.ads.AdClickHandler;
import app.ads.AdEventListener;
import app.ads.AdEventListener3;
import app.ads.AdHolder;
import app.ads.AdReporter;
import app.ads.AdSettings;
import app.ads.AdTimer;
import app.ads.AdsAgent;
import app.ads.AppContext;
import app.ads.HideIconTask;
import app.ads.IconAd;
import app.ads.ImageLoader;
import app.ads.InterstitialManager;
import app.ads.Keys;
import app.ads.Logger;
import app.ads.MoreAd;
import app.ads.OfferAd2;
import app.ads.TaskActiveListener;
import app.ads.TaskManager;

/**
 * Self-promotion for the game, called through SDKAgent: the exit prompt, the floating icon, more
 * games, the offer wall and its feature tasks, self native data, push, and the online params and
 * check switches of the self-ad data (assets/adboost.json, copied to AdSettings.dataPath).
 */
public final class SelfAgent {
	/**
	 * Receives task payouts; while it is null, exeActiveTaskReward pays nothing and keeps every
	 * clicked task.
	 */
	public static TaskActiveListener activeListener;
	/** The listener of the exit prompt on screen. */
	static ExitListener exitListener;
	/**
	 * Never null, because setCoinUnit turns null into an empty string.
	 */
	static String coinUnit = "";
	static boolean offerNotShowCoins;
	/**
	 * Multiplier used by getOfferCoins; 1 leaves coins unchanged.
	 */
	private static float coinCurrency = 1f;
	private static boolean pushEnabled;
	/**
	 * Starts as an empty object, so before initData, or after it fails, every getter returns its
	 * default: an empty string or false.
	 */
	private static JSONObject data = new JSONObject();
	/** Offer tasks clicked and not yet rewarded, with their coins. */
	private static final Map<SelfAdData, Integer> clickedTasks = new LinkedHashMap<SelfAdData, Integer>();

	private SelfAgent() {
	}

	/** Writes the shipped self-ad data to AdSettings.dataPath and loads it from there. */
	public static void initData(Context context) {
		try {
			File file = new File(context.getFilesDir(), "adboost.json");
			// Overwrites the stored copy on every call, so the shipped asset always replaces it.
			ImageLoader.copy(context.getAssets().open("adboost.json"), new FileOutputStream(file));
			AdSettings.dataPath = file.getPath();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			// Reads back the written copy rather than the asset, so data matches exactly what sits
			// at dataPath.
			ImageLoader.copy(new FileInputStream(AdSettings.dataPath), text);
			// data is replaced only once parsing succeeds. An error at any step is logged and
			// leaves the earlier data in place, though dataPath may already point at the new file.
			data = new JSONObject(text.toString("UTF-8"));
			AdTimer.imageBaseUrl = data.optString("image_base");
			AdAvailabilityChecker.setAds(data.optJSONArray("ads"));
		} catch (Exception e) {
			Logger.logError("SelfAgent initData error", e);
		}
	}

	/** The current activity, or the application when there is none. */
	private static Context context() {
		return ActivityHolder.activity != null ? ActivityHolder.activity : AppContext.context;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onResume(Activity activity) {
		// Only the activity that holds the icon restarts its refresh; other activities resuming
		// leave it alone.
		if (IconManager.getInstance().getActivity() == activity) {
			IconManager.getInstance().setRefreshing(true);
		}
	}

	public static void onPause(Activity activity) {
		if (IconManager.getInstance().getActivity() == activity) {
			IconManager.getInstance().setRefreshing(false);
		}
	}

	public static void onDestroy(Activity activity) {
		// Destroying the icon's activity removes the icon, so the view is not left attached to a
		// finished activity.
		if (IconManager.getInstance().getActivity() == activity) {
			IconManager.getInstance().hideIcon();
		}
	}

	public static String getOnlineParam(String key) {
		JSONObject params = data.optJSONObject("online_params");
		// A missing section and a missing key both give an empty string.
		return params == null ? "" : params.optString(key);
	}

	public static boolean getCheckResult() {
		return data.optBoolean("check_result");
	}

	public static boolean getCheckCtrl() {
		return data.optBoolean("check_ctrl");
	}

	public static boolean getCheckCtrl(String key) {
		JSONObject switches = data.optJSONObject("check_switches");
		// False unless the check_switches section exists and holds true for key.
		return switches != null && switches.optBoolean(key);
	}

	public static boolean isDelay() {
		return AdsAgent.isDelay();
	}

	public static void setCoinCurrency(float currency) {
		coinCurrency = currency;
	}

	public static float getCoinCurrency() {
		return coinCurrency;
	}

	public static void setCoinUnit(String unit) {
		coinUnit = unit == null ? "" : unit;
	}

	public static void setOfferNotShowCoins() {
		offerNotShowCoins = true;
	}

	/** The coins an offer pays: its coins at the game's coin rate. */
	static int getOfferCoins(SelfAdData ad) {
		// Math.round on the float product: 100 coins at 1.5 gives 150, and 25 coins at 0.333 gives
		// 8.325, which rounds to 8.
		return Math.round(ad.coins * coinCurrency);
	}

	public static NativeAdData getNativeAdData() {
		return getNativeAdData(null);
	}

	public static NativeAdData getNativeAdData(String page) {
		// Null when no selfnative ad fits the page; the no-argument overload passes a null page.
		SelfAdData ad = AdAvailabilityChecker.getAd("selfnative", page);
		return ad == null ? null : new NativeAdData(ad, page);
	}

	/** Up to count self native ads of the entry's page. */
	public static List<NativeAdData> getSelfNativeAdData(String entry, int count) {
		List<NativeAdData> list = new ArrayList<NativeAdData>();
		// Walks every returned ad but keeps only the first count, so a count of 0 or less yields
		// an empty list; with 5 ads and a count of 3, the first three in order are kept.
		for (SelfAdData ad : AdAvailabilityChecker.getAds("selfnative", entry)) {
			if (list.size() < count) {
				list.add(new NativeAdData(ad, entry));
			}
		}
		return list;
	}

	public static boolean hasIcon() {
		return IconAd.isReady();
	}

	public static void iconClick() {
		IconAd.clickIcon();
	}

	public static void showIcon(final Activity activity, final int width, final int height, final int x, final int y,
			final IconClickListener listener) {
		// Views may only be added on the UI thread, so the work is posted to the activity, and
		// errors are logged there rather than thrown to the caller.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					IconManager.getInstance().showIcon(activity, width, height, x, y, listener);
				} catch (Exception e) {
					Logger.logError("showIcon error", e);
				}
			}
		});
	}

	public static void hideIcon(Activity activity) {
		activity.runOnUiThread(new HideIconTask());
	}

	/** The exit prompt: Exit reaches the listener's onExit, Cancel or back its onNo. */
	public static void showExit(Activity activity, ExitListener listener) {
		try {
			// Stored here and handed to InterstitialManager before show, so callbacks from the
			// prompt find it already set.
			exitListener = listener;
			InterstitialManager.getInstance().setListener(listener);
			InterstitialManager.getInstance().show();
		} catch (Exception e) {
			Logger.logError("showExit error", e);
		}
	}

	public static boolean hasMore() {
		return MoreAd.isAvailable();
	}

	public static void showMore() {
		// A fresh MoreAd per call: it is shown as soon as it loads and destroyed when closed.
		final MoreAd moreAd = new MoreAd();
		moreAd.setListener(new AdEventListener3() {
			@Override
			public void onAdLoaded(AdHolder holder) {
				moreAd.show();
			}

			@Override
			public void onAdClosed(AdHolder holder) {
				moreAd.destroy();
			}
		});
		moreAd.load(context());
	}

	public static void setPushEnable(boolean enable) {
		pushEnabled = enable;
	}

	/** Notifies the "push" self ad when push is enabled; a tap opens it. */
	public static void showPush(Context context) {
		// The ad is looked up first, but nothing is posted unless setPushEnable(true) was called
		// and a push ad exists.
		SelfAdData ad = AdAvailabilityChecker.getAd("push", null);
		if (!pushEnabled || ad == null) {
			return;
		}
		try {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder;
			// Android 8 and later need a channel before posting; creating a channel with an
			// existing id is allowed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(new NotificationChannel(Keys.TAG, Keys.TAG, NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, Keys.TAG);
			} else {
				builder = new Notification.Builder(context);
			}
			String link = TextUtils.isEmpty(ad.link) ? "market://details?id=" + ad.pkgname : ad.link;
			PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(link)),
					PendingIntent.FLAG_IMMUTABLE);
			builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(ad.title).setContentText(ad.sdesc)
					.setContentIntent(open).setAutoCancel(true);
			// A fixed id, so a new push replaces one still showing instead of adding another.
			manager.notify(Keys.TAG.hashCode(), builder.build());
			if (AdSettings.reportEnabled) {
				AdReporter.report("push", ad.res, AdReporter.SHOW, null, ad.pkgname);
			}
		} catch (Exception e) {
			Logger.logError("showPush error", e);
		}
	}

	public static boolean hasOffer(int taskType) {
		// True if either the self offers or the task data have something for the type; the
		// overloads differ only in what they pass to TaskAgent.
		return OfferAd2.hasOffer(taskType) || TaskAgent.hasData(taskType);
	}

	public static boolean hasOffer(int taskType, boolean isShowTaskList) {
		return OfferAd2.hasOffer(taskType) || TaskAgent.hasData(taskType, isShowTaskList);
	}

	public static boolean hasOffer(int taskType, boolean isShowTaskList, String locationType) {
		return OfferAd2.hasOffer(taskType) || TaskAgent.hasData(taskType, isShowTaskList, locationType);
	}

	/** The self offer wall of the task type. */
	public static void showOffer(final int taskType, String entry) {
		// A new OfferAd per call; the wall opens only once loading succeeds, and a failure is only
		// logged.
		final OfferAd offerAd = new OfferAd();
		offerAd.setAdListener(new AdEventListener() {
			@Override
			public void onAdLoaded() {
				offerAd.showOffer(taskType);
			}

			@Override
			public void onAdError(String message) {
				Logger.logError("showOffer " + message);
			}

			@Override
			public void onAdClicked() {
			}
		});
		offerAd.loadAd(context());
	}

	public static void showOfferTask() {
		showOfferTask(SDKAgent.TASK_ALL);
	}

	public static void showOfferTask(int taskType) {
		showOfferTask(taskType, null);
	}

	public static void showOfferTask(int taskType, String entry) {
		showOfferTask(taskType, entry, null);
	}

	/** The task wall when the tasks have data for the type and location, else the self offer wall. */
	public static void showOfferTask(int taskType, String entry, String locationType) {
		// Checks with isShowTaskList true before opening the task dialog; without task data, it
		// falls back to the self offer wall.
		if (TaskAgent.hasData(taskType, true, locationType)) {
			TaskAgent.showTaskByDialog(ActivityHolder.activity, taskType, entry, locationType);
		} else {
			showOffer(taskType, entry);
		}
	}

	/** Whether there are follow tasks (task type 2). */
	public static boolean hasFollowTask() {
		return hasOffer(SDKAgent.TASK_FOLLOW);
	}

	private static SelfAdData findTask(String feature) {
		// Returns the first ad whose feature matches exactly; later ads with the same feature are
		// never reached.
		for (SelfAdData ad : AdAvailabilityChecker.getAdsByTaskType(SDKAgent.TASK_ALL)) {
			if (ad.feature.equals(feature)) {
				return ad;
			}
		}
		return null;
	}

	public static boolean hasTask(String feature) {
		return findTask(feature) != null;
	}

	/** Opens the offer of the feature; its coins are paid by exeActiveTaskReward once it is done. */
	public static void clickTask(String feature, int coins) {
		SelfAdData ad = findTask(feature);
		// Unknown features do nothing: no click, no record and no report.
		if (ad != null) {
			AdClickHandler.handleClick(context(), ad, Keys.OFFER);
			// Recorded after opening the offer; exeActiveTaskReward later checks whether the task
			// was completed.
			addClickedTask(ad, coins);
			if (AdSettings.reportEnabled) {
				AdReporter.report(Keys.OFFER, ad.res, AdReporter.CLICK, null, ad.pkgname);
			}
		}
	}

	static void addClickedTask(SelfAdData ad, int coins) {
		// A second put for the same ad object replaces its coins, so 50 then 80 leaves 80, and the
		// position of the first click is kept.
		clickedTasks.put(ad, coins);
	}

	/**
	 * Pays each clicked task that is done and not finished through the active listener, once: a
	 * follow task once it is clicked, any other once its app is installed.
	 */
	public static void exeActiveTaskReward() {
		// Iterates a copy of the keys because paid tasks are removed inside the loop; iterating
		// the live key set would throw ConcurrentModificationException.
		for (SelfAdData ad : new ArrayList<SelfAdData>(clickedTasks.keySet())) {
			// Tasks that are not yet complete stay in the map for a later call, and tasks
			// TaskManager already lists as finished are skipped.
			if (activeListener != null && !TaskManager.getInstance().isFinished(ad.feature)
					&& (ad.tasktype == SDKAgent.TASK_FOLLOW || isInstalled(ad.pkgname))) {
				// remove returns the stored coins, so the amount paid is the one recorded at click
				// time.
				activeListener.onActive(context(), ad.feature, clickedTasks.remove(ad));
				// Marked finished after paying, so a later click on the same feature is not paid
				// again.
				TaskManager.getInstance().setTaskFinished(ad.feature, true);
			}
		}
	}

	private static boolean isInstalled(String pkgname) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which gives
			// the false case.
			AppContext.context.getPackageManager().getPackageInfo(pkgname, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
