/*
 * Singleton that merges the bundled task list with TaskRepository's cache and filters the merged
 * list for display. load parses each JSON task, takes the cached copy instead when id and version
 * match, appends cached tasks that stand for a finished feature, and hands the result to
 * TaskRepository. The query methods read that stored list, so they find nothing until load has
 * run.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Loads the task list shipped in assets (a JSON array whose keys are the task beans' field names),
 * keeps a task saved by an earlier run when its id and version are unchanged, and the finished
 * features no listed task has, and answers which tasks can be shown. Task types: 0 all,
 * 1 install, 2 follow (SDKAgent.TASK_*).
 */
public class TaskDataManager {

    /**
     * Asset file name; its top level is a JSON array of task objects.
     */
    static final String TASK_FILE = "task_list.json";
    private static final TaskDataManager instance = new TaskDataManager();

    public static TaskDataManager getInstance() {
        return instance;
    }

    public void load(Context context) {
        List<TaskBean> tasks = new ArrayList<TaskBean>();
        try {
            InputStream in = context.getAssets().open(TASK_FILE);
            // The \A delimiter makes the scanner return the whole stream as one token; an empty
            // file throws and is caught below.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            // The cache is keyed by task id; matched entries are removed so only unmatched cached
            // tasks remain for the second loop.
            Map<String, TaskBean> cached = TaskRepository.getInstance().readCache(context);
            for (int i = 0; i < array.length(); i++) {
                TaskBean task = parseTask(array.getJSONObject(i));
                TaskBean saved = cached.remove(task.getId());
                // Equal versions keep saved progress: a cached version 3 replaces a shipped
                // version 3, but a shipped version 4 replaces the cached one with fresh state.
                tasks.add(saved != null && saved.getVersion() == task.getVersion() ? saved : task);
            }
            // Unmatched cached tasks survive only when their id equals their own target feature;
            // any other stale task is dropped.
            for (TaskBean saved : cached.values()) {
                // a finished feature no listed task has (TaskManager.setTaskFinished)
                if (saved.getId().equals(saved.getTaskContentBean().getTarget_feature())) {
                    tasks.add(saved);
                }
            }
        } catch (Exception e) {
            Logger.error("TaskDataManager load error", e);
        }
        Logger.info("TaskDataManager loaded tasks: " + tasks.size());
        // Runs after the catch as well, so a missing or broken asset stores the tasks parsed so
        // far, or an empty list.
        TaskRepository.getInstance().setTasks(context, tasks);
    }

    private static String str(JSONObject o, String key) {
        // A missing key and an explicit JSON null both give null, so absent fields stay null
        // instead of becoming text.
        return o.isNull(key) ? null : o.optString(key);
    }

    private static TaskBean parseTask(JSONObject o) throws Exception {
        TaskBean task = new TaskBean();
        task.setId(str(o, "id"));
        task.setName(str(o, "name"));
        task.setExpireTime(str(o, "expireTime"));
        task.setMarketingTime(str(o, "marketingTime"));
        task.setShowLocation(str(o, "showLocation"));
        task.setRealBrowser(str(o, "realBrowser"));
        task.setTopTask(o.optBoolean("isTopTask"));
        task.setPerfectTask(o.optBoolean("isPerfectTask"));
        task.setHolidaySale(o.optBoolean("isHolidaySale"));
        task.setVersion(o.optInt("version"));
        task.setWeight(o.optInt("weight"));

        // getJSONObject throws when a task has no content object, which ends the whole load, not
        // only this task.
        JSONObject c = o.getJSONObject("taskContentBean");
        TaskContentBean content = new TaskContentBean();
        content.setIcon(str(c, "icon"));
        content.setTitle(str(c, "title"));
        content.setIcon_tips(str(c, "icon_tips"));
        content.setPromote(str(c, "promote"));
        content.setPromote_img(str(c, "promote_img"));
        content.setPromote_video(str(c, "promote_video"));
        content.setSdesc(str(c, "sdesc"));
        content.setTasktype(str(c, "tasktype"));
        content.setTarget_id(str(c, "target_id"));
        content.setTarget_pkgname(str(c, "target_pkgname"));
        content.setTarget_icon(str(c, "target_icon"));
        content.setTarget_feature(str(c, "target_feature"));
        content.setWebUrl(str(c, "webUrl"));
        content.setAppstore(str(c, "appstore"));
        content.setAppstore_uri(str(c, "appstore_uri"));
        content.setBrowser(str(c, "browser"));

        List<TaskBranchBean> branches = new ArrayList<TaskBranchBean>();
        JSONArray array = c.optJSONArray("taskBranchBeans");
        // A missing branch array leaves the task with an empty branch list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject b = array.getJSONObject(i);
            // Branches are built as RewardBranch so their reward getters apply the game's reward
            // settings.
            TaskBranchBean branch = new TaskManager.RewardBranch();
            // A missing index defaults to INDEX1; a name that is not a BranchIndex constant throws
            // and ends the load.
            branch.setIndex(TaskBranchBean.BranchIndex.valueOf(b.optString("index", "INDEX1")));
            branch.setAction_name(str(b, "action_name"));
            branch.setRule(str(b, "rule"));
            branch.setExprienceTime(b.optLong("exprienceTime"));
            branch.setRewards_name(str(b, "rewards_name"));
            branch.setRewards_icon(str(b, "rewards_icon"));
            branch.setRewards_count(b.optInt("rewards_count"));
            branch.setShowRule(b.optBoolean("isShowRule"));
            branch.setDetail_describe_title(str(b, "detail_describe_title"));
            branch.setDetail_describe(str(b, "detail_describe"));
            branch.setDetail_describe_img(str(b, "detail_describe_img"));
            branch.setDetail_guide_img(str(b, "detail_guide_img"));
            branch.setDetail_copy(str(b, "detail_copy"));
            branch.setAppstore_webUrl(str(b, "appstore_webUrl"));
            branches.add(branch);
        }
        content.setTaskBranchBeans(branches);
        task.setTaskContentBean(content);
        return task;
    }

    static boolean isExpired(TaskBean task) {
        // A missing or unparsable expire time gives 0, meaning never expired; otherwise the task
        // expires once the current time passes it.
        long expire = TaskHelper.parseDateTime(task.getExpireTime());
        return expire != 0 && TaskHelper.getCurrentTime(AppConstants.TimeType.DATE) > expire;
    }

    /**
     * Tasks of the type (0 for any) at the location (null for any) that are neither completed,
     * closed nor expired, heaviest first.
     */
    public List<TaskBean> available(int type, String location) {
        List<TaskBean> result = new ArrayList<TaskBean>();
        for (TaskBean task : TaskRepository.getInstance().getTasks()) {
            TaskContentBean content = task.getTaskContentBean();
            // isNotOpenable drops completed and closed tasks; the type is compared with tasktype
            // as decimal text, so type 1 matches "1".
            if (!TaskManager.getInstance().isNotOpenable(task) && !isExpired(task)
                    && (type == 0 || String.valueOf(type).equals(content.getTasktype()))
                    && (location == null || location.equals(task.getShowLocation()))) {
                result.add(task);
            }
        }
        // Heaviest first, so callers taking index 0 get the heaviest task; the sort is stable, so
        // equal weights keep list order.
        Collections.sort(result, new Comparator<TaskBean>() {
            @Override
            public int compare(TaskBean a, TaskBean b) {
                return b.getWeight() - a.getWeight();
            }
        });
        return result;
    }

    public boolean hasData(int type) {
        // A null location, so any location counts.
        return checkData(type, null, true);
    }

    /** Whether a task of the type can be shown at the location (any location when it is empty). */
    public boolean checkData(int type, String locationType, boolean isShowTaskList) {
        // An empty or null location means any location; isShowTaskList only affects the log line.
        boolean result = !available(type, TextUtils.isEmpty(locationType) ? null : locationType).isEmpty();
        Logger.info("TaskDataManager checkData type:" + type + " isShowTaskList:" + isShowTaskList + " " + result);
        return result;
    }

    public boolean checkLocation(String locationType, String dataLocation) {
        // An empty filter matches every location; otherwise the strings must be equal.
        return TextUtils.isEmpty(locationType) || locationType.equals(dataLocation);
    }

    public boolean checkLocationData(String dataLocation) {
        // An empty location answers false here instead of matching all tasks.
        return !TextUtils.isEmpty(dataLocation) && !available(0, dataLocation).isEmpty();
    }
}
