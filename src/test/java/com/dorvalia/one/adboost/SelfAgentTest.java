/*
 * Runs the app's own ads through SDKAgent using the bundled ad data. These are the exit prompt,
 * the floating icon, the more-games screen, the offer and task walls, the install task reward,
 * native data, online parameters and the push notification. Screens started as an AdActivity are
 * taken from Robolectric's started-activity queue by nextAdScreen and built and shown before their
 * views are searched. Taps on ads are checked through the store link of the next started activity.
 * The listeners record into this class's events list, and some tests change shared SelfAgent and
 * task state that other tests rely on.
 */
package com.dorvalia.one.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.one.ExitListener;
import com.dorvalia.one.IconClickListener;
import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.TaskActiveListener;
import com.dorvalia.one.adboost.receiver.MoreAdReceiver;
import com.dorvalia.one.task.TaskAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.GameTestBase;
import app.ads.TaskManagerTest;

@RunWith(RobolectricTestRunner.class)
public class SelfAgentTest extends GameTestBase {
	/**
	 * The same Application object the SDK starts activities and services from, used to read what
	 * it started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled only by the listeners created in this class, which the exit and icon tests compare.
	 */
	private final List<String> events = new ArrayList<String>();

	/** The next activity started from the app, asserted to be an AdActivity, built and shown. */
	private Activity nextAdScreen() {
		// The queue hands each started intent out once, so this must run after the show and once
		// per screen.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume so its views exist before
		// idle() runs the pending work.
		Activity screen = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
		idle();
		return screen;
	}

	/** The texts of the views with that id on the screen, in order. */
	static List<String> texts(View view, int id) {
		// Walks the tree depth first, parent before children, so the order follows the layout.
		List<String> found = new ArrayList<String>();
		if (view.getId() == id) {
			// Any view with that id must be a TextView, or the cast throws.
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
			}
		}
		return found;
	}

	private static View root(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Finds a view by the resource string's text in that activity's language, not by its id.
	 */
	private static View button(Activity activity, int text) {
		return findText(root(activity), activity.getString(text));
	}

	private ExitListener exitListener() {
		return new ExitListener() {
			@Override
			public void onExit() {
				events.add("exit");
			}

			@Override
			public void onNo() {
				events.add("no");
			}
		};
	}

	@Test
	public void exitPromptExitReachesOnExitAndCancelOrBackReachOnNo() {
		// The prompt is expected to show the exit question, one ad title and a loaded media image.
		SDKAgent.showExit(activity, exitListener());
		Activity screen = nextAdScreen();
		assertNotNull(button(screen, R.string.gameone_exit_msg));
		assertEquals("[Sheep Rescue]", texts(root(screen), R.id.gameone_adTitle).toString());
		assertNotNull(((ImageView) screen.findViewById(R.id.gameone_adMedia)).getDrawable());
		tap(screen.findViewById(R.id.gameone_adAction));
		// Tapping the ad's action opens the store page of the advertised app.
		assertEquals("market://details?id=com.example.sheeprescue", shadowOf(app).getNextStartedActivity().getDataString());
		// Choosing yes closes the prompt's screen and calls onExit.
		tap(button(screen, R.string.gameone_exit_yes));
		assertTrue(screen.isFinishing());

		// A new listener is passed for each prompt, and all of them record into the same list.
		SDKAgent.showExit(activity, exitListener());
		tap(button(nextAdScreen(), R.string.gameone_exit_no));
		SDKAgent.showExit(activity, exitListener());
		nextAdScreen().onBackPressed();
		// Yes, then no, then back are expected to give exit, no, no.
		assertEquals("[exit, no, no]", events.toString());
	}

	@Test
	public void iconShowsAtItsRectAndATapReachesOnIconClick() {
		assertTrue(SDKAgent.hasIcon());
		SDKAgent.showIcon(activity, 100, 80, 10, 20, new IconClickListener() {
			@Override
			public void onIconClick() {
				events.add("icon");
			}
		});
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The icon is expected to be the last child added to the content view.
		IconAdView icon = (IconAdView) content.getChildAt(content.getChildCount() - 1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
		// showIcon's arguments 100, 80, 10, 20 are expected as width, height, left margin and top
		// margin.
		assertEquals("100x80+10+20", params.width + "x" + params.height + "+" + params.leftMargin + "+" + params.topMargin);
		assertEquals(1, icon.getChildCount());
		assertNotNull(icon.getBackground());

		tap(icon.getChildAt(0));
		assertEquals("[icon]", events.toString());
		assertEquals("market://details?id=com.example.bubblefarm", shadowOf(app).getNextStartedActivity().getDataString());

		// Destroying the activity through SDKAgent is expected to detach the icon view.
		SDKAgent.onDestroy(activity);
		assertNull(icon.getParent());
	}

	@Test
	public void moreGamesScreenListsTheMoreAds() {
		assertTrue(SDKAgent.hasMore());
		SDKAgent.showMore();
		Activity screen = nextAdScreen();
		// The screen is expected to list two ads from the bundled "more" data, in that order.
		assertEquals("[Bubble Farm, Tower Stack]", texts(root(screen), R.id.gameone_adTitle).toString());
		assertNotNull(((ImageView) screen.findViewById(R.id.gameone_adIcon)).getDrawable());
		tap(screen.findViewById(R.id.gameone_adAction));
		assertEquals("market://details?id=com.example.bubblefarm", shadowOf(app).getNextStartedActivity().getDataString());
		// shown and clicked "more" ads (type 7) are reported to the analytics
		assertTrue(logs("GameOne").contains("Statistics selfEvent => _adtype: 7;  _etype: 1"));
		assertTrue(logs("GameOne").contains("Statistics selfEvent => _adtype: 7;  _etype: 2"));
		// closed, the screen lets go of its receiver
		tap(button(screen, R.string.gameone_close));
		// The check scans every receiver still registered on the app for a MoreAdReceiver.
		assertFalse(shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(r -> r.broadcastReceiver instanceof MoreAdReceiver));
	}

	@Test
	public void offerTaskShowsTheTaskWallWhenTasksHaveDataElseTheSelfOfferWallWithCoins() {
		// With the start's tasks present, the call opens a dialog instead of starting an activity.
		SDKAgent.showOfferTask(1, "home");
		idle();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(app).getNextStartedActivity());

		// Without tasks, the same call must fall back to the app's own offer wall activity.
		TaskManagerTest.clearTasks();
		// other tests may have hidden the coins already
		SelfAgent.offerNotShowCoins = false;
		// The expected amounts, 150 and 120, are what a rate of 1.5 gives for counts of 100 and
		// 80.
		SDKAgent.setCoinCurrency(1.5f);
		SDKAgent.setCoinUnit("gems");
		assertTrue(SDKAgent.hasOffer(1));
		SDKAgent.showOfferTask(1);
		Activity screen = nextAdScreen();
		assertEquals("[Candy Cannon, Jelly Jump]", texts(root(screen), R.id.gameone_adTitle).toString());
		assertEquals("[+150 gems, +120 gems]", texts(root(screen), R.id.gameone_adAction).toString());
		assertNotNull(((ImageView) screen.findViewById(R.id.gameone_adIcon)).getDrawable());

		// With coins hidden, the action text falls back to the app's start-now string.
		SDKAgent.setOfferNotShowCoins();
		SDKAgent.showOffer(2);
		screen = nextAdScreen();
		assertEquals("[Sheep Rescue News]", texts(root(screen), R.id.gameone_adTitle).toString());
		assertEquals("[" + app.getString(R.string.gameone_start_now) + "]", texts(root(screen), R.id.gameone_adAction).toString());
	}

	@Test
	public void clickedFeatureTaskIsRewardedOnceItsAppIsInstalled() {
		final List<String> rewards = new ArrayList<String>();
		SDKAgent.setTaskActivedListener(new TaskActiveListener() {
			@Override
			public void onActive(Context context, String feature, int coins) {
				rewards.add(feature + "=" + coins);
			}
		});
		// Only features that appear in the task data are reported as tasks.
		assertTrue(SDKAgent.hasTask("install_candycannon"));
		assertFalse(SDKAgent.hasTask("install_nothing"));
		SDKAgent.clickTask("install_candycannon", 70);
		assertEquals("market://details?id=com.example.candycannon", shadowOf(app).getNextStartedActivity().getDataString());
		// Before the package is installed, the reward check pays nothing.
		SDKAgent.exeActiveTaskReward();
		assertTrue(rewards.isEmpty());

		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.candycannon";
		shadowOf(app.getPackageManager()).installPackage(installed);
		// The check is run twice after the install, yet exactly one reward of the clicked 70 coins
		// is expected.
		SDKAgent.exeActiveTaskReward();
		SDKAgent.exeActiveTaskReward();
		assertEquals("[install_candycannon=70]", rewards.toString());

		// once paid it is no longer offered, on the offer wall neither, also in the next run,
		// until the game makes it available again
		TaskAgent.initData(app);
		assertFalse(SDKAgent.hasTask("install_candycannon"));
		SDKAgent.showOffer(1);
		assertEquals("[Jelly Jump]", texts(root(nextAdScreen()), R.id.gameone_adTitle).toString());
		// Marking the feature as not finished makes it available again.
		SDKAgent.setTaskFinished("install_candycannon", false);
		assertTrue(SDKAgent.hasTask("install_candycannon"));
	}

	@Test
	public void nativeDataForTheGameComesFromTheSelfNativeAdsOfThePage() {
		// The second argument caps how many ads come back: a count of 5 still gives only the 2 the
		// page has.
		assertEquals("Tower Stack", SDKAgent.getSelfNativeAdData("home", 1).get(0).getTitle());
		assertEquals(2, SDKAgent.getSelfNativeAdData("home", 5).size());
		assertEquals("Bubble Farm", SDKAgent.getNativeAdData("level").getTitle());
		// The image is expected as an asset link into the app's bundled ad data.
		assertEquals("file:///android_asset/adboost/image_l.png", SDKAgent.getNativeAdData("level").getImageUrl());
		assertNotNull(SDKAgent.getNativeAdData());
	}

	@Test
	public void onlineParamsAndCheckSwitchesComeFromTheSelfData() {
		assertEquals("50", SDKAgent.getOnlineParam("daily_gift"));
		// A missing key is expected to give an empty string, not null.
		assertEquals("", SDKAgent.getOnlineParam("no_such_key"));
		assertTrue(SDKAgent.getCheckResult());
		assertFalse(SDKAgent.getCheckCtrl());
		assertTrue(SDKAgent.getCheckCtrl("shop"));
		assertFalse(SDKAgent.getCheckCtrl("rate"));
	}

	@Test
	public void pushNotifiesThePushAdOnlyWhenEnabled() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		SDKAgent.setPushEnable(false);
		SDKAgent.showPush(app);
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
		SDKAgent.setPushEnable(true);
		SDKAgent.showPush(app);
		// The notification title is read from the extras under the standard "android.title" key.
		assertEquals("Sheep Rescue", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.title"));
	}
}
