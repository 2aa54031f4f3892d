/*
 * Stateless task helpers, reached through a singleton or statically: image cache checks against
 * ImageLoader's cache files, URL joining through AdTimer, comma splitting, and parsing task times
 * into epoch milliseconds.
 */
package app.ads;

import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Task time and image helpers. Task times are written "yyyyMMddHHmmss" (no "-", which separates
 * the two ends of a marketing time).
 */
public class TaskHelper {

    private static final TaskHelper instance = new TaskHelper();

    public static TaskHelper getInstance() {
        return instance;
    }

    public boolean isImageCached(String url) {
        // Only the cache file's existence is tested, not its contents or age.
        return !TextUtils.isEmpty(url) && ImageLoader.getCacheFile(AppContext.context, url).exists();
    }

    /** The cached copy's file URL when the image is cached, else the URL itself. */
    public static String toLocalUrl(String url) {
        // The context check comes first, so before AppContext.context is set every URL is returned
        // unchanged.
        if (AppContext.context != null && instance.isImageCached(url)) {
            return Uri.fromFile(ImageLoader.getCacheFile(AppContext.context, url)).toString();
        }
        return url;
    }

    public static String buildUrl(String base, String path) {
        return AdTimer.buildUrl(base, path);
    }

    public static List<String> splitImages(String images) {
        if (TextUtils.isEmpty(images)) {
            return new ArrayList<String>();
        }
        // Parts are not trimmed, so "a.png, b.png" gives "a.png" and " b.png"; the list from
        // Arrays.asList cannot grow or shrink.
        return Arrays.asList(images.split(","));
    }

    /** Milliseconds of a "yyyyMMddHHmmss" time, 0 when it does not parse. */
    public static long parseDateTime(String time) {
        try {
            // A new formatter per call avoids sharing one, as SimpleDateFormat is not thread-safe;
            // times are read in the default time zone, and a null time throws inside the try and
            // gives 0.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time.trim()).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the wall-clock time in milliseconds for every type, the same scale parseDateTime
     * gives.
     */
    public static long getCurrentTime(AppConstants.TimeType type) {
        return System.currentTimeMillis();
    }
}
