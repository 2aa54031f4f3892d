/*
 * Runs one whole session of the game activity letpiggo. Setup makes it the current activity and
 * runs the SDK init. The test then shows the app's own interstitial, pauses and resumes, routes an
 * activity result, and exits through the back press and the exit screen before destroying the
 * activity. Checks read the Robolectric log by tag, so ShadowLog is cleared before each step whose
 * lines are compared as a whole. The steps share state and depend on this order.
 */
package com.renmeno.sdk;

import static app.ads.GameTestBase.idle;
import static app.ads.GameTestBase.logged;
import static app.ads.GameTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.adboost.AdActivity;
import com.dorvalia.one.task.TaskAgent;
import com.renmeno.sdk.qixun.QiXunSDK;

import org.cocos2dx.letpiggo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.ads.ActivityHolder;
import app.ads.GameTestBase;

/**
 * The game's start, in a JVM of its own (pom.xml): the game activity hands its lifecycle to PGSDK,
 * whose first onCreate runs the SDK's once-per-process init, and ends through SDKAgent.exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PGSDKTest {

    /** The next screen the app started, built and shown; the show may come from a thread of its own. */
    private static AdActivity nextScreen() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about 2 s), idling between polls, because the start
        // may be posted from another thread. If no start arrives in that time, buildActivity is
        // handed null.
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    @Test
    public void theGameStartsTheSdkRunsItsLifecycleAndExits() throws Exception {
        ActivityController<letpiggo> controller = Robolectric.buildActivity(letpiggo.class).setup();
        letpiggo game = controller.get();
        idle();
        // After setup, both getInstance and ActivityHolder point at the built activity.
        assertSame(game, letpiggo.getInstance());
        assertSame(game, ActivityHolder.activity);
        // the init: the task list read, the self-ad data copied, every configured type loaded,
        // analytics started
        assertTrue(TaskAgent.hasBannerTaskData());
        // After the init, the online parameter daily_gift reads as "50".
        assertEquals("50", SDKAgent.getOnlineParam("daily_gift"));
        assertTrue(SDKAgent.hasBanner("main") && SDKAgent.hasInterstitial("main") && SDKAgent.hasNative("main")
                && SDKAgent.hasVideo("gift"));
        assertTrue(logged("GameOne", "Statistics__Init Module"));

        // the app's own interstitial: its screen reports to the game through what the start set up
        GameTestBase.allow("interstitial", "home", "fine_adboost");
        // Cleared after allow so that only the ad's own lines are compared below.
        ShadowLog.clear();
        QiXunSDK.showInterstitial("home");
        AdActivity ad = nextScreen();
        // The tap on the ad's action view counts as the click, and finish then closes the screen.
        tap(ad.findViewById(R.id.gameone_adAction));
        ad.finish();
        idle();
        // once each: the receiver is registered once however often the ad loads
        assertEquals("[onAdLoadSucceeded, onAdShow, onAdClicked, onAdClosed]",
                GameTestBase.logs("SDKAgent").toString());

        // Pause and resume on the game reach analytics, which logs them as session pause and
        // session resume.
        controller.pause();
        assertTrue(logged("GameOne", "Statistics session pause"));
        controller.resume();
        assertTrue(logged("GameOne", "Statistics session resume"));
        Intent store = new Intent("store");
        // 10001 is the request code that the GooglePay log line is expected to echo.
        game.startActivityForResult(store, 10001);
        // Result code 0 and null data appear in that log line as "0,null".
        shadowOf(game).receiveResult(store, 0, null);
        assertTrue(logged("GooglePay", "onActivityResult(10001,0,null"));

        // Cleared so the SDKAgent log below holds only what the exit screen writes.
        ShadowLog.clear();
        game.onBackPressed();
        AdActivity exit = nextScreen();
        // The yes button is found by its string text rather than by an id.
        tap(GameTestBase.findText(exit.getWindow().getDecorView(), exit.getString(R.string.gameone_exit_yes)));
        assertTrue(logged("GameOne", "Statistics session end"));
        assertTrue(exit.isFinishing());
        // the exit screen's events are its own, not the interstitial's
        assertEquals("[]", GameTestBase.logs("SDKAgent").toString());

        // Destroying the game activity clears ActivityHolder.activity.
        controller.pause().stop().destroy();
        idle();
        assertNull(ActivityHolder.activity);
    }
}
