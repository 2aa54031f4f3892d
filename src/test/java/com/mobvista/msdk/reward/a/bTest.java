package com.mobvista.msdk.reward.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    @Test
    public void loadsAndShowsTheAppLovinVideoThroughItsInterfaces() {
        final List<String> events = new ArrayList<String>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        a_2 adapter = new b("placement-1");
        adapter.a(new c() {
            public void a() {
                events.add("loaded");
            }

            public void b() {
                events.add("failed");
            }
        });
        f shows = new f() {
            public void a() {
                events.add("shown");
            }

            public void a(boolean fullyWatched, String message) {
                events.add("closed " + fullyWatched);
            }

            public void b(String placement) {
                events.add("clicked " + placement);
            }
        };

        adapter.a(shows);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("nothing to show before a load", events.isEmpty());

        adapter.a(activity, "app", "placement-1");
        assertFalse(adapter.b());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.b());

        adapter.a(shows);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog screen = ShadowDialog.getLatestDialog();
        screen.findViewById(android.R.id.text1).performClick();
        screen.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "shown", "clicked placement-1", "closed true"), events);
        assertFalse(adapter.b());
    }
}
