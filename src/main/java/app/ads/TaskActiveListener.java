package app.ads;

import android.content.Context;

/**
 * Listener for task activation, held by TaskAgent and SelfAgent.
 */
public interface TaskActiveListener {

    /** A clicked offer task is done (its app installed, or a follow task clicked): pay its coins. */
    void onActive(Context context, String feature, int coins);
}
