/*
 * A shared instance whose methods forward to TaskManager's singleton. It adds no state or checks,
 * so all behavior stays in TaskManager.
 */
package app.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * TaskManager's view helpers under the names the native views and the vertical dialog use.
 */
public class TaskViewHelper {

    private static final TaskViewHelper instance = new TaskViewHelper();

    public static TaskViewHelper getInstance() {
        return instance;
    }

    public boolean isTaskClosed(TaskBean task) {
        // A task counts as closed exactly when TaskManager says it can't be opened.
        return TaskManager.getInstance().isNotOpenable(task);
    }

    public void openTask(Context context, TaskBean task, String enterType) {
        TaskManager.getInstance().open(context, task, enterType);
    }

    public void fillDesc(TaskBean task, TextView view) {
        TaskManager.getInstance().bindDesc(task, view);
    }

    public void fillButtons(TaskBean task, TextView left, ImageView center, TextView right) {
        TaskManager.getInstance().bindReward(task, left, center, right);
    }
}
