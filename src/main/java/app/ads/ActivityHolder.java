/*
 * Keeps the current activity in three static aliases that the ad code reads, plus the main-thread
 * handler that adapters post to. register and onResume make an activity current; onDestroy makes
 * the destroyed one current briefly and posts the restore. It also caches a country code.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The game's current activity, the main-thread handler and the once-per-process init callback.
 */
public class ActivityHolder {

    public static Activity activity;
    /** The same activity under the name some adapters read. */
    public static Activity currentActivity;
    public static Context context;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static boolean initialized = false;
    private static String geo;

    /** Makes the activity current and, the first time, runs the init callback at once. */
    public static void register(Activity act, InitCallback callback) {
        setActivity(act);
        // The flag is set before the callback runs and only when a callback is given. A register
        // with null therefore leaves the one call for a later register.
        if (!initialized && callback != null) {
            initialized = true;
            callback.onCall();
        }
    }

    public static void onResume(Activity act) {
        setActivity(act);
    }

    public static void onPause(Activity act) {
    }

    /**
     * Makes the destroyed activity current for the agents told after this, which release its ads;
     * then goes back to the activity current before, or to none when that was the destroyed one.
     */
    public static void onDestroy(final Activity act) {
        // Example: with A current and B destroyed, B stays current until the posted step runs,
        // then A returns. If A itself is destroyed, no activity is current afterwards.
        final Activity previous = activity == act ? null : activity;
        setActivity(act);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This restores only when nothing else has become current meanwhile. If C is
                // resumed before the post runs, C stays current.
                if (activity == act) {
                    setActivity(previous);
                }
            }
        });
    }

    private static void setActivity(Activity act) {
        activity = act;
        currentActivity = act;
        context = act;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    /** The country of the device's locale. */
    public static String getAreaCode() {
        return Locale.getDefault().getCountry();
    }

    /** The country of the mobile network, else of the locale; kept until updateGeo. */
    public static String getGeo() {
        if (TextUtils.isEmpty(geo)) {
            updateGeo();
        }
        return geo;
    }

    public static void updateGeo() {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            country = tm.getNetworkCountryIso();
        } catch (Exception e) {
            Logger.logError("updateGeo error", e);
        }
        // The network's country code is upper-cased. The locale's country is the fallback when the
        // network gives none or the lookup throws.
        geo = TextUtils.isEmpty(country) ? getAreaCode() : country.toUpperCase(Locale.US);
    }
}
