/*
 * Keeps one process-wide list of tasks and saves it with Java serialization to a file in the app's
 * files directory. setTasks must run first, because it stores the Context that save needs; until
 * then save does nothing. readCache is separate, takes its own Context and does not touch the
 * list; it returns the saved tasks keyed by id. The methods that touch the list hold the
 * instance's lock, and getTasks hands out a copy, so callers can iterate without holding it.
 */
package app.ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loaded tasks, and their serialized copy in the app's files, which keeps each task's state
 * across runs.
 */
public class TaskRepository {

    private static final String CACHE_FILE = "task_cache.ser";
    /**
     * Built eagerly; every caller shares this instance's list and Context.
     */
    private static final TaskRepository instance = new TaskRepository();
    private final List<TaskBean> tasks = new ArrayList<TaskBean>();
    /**
     * Null until setTasks runs; save needs it to find the files directory.
     */
    private Context context;

    public static TaskRepository getInstance() {
        return instance;
    }

    public synchronized List<TaskBean> getTasks() {
        // A new list, so a later setTasks can't change a list a caller is iterating; the TaskBean
        // objects in it are the shared ones.
        return new ArrayList<TaskBean>(tasks);
    }

    public synchronized TaskBean findById(String id) {
        for (TaskBean task : tasks) {
            // Tasks with a null id are skipped, so findById(null) returns null; on duplicate ids
            // the first match in list order wins.
            if (task.getId() != null && task.getId().equals(id)) {
                return task;
            }
        }
        return null;
    }

    synchronized void setTasks(Context context, List<TaskBean> list) {
        this.context = context;
        // Replaces rather than merges, so tasks missing from the new list are dropped.
        tasks.clear();
        tasks.addAll(list);
    }

    /** The tasks saved by an earlier run, by id; empty when there are none. */
    @SuppressWarnings("unchecked")
    Map<String, TaskBean> readCache(Context context) {
        Map<String, TaskBean> cached = new HashMap<String, TaskBean>();
        File file = new File(context.getFilesDir(), CACHE_FILE);
        if (file.exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                try {
                    for (TaskBean task : (List<TaskBean>) in.readObject()) {
                        // On duplicate ids the later task in the saved list wins; a null id goes
                        // under HashMap's null key.
                        cached.put(task.getId(), task);
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Logger.error("TaskRepository read cache error", e);
            }
        }
        return cached;
    }

    public synchronized void save() {
        if (context == null) {
            return;
        }
        try {
            // One timestamp for all tasks, so every task in a write records the same save time.
            long now = System.currentTimeMillis();
            for (TaskBean task : tasks) {
                task.setTaskSaveTime(now);
            }
            // Opening the stream empties the file, so each save replaces the whole cache.
            ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(context.getFilesDir(), CACHE_FILE)));
            try {
                // A plain ArrayList is written, which matches the List cast in readCache.
                out.writeObject(new ArrayList<TaskBean>(tasks));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.error("TaskRepository save error", e);
        }
    }
}
