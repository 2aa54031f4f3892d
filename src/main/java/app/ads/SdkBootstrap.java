/*
 * Reads or creates the install id once per start and publishes it to AdTimer.pid.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * First step of the analytics start: gives this install its id, AdTimer.pid, kept in the
 * preferences as "_pid" so that it stays the same from run to run.
 */
public class SdkBootstrap {

    public static void init(Context context) {
        // Falls back to the private preferences named after the package when AppContext.prefs is
        // not set yet.
        SharedPreferences prefs = AppContext.prefs != null ? AppContext.prefs
                : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String pid = prefs.getString("_pid", "");
        // A missing or empty stored id gets a new random UUID; apply writes it in the background
        // while the id is used at once.
        if (TextUtils.isEmpty(pid)) {
            pid = UUID.randomUUID().toString();
            prefs.edit().putString("_pid", pid).apply();
        }
        AdTimer.pid = pid;
    }
}
