/*
 * Wraps one show call for the captured activity so it can be posted.
 */
package app.ads;

import android.app.Activity;

/**
 * Shows a banner at the last gravity.
 */
class LoadBannerTask implements Runnable {

    final Activity activity;

    LoadBannerTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passes 0 as the second argument to show.
        BannerManager.getInstance().show(activity, 0);
    }
}
