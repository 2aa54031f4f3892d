/*
 * Drives the task feature under Robolectric. Each test asks TaskAgent or SDKAgent whether a slot
 * has task data, builds the banner, native, interstitial or wall view, checks the texts taken from
 * the task list, then taps and checks which store Uri was started. The static events list gathers,
 * in order, the view listener's show and close calls and the reward listener's payouts, so
 * assertions compare its string form. The banner test also runs TaskCheckService on the main
 * looper to move one task from ACTIVITY through RUNNING to COMPLETED.
 */
package com.dorvalia.one.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.TaskRewardsSdkListener;
import com.dorvalia.one.task.service.TaskCheckService;
import com.dorvalia.one.task.ui.TaskDescVerticalDialog;
import com.dorvalia.one.task.ui.TaskInterstitialDescDialog;
import com.dorvalia.one.task.ui.TaskNativeRuleView;
import com.dorvalia.one.task.ui.TaskRewardsMsgDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.GameTestBase;
import app.ads.TaskBean;
import app.ads.TaskManager;

/** The task jobs as the ad providers (TaskAgent) and the game (SDKAgent) reach them, on the shipped task list. */
@RunWith(RobolectricTestRunner.class)
public class TaskAgentTest extends GameTestBase {

    /** What the game's reward listener and the views' listener were told. */
    static final List<String> events = new ArrayList<String>();
    /**
     * This is the application whose shadow records every activity and service that a tap starts,
     * so startedUri and getNextStartedService read from it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The listener is static and shared by all tests, and it only appends to events, so the order
     * of show and close is checked through the list's string.
     */
    static final TaskViewListener viewListener = new TaskViewListener() {
        public void onShow() {
            events.add("show");
        }

        public void onClose() {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        // Cleared first because events is static: entries from an earlier test would otherwise
        // break the exact-list assertions.
        events.clear();
        // Registered again before each test. A payout is written as "reward <type> <amount>", so
        // type 1 with amount 100 gives "reward 1 100".
        SDKAgent.setTaskRewardsListener(new TaskRewardsSdkListener() {
            public void onReward(Context context, String type, int amount) {
                events.add("reward " + type + " " + amount);
            }
        });
    }

    /**
     * The cast is unchecked, so id must name a TextView under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the oldest recorded activity start off the application's queue. It gives null when
     * nothing was started, which the wall test uses to show that closing opened nothing.
     */
    Uri startedUri() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getData();
    }

    @Test
    public void bannerShowsTaskAndOpensItsStoreLinkThenTheCheckPaysTheReward() {
        assertTrue(TaskAgent.hasBannerTaskData());
        // By the next assertions the view is on screen and the listener has been told show exactly
        // once.
        View banner = TaskAgent.getTaskBannerView(2, viewListener);
        activity.setContentView(banner);
        assertEquals("Install the puzzle app", text(banner, R.id.gameone_task_banner_title));
        assertEquals("100 coins", text(banner, R.id.gameone_full_banner_left));
        assertEquals("[show]", events.toString());
        // Task 1001 is the entry the banner shows. It stays ACTIVITY until its button is tapped.
        TaskBean task = TaskManager.getInstance().getTask("1001");
        assertEquals(TaskBean.TaskState.ACTIVITY, task.getTaskState());

        // One tap opens the store Uri, moves the task to RUNNING and starts TaskCheckService. The
        // service's intent is reused below to build the service.
        tap(banner.findViewById(R.id.gameone_full_banner_button));
        assertEquals("market://details?id=com.example.task.puzzle", startedUri().toString());
        assertEquals(TaskBean.TaskState.RUNNING, task.getTaskState());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TaskCheckService.class.getName(), service.getComponent().getClassName());

        // Set before the check runs, because the test expects a TaskRewardsMsgDialog once the
        // reward is paid.
        SDKAgent.isOpenTaskRemindDialog(true);
        PackageInfo target = new PackageInfo();
        target.packageName = "com.example.task.puzzle";
        // The task's package is installed in the fake package manager so the check finds it.
        shadowOf(app.getPackageManager()).installPackage(target);
        // The service is built from the intent the tap started, so it sees the same data;
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(TaskCheckService.class, service).create().startCommand(0, 1);
        // installed, but the 30 s experience time has not passed yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TaskCheckService.CHECK_INTERVAL));
        assertEquals(TaskBean.TaskState.RUNNING, task.getTaskState());
        // The recorded start time is moved back 30000 ms instead of advancing the clock.
        task.setTaskStartTime(task.getTaskStartTime() - 30000); // the 30 s have passed
        // One more CHECK_INTERVAL of looper time runs the next check, which pays the reward and
        // completes the task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TaskCheckService.CHECK_INTERVAL));
        assertEquals(TaskBean.TaskState.COMPLETED, task.getTaskState());
        // "reward 1 100" is type 1 and amount 100, which matches the banner's "100 coins".
        assertEquals("[show, reward 1 100]", events.toString());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof TaskRewardsMsgDialog);
        assertEquals("You got 100 coins", text(notice.getWindow().getDecorView(), R.id.gameone_tv_rewards_msg));
        // A completed task no longer counts as banner data.
        assertFalse(TaskAgent.hasBannerTaskData());
    }

    @Test
    public void nativeViewShowsTheRuleAndIconReward() throws Exception {
        assertTrue(TaskAgent.hasNativeTaskData());
        View view = TaskAgent.getTaskNativeView();
        assertTrue(view instanceof TaskNativeRuleView);
        activity.setContentView(view);
        // the task's icon replaces the placeholder once read on a worker thread (ImageLoader)
        ImageView icon = view.findViewById(R.id.gameone_task_native_rule_icon);
        Drawable placeholder = icon.getDrawable();
        // Polls up to 100 times with 20 ms sleeps (about 2 s), idling so the posted image update
        // can run. The loop stops as soon as the drawable changes.
        for (int i = 0; i < 100 && icon.getDrawable() == placeholder; i++) {
            Thread.sleep(20);
            idle();
        }
        // assertNotSame compares identity, so any new drawable passes.
        assertNotSame(placeholder, icon.getDrawable());
        assertEquals("1. Install the app\n2. Open it", text(view, R.id.gameone_task_native_rule_content));
        // The right field shows the reward as a bare number, unlike the banner's "100 coins" text.
        assertEquals("80", text(view, R.id.gameone_task_native_rule_right));
        assertEquals(View.VISIBLE, view.findViewById(R.id.gameone_task_native_rule_center).getVisibility());

        tap(view.findViewById(R.id.gameone_task_native_rule_button));
        assertEquals("market://details?id=com.example.task.racing", startedUri().toString());
    }

    @Test
    public void interstitialDialogShowsTaskAndItsButtonOpensIt() {
        assertTrue(TaskAgent.hasInterstitialTaskData());
        // The dialog appears only after idle, and the listener is told show.
        TaskAgent.showTaskInterstitialView(viewListener);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskInterstitialDescDialog);
        assertEquals("[show]", events.toString());
        View root = dialog.getWindow().getDecorView();
        assertEquals("Install the farm app", text(root, R.id.gameone_task_interstitial_sdec_title));
        assertEquals("60 coins", text(root, R.id.gameone_task_interstitial_sdec_left));

        tap(root.findViewById(R.id.gameone_task_interstitial_sdec_button));
        // A single tap both closes the dialog and opens the store, so close follows show in
        // events.
        assertFalse(dialog.isShowing());
        assertEquals("[show, close]", events.toString());
        assertEquals("market://details?id=com.example.task.farm", startedUri().toString());
        // The tap records the entry point on task 1003 as "sdk_inter".
        assertEquals("sdk_inter", TaskManager.getInstance().getTask("1003").getEnterType());
    }

    @Test
    public void taskWallDialogShowsTheFollowTask() {
        // The follow task is offered for "popwindow" but not for "sdk_banner", so availability is
        // decided per place.
        assertTrue(SDKAgent.hasOffer(SDKAgent.TASK_FOLLOW, false, "popwindow"));
        assertFalse(TaskAgent.hasData(SDKAgent.TASK_FOLLOW, false, "sdk_banner"));
        SDKAgent.showOfferTask(SDKAgent.TASK_FOLLOW, "main", "popwindow");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskDescVerticalDialog);
        View root = dialog.getWindow().getDecorView();
        assertEquals("Follow us", text(root, R.id.gameone_desc_vertical_title));
        assertEquals("Reward 50 coins", text(root, R.id.gameone_desc_vertical_earn));

        // The close button dismisses the wall without starting any activity.
        tap(root.findViewById(R.id.gameone_desc_vertical_close));
        assertFalse(dialog.isShowing());
        assertEquals(null, startedUri());
    }
}
