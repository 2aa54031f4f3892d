/*
 * Static handles to the application, its context, manifest meta-data, preferences and ad config,
 * shared by the ad code. settings is taken from AdConfigHolder.getInstance() when this class first
 * loads; the others stay null until they are assigned.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorvalia.one.base.plugin.BaseApplication;

/**
 * Process-wide handles that the plugin base application fills in at start.
 */
public class AppContext {

    public static BaseApplication app;

    /** The application context. */
    public static Context context;

    /** The application's manifest meta-data. */
    public static Bundle config;

    public static SharedPreferences prefs;

    /** The ad config loaded by AdConfigHolder.load(). */
    public static AdConfigHolder settings = AdConfigHolder.getInstance();
}
