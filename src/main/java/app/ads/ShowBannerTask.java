/*
 * Runnable that shows the banner through BannerManager with the captured activity and gravity, so
 * the call can be posted and run later.
 */
package app.ads;

import android.app.Activity;

class ShowBannerTask implements Runnable {

    final Activity activity;
    final int gravity;

    ShowBannerTask(Activity activity, int gravity) {
        this.activity = activity;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        BannerManager.getInstance().show(activity, gravity);
    }
}
