/*
 * Singleton that drives offer tasks after init, which loads the list through TaskDataManager and
 * restarts TaskCheckService if a task was left running. Display methods take the heaviest
 * available task for a location and build its view or dialog; dialog clicks go through
 * dialogListener to open, which marks the task running, saves, starts the check service and
 * launches the target. complete is the other end: it marks the task completed, saves, tracks it
 * and pays the reward. Task state lives in TaskRepository, reward settings in AppConstants.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.data.DataAgent;
import com.dorvalia.one.task.TaskAgent;
import com.dorvalia.one.task.TaskViewListener;
import com.dorvalia.one.task.service.TaskCheckService;
import com.dorvalia.one.task.ui.TaskBannerView;
import com.dorvalia.one.task.ui.TaskDescHorizontalDialog;
import com.dorvalia.one.task.ui.TaskDescVerticalDialog;
import com.dorvalia.one.task.ui.TaskInterstitialDescDialog;
import com.dorvalia.one.task.ui.TaskInterstitialHorizontalDialog;
import com.dorvalia.one.task.ui.TaskInterstitialVerticalDialog;
import com.dorvalia.one.task.ui.TaskNativeDescView;
import com.dorvalia.one.task.ui.TaskNativeRuleView;
import com.dorvalia.one.task.ui.TaskRewardsMsgDialog;
import com.dorvalia.one.task.ui.TaskRuleHorizontalDialog;

/**
 * Picks the task for each place (banner, native, interstitial, pop-up), builds its view or dialog,
 * opens it, and pays its reward once TaskCheckService finds it done.
 */
public class TaskManager {

    private static final TaskManager instance = new TaskManager();
    /**
     * Application context kept by init; the fallback UI context and the context passed when the
     * task list is stored.
     */
    private Context context;
    /**
     * Page name from setTaskListHead; showTaskList passes it down so a task opened from that
     * dialog is tracked with it.
     */
    private String clickTaskPage;

    public static TaskManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
        // Loading comes first so the running-state check below sees the merged list.
        TaskDataManager.getInstance().load(this.context);
        for (TaskBean task : TaskRepository.getInstance().getTasks()) {
            // One running task is enough to start the service; with none, no check runs until a
            // task is opened.
            if (TaskBean.TaskState.RUNNING.equals(task.getTaskState())) {
                startCheck(this.context);
                break;
            }
        }
    }

    public void destroy(Context context) {
        TaskRepository.getInstance().save();
    }

    public TaskBean getTask(String id) {
        return TaskRepository.getInstance().findById(id);
    }

    public boolean hasTaskData(String location) {
        // Any task type at the location counts.
        return pick(0, location) != null;
    }

    public String getLocation(int type) {
        TaskBean task = pick(type, null);
        // The heaviest task of the type decides the location; null when no task of that type is
        // available.
        return task == null ? null : task.getShowLocation();
    }

    /** The heaviest task that can be shown. */
    private TaskBean pick(int type, String location) {
        java.util.List<TaskBean> tasks = TaskDataManager.getInstance().available(type, location);
        // Index 0 is the heaviest because available sorts by weight, descending.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /**
     * A branch of the task list that shows and pays with the game's reward settings (SDKAgent
     * setRewards, setRewardsCount, setRewardsIcon, setCoinUnit, setCoinCurrency) over its own
     * values, which it keeps.
     */
    static class RewardBranch extends TaskBranchBean {
        @Override
        public int getRewards_count() {
            // A positive game count replaces the task's own, then coinCurrency scales it and the
            // cast truncates: 10 with currency 1.5 gives 15, while 3 with 1.5 gives 4 from 4.5.
            int count = AppConstants.rewardsCount > 0 ? AppConstants.rewardsCount : super.getRewards_count();
            return (int) (count * AppConstants.coinCurrency);
        }

        @Override
        public String getRewards_icon() {
            // An empty or unset game icon keeps the branch's own icon.
            return TextUtils.isEmpty(AppConstants.rewardsIcon) ? super.getRewards_icon() : AppConstants.rewardsIcon;
        }

        @Override
        public String getRewards_name() {
            // coinUnit, set from setRewards' content argument, replaces the reward name when it is
            // not empty.
            return TextUtils.isEmpty(AppConstants.coinUnit) ? super.getRewards_name() : AppConstants.coinUnit;
        }
    }

    private Context uiContext() {
        // The current activity when one is recorded, else the application context from init.
        return ActivityHolder.activity != null ? ActivityHolder.activity : context;
    }

    public View getBannerView(int style, TaskViewListener listener) {
        TaskBean task = pick(0, "sdk_banner");
        // Null when no task is available for the banner location, so the caller gets no view.
        return task == null ? null : new TaskBannerView(uiContext(), task, style, listener);
    }

    public View getNativeView() {
        TaskBean task = pick(0, "sdk_native");
        if (task == null) {
            return null;
        }
        // A branch that shows its rule gets the rule view; no branch or a description branch gets
        // the description view.
        TaskBranchBean branch = task.getCurTaskBranch();
        return branch != null && branch.isShowRule()
                ? new TaskNativeRuleView(uiContext(), task) : new TaskNativeDescView(uiContext(), task);
    }

    private static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showInterstitial(final TaskViewListener viewListener) {
        // Posted to ActivityHolder.handler, so the activity and the task are read when it runs,
        // not when this is called.
        ActivityHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final Activity activity = ActivityHolder.activity;
                    final TaskBean task = pick(0, "sdk_inter");
                    if (activity == null || task == null) {
                        Logger.info("TaskManager no activity or task for the interstitial");
                        return;
                    }
                    // A null page, so a task opened from the interstitial is tracked without a
                    // page.
                    TaskDialogListener listener = dialogListener(null);
                    TaskBranchBean branch = task.getCurTaskBranch();
                    Dialog dialog;
                    // No branch, or a branch without a rule, always gets the description dialog
                    // whatever the orientation; rule branches pick by orientation.
                    if (branch == null || !branch.isShowRule()) {
                        dialog = new TaskInterstitialDescDialog(activity, R.style.gameone_dialog, task, listener, viewListener);
                    } else if (isLandscape(activity)) {
                        dialog = new TaskInterstitialHorizontalDialog(activity, R.style.gameone_dialog, task, listener, viewListener);
                    } else {
                        dialog = new TaskInterstitialVerticalDialog(activity, R.style.gameone_dialog, task, listener, viewListener);
                    }
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            // onRemove fires on any dismissal, including the one dialogListener
                            // makes on a click.
                            TaskUtil.onRemove(task);
                        }
                    });
                    dialog.show();
                    // The show is tracked after the dialog is shown, with the interstitial's enter
                    // type.
                    TaskUtil.onShow(task, TaskUtil.getEnterType("sdk_inter"));
                } catch (Exception e) {
                    Logger.error("TaskManager showInterstitial error", e);
                }
            }
        });
    }

    /** The pop-up for the heaviest task of the type: its rule, or its description by orientation. */
    public void showByDialog(final Activity activity, final int type, final String title, final String taskPage) {
        ActivityHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The heaviest task of the type at any location; the title is only written to
                    // the log.
                    TaskBean task = pick(type, null);
                    Logger.info("TaskManager showByDialog title:" + title + " page:" + taskPage + " task:" + (task == null ? null : task.getId()));
                    if (activity == null || task == null) {
                        return;
                    }
                    TaskDialogListener listener = dialogListener(taskPage);
                    TaskBranchBean branch = task.getCurTaskBranch();
                    Dialog dialog;
                    // Here the rule dialog is always horizontal; only description dialogs follow
                    // the orientation.
                    if (branch != null && branch.isShowRule()) {
                        dialog = new TaskRuleHorizontalDialog(activity, R.style.gameone_dialog, task, listener);
                    } else if (isLandscape(activity)) {
                        dialog = new TaskDescHorizontalDialog(activity, R.style.gameone_dialog, task, listener);
                    } else {
                        dialog = new TaskDescVerticalDialog(activity, R.style.gameone_dialog, task, listener);
                    }
                    dialog.show();
                    TaskUtil.onShow(task, TaskUtil.getEnterType("popwindow"));
                } catch (Exception e) {
                    Logger.error("TaskManager showByDialog error", e);
                }
            }
        });
    }

    public void showTaskList(Context context, int type, String title) {
        // A non-activity context falls back to the current activity, which may be null, in which
        // case showByDialog does nothing.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityHolder.activity;
        showByDialog(activity, type, title, clickTaskPage);
    }

    public void pushTask(Context context, int type) {
        TaskBean task = pick(type, null);
        Logger.info("TaskManager pushTask type:" + type + " task:" + (task == null ? null : task.getTaskJson()));
    }

    /** Dismisses the dialog and, for its open button, opens the task. */
    private TaskDialogListener dialogListener(final String page) {
        return new TaskDialogListener() {
            @Override
            public void onClick(Dialog dialog, TaskBean task, boolean positive) {
                // The dialog is always dismissed first; the reward notice passes a null task, so
                // its click opens nothing.
                dialog.dismiss();
                if (positive && task != null) {
                    // The enter type comes from the task itself, and open writes it back
                    // unchanged.
                    open(dialog.getContext(), task, task.getEnterType(), page);
                }
            }
        };
    }

    public void setRewards(String title, String content, String icon, int num, float currency) {
        Logger.info("TaskManager setRewards " + title);
        // The title is only logged; content becomes the coin unit that replaces branch reward
        // names.
        AppConstants.coinUnit = content;
        AppConstants.rewardsIcon = icon;
        // num and currency feed RewardBranch.getRewards_count; a num of 0 or less keeps each
        // branch's own count.
        AppConstants.rewardsCount = num;
        AppConstants.coinCurrency = currency;
    }

    public void setTaskListHead(String topic, String coinsIcon, String clickTaskPage) {
        Logger.info("TaskManager setTaskListHead " + topic + " " + coinsIcon);
        // topic and coinsIcon are only logged.
        this.clickTaskPage = clickTaskPage;
    }

    /**
     * Marks the tasks whose feature or package is the key completed, or makes them showable again.
     * A finished feature that no listed task has (a self offer's) is kept as a completed task of
     * its own, with the feature as its id, until it is made available again.
     */
    public void setTaskFinished(String key, boolean finished) {
        // Removals and the new stand-alone task go into this list, which is then stored back with
        // setTasks and saved.
        java.util.List<TaskBean> tasks = TaskRepository.getInstance().getTasks();
        boolean known = false;
        for (TaskBean task : TaskRepository.getInstance().getTasks()) {
            TaskContentBean content = task.getTaskContentBean();
            // A key matches either the target feature or the target package, so one call can
            // change several tasks.
            if (key != null && (key.equals(content.getTarget_feature()) || key.equals(content.getTarget_pkgname()))) {
                known = true;
                if (finished) {
                    task.setTaskState(TaskBean.TaskState.COMPLETED);
                } else if (key.equals(task.getId())) {
                    tasks.remove(task);
                } else if (TaskBean.TaskState.COMPLETED.equals(task.getTaskState())) {
                    task.setTaskState(TaskBean.TaskState.INACTIVITY);
                }
            }
        }
        // A finished key that matched nothing gets a new task whose id and target feature both
        // equal the key, the form TaskDataManager.load keeps across runs.
        if (finished && !known && !TextUtils.isEmpty(key)) {
            TaskBean task = new TaskBean();
            task.setId(key);
            task.setTaskContentBean(new TaskContentBean());
            task.getTaskContentBean().setTarget_feature(key);
            task.setTaskState(TaskBean.TaskState.COMPLETED);
            tasks.add(task);
        }
        // Stored and saved at once so the change survives a restart.
        TaskRepository.getInstance().setTasks(context, tasks);
        TaskRepository.getInstance().save();
    }

    /** Whether a task of the feature is completed (paid, or finished by the game). */
    public boolean isFinished(String feature) {
        for (TaskBean task : TaskRepository.getInstance().getTasks()) {
            // Only the target feature is compared here, not the package as in setTaskFinished.
            if (feature.equals(task.getTaskContentBean().getTarget_feature())
                    && TaskBean.TaskState.COMPLETED.equals(task.getTaskState())) {
                return true;
            }
        }
        return false;
    }

    public boolean isNotOpenable(TaskBean task) {
        // Null counts as openable here; open rejects null before calling this.
        return task != null && (TaskBean.TaskState.COMPLETED.equals(task.getTaskState())
                || TaskBean.TaskState.CLOSE.equals(task.getTaskState()));
    }

    public void open(Context context, TaskBean task, String enterType) {
        open(context, task, enterType, null);
    }

    /**
     * Marks the task running and starts the check, then opens the target app when it is
     * installed, else its store link, else its web page.
     */
    private void open(Context context, TaskBean task, String enterType, String page) {
        // Null arguments and completed or closed tasks return without launching or tracking
        // anything.
        if (task == null || context == null || isNotOpenable(task)) {
            return;
        }
        TaskContentBean content = task.getTaskContentBean();
        // The start time is set only on the first open, so opening a running task again keeps its
        // original start.
        if (!TaskBean.TaskState.RUNNING.equals(task.getTaskState())) {
            task.setTaskState(TaskBean.TaskState.RUNNING);
            task.setTaskStartTime(System.currentTimeMillis());
        }
        task.setEnterType(enterType);
        // State is saved before the check service starts and before anything is launched.
        TaskRepository.getInstance().save();
        startCheck(context);

        String pkg = content.getTarget_pkgname();
        // An empty package skips the lookup; getLaunchIntentForPackage gives null when the app is
        // missing or has no launcher activity.
        Intent launch = TextUtils.isEmpty(pkg) ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
        TaskBranchBean branch = task.getCurTaskBranch();
        // The task's own web URL wins; the branch's store web URL is used only when the task has
        // none and a branch exists.
        String webUrl = !TextUtils.isEmpty(content.getWebUrl()) || branch == null
                ? content.getWebUrl() : branch.getAppstore_webUrl();
        // Order is installed app, then store URI in the store package, then web URL in the task's
        // real browser or else the content's browser; with none, nothing opens but the click is
        // still tracked.
        if (launch != null) {
            startActivity(context, launch);
        } else if (!TextUtils.isEmpty(content.getAppstore_uri())) {
            view(context, content.getAppstore_uri(), content.getAppstore());
        } else if (!TextUtils.isEmpty(webUrl)) {
            view(context, webUrl, TextUtils.isEmpty(task.getRealBrowser()) ? content.getBrowser() : task.getRealBrowser());
        }
        DataAgent.trackTaskEvent(enterType, "click", page, new String[]{task.getId()},
                content.getTarget_id(), content.getTasktype());
    }

    private static void startCheck(Context context) {
        try {
            // A failure to start the service is logged, not thrown, so open still goes on to
            // launch the target.
            context.startService(new Intent(context, TaskCheckService.class));
        } catch (Exception e) {
            Logger.error("TaskManager start TaskCheckService error", e);
        }
    }

    public static boolean isInstalled(Context context, String pkg) {
        try {
            // Any lookup failure, such as NameNotFoundException, counts as not installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** ACTION_VIEW of the URI, in the given app (store or browser) when it is installed. */
    private static void view(Context context, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The intent is tied to the package only when that app is installed; otherwise the system
        // picks a handler.
        if (!TextUtils.isEmpty(pkg) && isInstalled(context, pkg)) {
            intent.setPackage(pkg);
        }
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        try {
            // NEW_TASK is needed because the context may be the application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("TaskManager open error: " + intent, e);
        }
    }

    /** The branch's reward count, doubled during a holiday sale's marketing time. */
    public int getRewardCount(TaskBean task) {
        TaskBranchBean branch = task.getCurTaskBranch();
        if (branch == null) {
            return 0;
        }
        // The count comes through the branch, which for RewardBranch already applies the game's
        // settings; a holiday sale in its marketing time doubles it, so 15 becomes 30.
        int count = branch.getRewards_count();
        return task.isHolidaySale() && branch.isMarketTime(task) ? count * 2 : count;
    }

    /** Marks the task completed and pays its reward to TaskAgent.rewardsListener. */
    public void complete(Context context, TaskBean task) {
        // Completed and saved before the reward is paid, so isNotOpenable refuses to reopen it
        // from then on.
        task.setTaskState(TaskBean.TaskState.COMPLETED);
        TaskRepository.getInstance().save();
        int count = getRewardCount(task);
        String type = task.getTaskContentBean().getTasktype();
        Logger.info("TaskManager task completed:" + task.getId() + " type:" + type + " rewards:" + count);
        DataAgent.trackTaskEvent(task.getEnterType(), "complete", null, new String[]{task.getId()},
                task.getTaskContentBean().getTarget_id(), type);
        // With no rewards listener registered, the completion is tracked but no reward is
        // delivered.
        if (TaskAgent.rewardsListener != null) {
            TaskAgent.rewardsListener.onReward(context, type, count);
        }
        Activity activity = ActivityHolder.activity;
        // count above 0 also means the branch is non-null, since getRewardCount returns 0 without
        // one.
        if (AppConstants.remindDialogOpen && activity != null && count > 0) {
            TaskBranchBean branch = task.getCurTaskBranch();
            // Built with dialogListener and a null page; its click carries a null task, so it only
            // dismisses.
            new TaskRewardsMsgDialog(activity, R.style.gameone_dialog, count + " " + branch.getRewards_name(),
                    dialogListener(null)).show();
        }
    }

    /** The task's description, or its rule (with "<br>" as line breaks) when the branch shows it. */
    public void bindDesc(TaskBean task, TextView view) {
        TaskBranchBean branch = task.getCurTaskBranch();
        // A rule branch with a null rule falls back to the description.
        if (branch != null && branch.isShowRule() && branch.getRule() != null) {
            // Each "<br>" becomes a newline; any other markup is shown as plain text.
            view.setText(branch.getRule().replace("<br>", "\n"));
        } else {
            view.setText(task.getTaskContentBean().getSdesc());
        }
    }

    /**
     * The reward: "count name" on the left, or the icon and the count when the branch has an icon;
     * the no-reward text for none. Nothing is shown while the game hides coins.
     */
    public void bindReward(TaskBean task, TextView left, ImageView center, TextView right) {
        TaskBranchBean branch = task.getCurTaskBranch();
        // With no branch or with coins hidden, the views are left as they are, not cleared.
        if (branch == null || AppConstants.offerNotShowCoins) {
            return;
        }
        int count = getRewardCount(task);
        // A count of 0 or less shows the no-reward text; with an icon, both hidden views are made
        // visible to show the icon and the bare count; otherwise count and name go on the left.
        if (count <= 0) {
            left.setText(TaskStrings.getNoReward());
        } else if (!TextUtils.isEmpty(branch.getRewards_icon())) {
            center.setVisibility(View.VISIBLE);
            TaskImageLoader.getInstance().load(center, branch.getRewards_icon());
            right.setVisibility(View.VISIBLE);
            right.setText(String.valueOf(count));
        } else {
            left.setText(count + " " + branch.getRewards_name());
        }
    }
}
