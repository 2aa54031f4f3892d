/*
 * Adapter that takes the view first and calls ImageLoader with the URL first.
 */
package app.ads;

import android.widget.ImageView;

/**
 * ImageLoader with the view first, as the task views call it.
 */
public class TaskImageLoader {

    private static final TaskImageLoader instance = new TaskImageLoader();

    public static TaskImageLoader getInstance() {
        return instance;
    }

    public void load(ImageView view, String url) {
        ImageLoader.getInstance().load(url, view);
    }

    public void loadIcon(ImageView view, String url) {
        // Icons get no handling of their own; they load like any other image.
        load(view, url);
    }
}
