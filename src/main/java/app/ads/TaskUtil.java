/*
 * Reports a task's show and close to analytics. A shown task in INACTIVITY moves to ACTIVITY, and
 * the repository is saved so the state outlasts the run. onShow stores the enter type on the task
 * and onRemove reads it back, so a close is reported under the type of the show before it.
 */
package app.ads;

import com.dorvalia.one.data.DataAgent;

/**
 * Show and close reports of the task views: a shown task becomes active.
 */
public class TaskUtil {

    public static String getEnterType(String location) {
        // Returns the location unchanged.
        return location;
    }

    public static void onShow(TaskBean task, String enterType) {
        if (task == null) {
            return;
        }
        task.setEnterType(enterType);
        // Saves only on this state change, so repeated shows of an active task don't rewrite the
        // cache.
        if (TaskBean.TaskState.INACTIVITY.equals(task.getTaskState())) {
            task.setTaskState(TaskBean.TaskState.ACTIVITY);
            TaskRepository.getInstance().save();
        }
        track(task, enterType, "show");
    }

    public static void onRemove(TaskBean task) {
        if (task != null) {
            track(task, task.getEnterType(), "close");
        }
    }

    private static void track(TaskBean task, String enterType, String event) {
        TaskContentBean content = task.getTaskContentBean();
        // A task without content is still reported, with a null target id and task type.
        DataAgent.trackTaskEvent(enterType, event, null, new String[]{task.getId()},
                content == null ? null : content.getTarget_id(), content == null ? null : content.getTasktype());
    }
}
