/*
 * Sets up app-wide ad state when the process starts. onCreate fills AppContext's context,
 * preferences and manifest meta-data before other code reads them. It then sets
 * AdTimer.networkAvailable once and again on every connectivity broadcast. exitApp posts a kill of
 * the process to the main looper.
 */
package com.dorvalia.one.base.plugin;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.ads.AdTimer;
import app.ads.AppContext;
import app.ads.Logger;

/**
 * Base of the app's Application: fills AppContext (context, manifest meta-data, preferences) and
 * keeps AdTimer.networkAvailable in step with the connection.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = getApplicationContext();
        // The preferences file is named after the package and opened in private mode.
        AppContext.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        try {
            AppContext.config = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged; config is not assigned and startup goes on.
            Logger.logError("read meta-data error", e);
        }
        // Read now so the flag is correct before any broadcast arrives.
        updateNetwork(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetwork(context);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void updateNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network that exists but is not connected all
        // count as offline.
        AdTimer.networkAvailable = info != null && info.isConnected();
    }

    /** Ends the process once the caller has returned. */
    public void exitApp() {
        // Posting instead of killing at once lets messages already queued on the main thread run
        // first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Process.killProcess(Process.myPid());
            }
        });
    }
}
