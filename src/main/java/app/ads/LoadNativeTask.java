/*
 * Lets a native load request be posted as a Runnable.
 */
package app.ads;

import android.app.Activity;

class LoadNativeTask implements Runnable {

    final Activity activity;

    LoadNativeTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Asks AdLifecycleManager for a native load; the activity is not passed on.
        AdLifecycleManager.requestLoad("native");
    }
}
