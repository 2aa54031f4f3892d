/*
 * Walks the app's launch chain under Robolectric. It resolves the manifest's launcher activity and
 * builds it, then gives the main looper 4 s so timed hand-offs fire. It then follows the next
 * started intent to the next activity, printing each class name until a screen starts nothing.
 */
package com.piggy.rescue.boom.piggies.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app in Robolectric: the manifest's launcher activity, then each activity it starts,
 * printing every screen reached. Run with -Dtest=AppStart (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // With several launcher activities, the first one resolved is taken.
        String name = found.get(0).activityInfo.name;
        Intent intent = launcher;
        while (name != null) {
            System.out.println("Screen: " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            // The intent that started each screen is passed to it, so every activity sees its own
            // extras.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Four seconds of looper time covers any delayed start a splash schedules within that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing gives null and ends the walk.
            name = intent == null ? null : intent.getComponent().getClassName();
        }
        System.out.println("Start ended.");
    }
}
