package com.renmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.one.adboost.AdActivity;

import org.cocos2dx.letpiggo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.ads.ActivityHolder;
import app.ads.InterstitialManager;

/** The game activity hands its lifecycle to PGSDK, which starts the SDK and ends through SDKAgent.exit. */
@RunWith(RobolectricTestRunner.class)
public class PGSDKTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The view under root whose text is the given text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gameLifecycleRunsThroughTheSdkAndExits() {
        ActivityController<letpiggo> controller = Robolectric.buildActivity(letpiggo.class).setup();
        letpiggo game = controller.get();
        // the exit screen's starter was made with the JVM's first Application: give it this test's
        InterstitialManager.getInstance().init();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(game, letpiggo.getInstance());
        assertSame(game, ActivityHolder.activity);

        controller.pause();
        assertTrue(logged("Statistics session pause"));
        controller.resume();
        assertTrue(logged("Statistics session resume"));
        Intent store = new Intent("store");
        game.startActivityForResult(store, 10001);
        shadowOf(game).receiveResult(store, 0, null);
        assertTrue(logged("onActivityResult(10001,0,null"));

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(prompt);
        AdActivity exit = Robolectric.buildActivity(AdActivity.class, prompt).setup().get();
        ShadowLog.clear();
        findText(exit.getWindow().getDecorView(), exit.getString(com.dorvalia.one.R.string.gameone_exit_yes)).performClick();
        assertTrue(logged("Statistics session end"));
        assertTrue(exit.isFinishing());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ActivityHolder.activity);
    }
}
