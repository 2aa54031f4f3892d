/*
 * Tests the task rules behind SDKAgent and TaskAgent against TaskManager's singleton and the tasks
 * read at start. The rules cover which task each ad place offers, how a task moves between the
 * completed and running states, and which states survive a new initData. It also covers expiry,
 * the holiday doubling of rewards and the game's reward settings. State changes made by one step
 * are carried into the next, so the steps within a test depend on their order. The times are built
 * with time() in the 14-digit form that the task fields parse.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.task.TaskAgent;
import com.dorvalia.one.task.TaskWindowEventType;
import com.dorvalia.one.task.ui.TaskRuleHorizontalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The rules under the task jobs: which task a place shows, its states, expiry and rewards. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest extends GameTestBase {

    /**
     * The same Application object that Robolectric gives the app, whose started activities and
     * services the tests inspect.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The singleton that TaskAgent and SDKAgent also use, so changes made here show in their
     * answers.
     */
    final TaskManager manager = TaskManager.getInstance();

    /** Empties the task list the start read. */
    public static void clearTasks() {
        // Other test classes call this to make the offer calls fall back to what they show when no
        // task has data.
        TaskRepository.getInstance().setTasks(null, new java.util.ArrayList<TaskBean>());
    }

    /**
     * Formats a moment in the default time zone; Locale.US keeps the digits ASCII so the task code
     * can parse them.
     */
    static String time(long ms) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(ms));
    }

    @Test
    public void eachPlaceShowsItsHeaviestOpenTaskAndStatesAreKeptAcrossRuns() {
        // Before any change, the install task's place is the banner and the follow task's place is
        // the pop-up window.
        assertEquals("sdk_banner", manager.getLocation(SDKAgent.TASK_INSTALL));
        assertEquals("popwindow", manager.getLocation(SDKAgent.TASK_FOLLOW));
        assertTrue(TaskAgent.hasData(SDKAgent.TASK_ALL));

        // the game marks the banner's task done by its feature: the native task is next
        SDKAgent.setTaskFinished("install_puzzle", true);
        assertFalse(TaskAgent.hasBannerTaskData());
        assertEquals("sdk_native", manager.getLocation(SDKAgent.TASK_INSTALL));
        // The boolean argument decides whether the banner place, which now holds only a finished
        // task, still counts as having data.
        assertTrue(TaskAgent.hasData(SDKAgent.TASK_INSTALL, false, "sdk_native"));
        assertTrue(TaskAgent.hasData(SDKAgent.TASK_INSTALL, true, "sdk_banner"));
        assertFalse(TaskAgent.hasData(SDKAgent.TASK_INSTALL, false, "sdk_banner"));

        // a completed task is not opened again; opening another marks it running
        TaskBean done = manager.getTask("1001");
        // A completed task starts no activity, so the started-activity check right after it finds
        // none.
        manager.open(activity, done, "sdk_banner");
        assertNull(shadowOf(app).getNextStartedActivity());
        manager.open(activity, manager.getTask("1003"), "sdk_inter");
        assertEquals(TaskBean.TaskState.RUNNING, manager.getTask("1003").getTaskState());
        // A null task is not treated as unopenable, and opening one must not throw.
        assertFalse(manager.isNotOpenable(null));
        manager.open(activity, null, "sdk_inter");

        // the next run reads the saved states and checks the running task again
        shadowOf(app).clearStartedServices();
        TaskAgent.initData(app);
        assertEquals(TaskBean.TaskState.COMPLETED, manager.getTask("1001").getTaskState());
        assertEquals(TaskBean.TaskState.RUNNING, manager.getTask("1003").getTaskState());
        assertTrue(shadowOf(app).getNextStartedService() != null);

        // by package name the game can make it showable again
        SDKAgent.setTaskFinished("com.example.task.puzzle", false);
        assertTrue(TaskAgent.hasBannerTaskData());
    }

    @Test
    public void expiredTaskIsNotShown() {
        TaskBean task = manager.getTask("1003");
        // An expiry one minute (60000 ms) in the past hides the interstitial task; one minute
        // ahead shows it again.
        task.setExpireTime(time(System.currentTimeMillis() - 60000));
        assertFalse(TaskAgent.hasInterstitialTaskData());
        task.setExpireTime(time(System.currentTimeMillis() + 60000));
        assertTrue(TaskAgent.hasInterstitialTaskData());
        // An expiry that cannot be parsed is expected to leave the task showable.
        task.setExpireTime("not a time");
        assertTrue(TaskAgent.hasInterstitialTaskData());
    }

    @Test
    public void holidaySaleDoublesTheRewardOnlyInItsMarketingTime() {
        TaskBean task = manager.getTask("1002");
        long now = System.currentTimeMillis();
        // The marketing window is "start-end", one hour (3600000 ms) either side of now.
        task.setMarketingTime(time(now - 3600000) + "-" + time(now + 3600000));
        assertEquals(80, manager.getRewardCount(task));
        task.setHolidaySale(true);
        // The same count of 80 doubles to 160 only once holiday sale is on and now falls inside
        // the window.
        assertEquals(160, manager.getRewardCount(task));
        // A window from two hours ago to one hour ago has ended, so the count is back to 80.
        task.setMarketingTime(time(now - 7200000) + "-" + time(now - 3600000));
        assertEquals(80, manager.getRewardCount(task));

        // the rule dialog doubles the count it shows beside the reward icon too
        task.setMarketingTime(time(now - 3600000) + "-" + time(now + 3600000));
        // Finishing the banner's task moves the install place to the next task, whose doubled
        // count the rule dialog is then expected to show.
        SDKAgent.setTaskFinished("install_puzzle", true);
        SDKAgent.showOfferTask(SDKAgent.TASK_INSTALL);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskRuleHorizontalDialog);
        assertEquals("160", ((TextView) dialog.findViewById(R.id.gameone_rule_horizontal_rewardsCount)).getText().toString());
    }

    @Test
    public void gameRewardSettingsChangeWhatTheViewsShow() {
        // With a count of 10 and a factor of 2, the banner is expected to read 10 × 2 = 20 gems.
        SDKAgent.setRewards("Daily", "gems", null, 10, 2f);
        View banner = TaskAgent.getTaskBannerView(1, null);
        assertEquals("20 gems", ((TextView) banner.findViewById(R.id.gameone_full_banner_left)).getText().toString());
        // the task keeps its own count of 100 for when the game sets none
        SDKAgent.setRewardsCount(0);
        banner = TaskAgent.getTaskBannerView(1, null);
        // With the game's count at 0, the task's 100 is used, giving 100 × 2 = 200.
        assertEquals("200 gems", ((TextView) banner.findViewById(R.id.gameone_full_banner_left)).getText().toString());

        // With coins turned off, the native view hides its center rule and leaves the left text
        // empty.
        SDKAgent.setOfferNotShowCoins();
        View view = TaskAgent.getTaskNativeView();
        assertEquals(View.GONE, view.findViewById(R.id.gameone_task_native_rule_center).getVisibility());
        assertEquals("", ((TextView) view.findViewById(R.id.gameone_task_native_rule_left)).getText().toString());
    }

    @Test
    public void windowEventIsRecorded() {
        SDKAgent.statisticalWindowEvent(TaskWindowEventType.PRE_SHOW_WINDOW);
        // The event type is expected to be logged under its own name with the _event key.
        assertTrue(logged(Logger.TAG, "window_event {_event=Pre_ShowWindow}"));
    }
}
