/*
 * Checks the splash chain. Logo hands off to MMLogo at once and finishes. MMLogo moves to the game
 * activity letpiggo after LOGO_TIME, or at the first touch. A back press on MMLogo, GameLogo or
 * HealthLogo stops any later start. Time is advanced only by idling the main looper, so every
 * timed start is driven by that looper's clock.
 */
package com.renmeno.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.cocos2dx.letpiggo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {

    @Test
    public void logoStartsMmLogoAndFinishes() {
        Activity logo = Robolectric.buildActivity(Logo.class).setup().get();
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MMLogo.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void splashStartsItsNextScreenAfterThreeSeconds() {
        Activity splash = Robolectric.buildActivity(MMLogo.class).setup().get();
        // LOGO_TIME - 100 stops just short of the deadline and the next 200 ms cross it, so the
        // start must fall inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMLogo.LOGO_TIME - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(letpiggo.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void touchSkipsTheSplashOnce() {
        Activity splash = Robolectric.buildActivity(MMLogo.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // onTouchEvent returns true, showing that the splash takes the touch.
        assertTrue(splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(letpiggo.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A full LOGO_TIME later nothing more is started, so the game activity is started only
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMLogo.LOGO_TIME));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnASplashStartsNothingLater() {
        // GameLogo and HealthLogo are held to the same rule, using MMLogo's LOGO_TIME as the wait.
        for (Class<? extends Activity> type : Arrays.asList(MMLogo.class, GameLogo.class, HealthLogo.class)) {
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(type).setup();
            splash.get().onBackPressed();
            // The screen is torn down after the back press, so the wait also covers a destroyed
            // activity.
            splash.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMLogo.LOGO_TIME));
            // The class name is the failure message, naming which splash started something.
            assertNull(type.getName(), shadowOf(splash.get()).getNextStartedActivity());
        }
    }
}
