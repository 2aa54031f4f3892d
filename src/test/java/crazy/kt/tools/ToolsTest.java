/*
 * Calls each static Tools helper on GameTestBase's running activity and checks the system effect
 * through Robolectric shadows: device id, network and external-storage state, package version,
 * started intents, the vibrator and the clipboard. Each test first arranges the shadow state, such
 * as a granted permission, an installed package or a storage state, then calls the helper.
 */
package crazy.kt.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.util.concurrent.atomic.AtomicReference;

import app.ads.GameTestBase;

/** Each helper the game's C++ calls, on the running game activity. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends GameTestBase {

    @Test
    public void deviceNetworkStorageAndVersion() throws Exception {
        // The phone-state permission is granted before the device id is set and read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("356938035643809", Tools.getDeviceId());
        assertTrue(Tools.isNetworkConnected());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().toString(), Tools.getSDPath());
        // Removed storage makes getSDPath return an empty string instead of a path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("", Tools.getSDPath());
        // The version is compared as a float with zero tolerance, so it must be exactly 1.
        assertEquals(1f, Tools.getVersion(), 0f);
        assertEquals("1.0", Tools.getVersionName());
    }

    @Test
    public void openUrlAndWeChat() {
        Tools.openUrl("https://example.org/game");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/game", view.getDataString());

        // Without the com.tencent.mm package, isInstallWeChat is false and openWeChat starts
        // nothing.
        assertFalse(Tools.isInstallWeChat());
        Tools.openWeChat();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package, a launcher component and its MAIN/LAUNCHER filter are all registered, so a
        // launch lookup for com.tencent.mm resolves.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.Launcher");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(Tools.isInstallWeChat());
        Tools.openWeChat();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", open.getComponent().getPackageName());
        // The started intent targets that package and carries a Uri with the weixin scheme.
        assertEquals("weixin", open.getData().getScheme());
    }

    @Test
    public void vibrate() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        Tools.vibrate(300);
        assertEquals(300, vibrator.getMilliseconds());
        // The pattern waits 0, buzzes 200, pauses 100 and buzzes 200. Passing true is recorded as
        // repeat index 1, so repetition restarts at the first 200 ms buzz.
        Tools.vibrate(new long[]{0, 200, 100, 200}, true);
        assertEquals(1, vibrator.getRepeat());
        Tools.cancelVibrate();
        // Cancelling leaves the vibrator idle after the repeating pattern.
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void clipboardCopyAndPasteOffTheMainThread() throws Exception {
        Tools.copyToBoard("gift code 42");
        // Idle follows the copy, so that work posted to the main looper has finished before the
        // paste.
        idle();
        final AtomicReference<String> pasted = new AtomicReference<>();
        // The paste runs on a second thread, as the game's code would, while the loop below keeps
        // idling the main looper so a paste that waits on it can finish.
        Thread gameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                pasted.set(Tools.pasteFromBoard());
            }
        });
        gameThread.start();
        // Runs at most 500 rounds of idle plus a 10 ms join (about 5 s), ending as soon as the
        // thread exits.
        for (int i = 0; i < 500 && gameThread.isAlive(); i++) {
            idle();
            gameThread.join(10);
        }
        assertEquals("gift code 42", pasted.get());
    }
}
