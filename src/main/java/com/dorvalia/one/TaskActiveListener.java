package com.dorvalia.one;

/**
 * The game's task-activation listener, set through SDKAgent.setTaskActivedListener.
 */
public interface TaskActiveListener extends app.ads.TaskActiveListener {
}
