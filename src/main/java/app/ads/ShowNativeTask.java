/*
 * Runnable that captures an activity, a rectangle and a page and, when run, passes them unchanged
 * to NativeManager.show, so the show can be posted and run later.
 */
package app.ads;

import android.app.Activity;

class ShowNativeTask implements Runnable {

    final Activity activity;
    final int left;
    final int top;
    final int width;
    final int height;
    final String page;

    ShowNativeTask(Activity activity, int left, int top, int width, int height, String page) {
        this.activity = activity;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.page = page;
    }

    @Override
    public void run() {
        NativeManager.getInstance().show(activity, left, top, width, height, page);
    }
}
