/*
 * Polls the task repository on ActivityHolder's shared handler while any task is still running.
 * onStartCommand resets the single pending check. Each check completes the tasks that isDone
 * accepts, and it reschedules itself only if a running task was left unfinished. onDestroy removes
 * the pending check so no run outlives the service.
 */
package com.dorvalia.one.task.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ads.ActivityHolder;
import app.ads.Logger;
import app.ads.TaskBean;
import app.ads.TaskBranchBean;
import app.ads.TaskManager;
import app.ads.TaskRepository;

/**
 * Started when a task is opened: every CHECK_INTERVAL ms it looks at the running tasks, and one
 * whose target app is installed and whose experience time (seconds since it was opened) has
 * passed is completed and rewarded. It stops when no task is running.
 */
public class TaskCheckService extends Service {

    public static final long CHECK_INTERVAL = 5000;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Set only for a running task that is not yet done, so a pass that completes the last
            // one stops the service.
            boolean running = false;
            try {
                for (TaskBean task : TaskRepository.getInstance().getTasks()) {
                    if (TaskBean.TaskState.RUNNING.equals(task.getTaskState())) {
                        if (isDone(task)) {
                            TaskManager.getInstance().complete(TaskCheckService.this, task);
                        } else {
                            running = true;
                        }
                    }
                }
            } catch (Exception e) {
                // An error in the loop ends the pass. Tasks after the failing one wait, and if no
                // earlier task set running, the service stops.
                Logger.error("TaskCheckService check error", e);
            }
            if (running) {
                ActivityHolder.handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                stopSelf();
            }
        }
    };

    private boolean isDone(TaskBean task) {
        // While the target package is missing, the task stays running and polling goes on.
        if (!TaskManager.isInstalled(this, task.getTaskContentBean().getTarget_pkgname())) {
            return false;
        }
        TaskBranchBean branch = task.getCurTaskBranch();
        // Experience time is in seconds. For example, 30 becomes 30000 ms, so a task started at t
        // is done from t + 30000. Without a branch the wait is zero and the task is done once its
        // target is installed.
        long experience = branch == null ? 0 : branch.getExprienceTime() * 1000;
        return System.currentTimeMillis() - task.getTaskStartTime() >= experience;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps exactly one pending check, however often the service is started.
        ActivityHolder.handler.removeCallbacks(check);
        ActivityHolder.handler.postDelayed(check, CHECK_INTERVAL);
        // Not sticky: if the process is killed, the service is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        ActivityHolder.handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
