/*
 * Forwards each call unchanged to TaskUtil, so both sets of names report the same events.
 */
package app.ads;

/**
 * TaskUtil under the names the task banner uses.
 */
public class TaskUtils {

    public static String getEnterType(String location) {
        return TaskUtil.getEnterType(location);
    }

    public static void reportShow(TaskBean task, String enterType) {
        TaskUtil.onShow(task, enterType);
    }

    public static void reportClose(TaskBean task) {
        TaskUtil.onRemove(task);
    }
}
