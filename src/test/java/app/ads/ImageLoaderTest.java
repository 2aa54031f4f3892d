package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** Runs main-looper work until the view has a drawable (the file is read on a worker thread). */
    static void awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void assetUrlIsCachedAndSetOnTheView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "file:///android_asset/task/coin.png";
        ImageView view = new ImageView(context);
        ImageLoader.getInstance().display(url, view);
        awaitImage(view);
        assertNotNull(view.getDrawable());
        assertTrue(ImageLoader.getCacheFile(context, url).exists());

        ImageView empty = new ImageView(context);
        ImageLoader.getInstance().load("", empty);
        ImageLoader.getInstance().load("file:///no/such/file.png", empty);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(empty.getDrawable());
    }
}
