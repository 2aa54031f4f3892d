/*
 * A singleton whose pool runs one job per load. Each job fetches the URL into the cache once,
 * decodes the cached file off the main thread, then posts the bitmap through
 * ActivityHolder.handler to be set on the view.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image URL into an ImageView: the file is fetched off the main thread into a disk cache
 * named after the URL, and the bitmap is set on the UI thread. Besides http(s) and file URLs it
 * reads the app's assets through "file:///android_asset/". Empty URLs are skipped.
 */
public class ImageLoader {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static ImageLoader instance;
    /**
     * Two worker threads, so at most two fetches or decodes run at once and further loads wait in
     * the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void load(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // The application context is used inside the job for cache and asset access.
        final Context context = imageView.getContext().getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A file that does not decode as an image yields null rather than an
                    // exception.
                    final Bitmap bitmap = BitmapFactory.decodeFile(fetch(context, url).getPath());
                    if (bitmap == null) {
                        Logger.error("ImageLoader not an image: " + url);
                        return;
                    }
                    // Only setImageBitmap runs on the handler's thread, because view changes must
                    // happen on the UI thread.
                    ActivityHolder.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Errors from the fetch, the asset, the decode or the post are all logged, and
                    // the view is left as it was.
                    Logger.error("ImageLoader load error: " + url, e);
                }
            }
        });
    }

    /** The cache file of a URL, whether or not it has been fetched yet. */
    public static File getCacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "images");
        // The result of mkdirs is not checked; a directory that already exists is fine.
        dir.mkdirs();
        // The name comes from StringUtils.encodeName, so equal URLs map to the same cache file.
        return new File(dir, StringUtils.encodeName(url));
    }

    private static File fetch(Context context, String url) throws Exception {
        File file = getCacheFile(context, url);
        // A cache hit returns at once, with no network or asset access.
        if (file.exists()) {
            return file;
        }
        // Fetch treats any existing cache file as complete, so writing to a .tmp sibling and
        // renaming it afterwards keeps a half-written download from looking finished.
        File tmp = new File(file.getPath() + ".tmp");
        InputStream in = url.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(url.substring(ASSET_PREFIX.length()))
                : new URL(url).openStream();
        copy(in, new FileOutputStream(tmp));
        tmp.renameTo(file);
        return file;
    }

    /** Copies the stream to the end and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Stops when read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed in finally, so callers such as fetch do not close them.
            in.close();
            out.close();
        }
    }
}
