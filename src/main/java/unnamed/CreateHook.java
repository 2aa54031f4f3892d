/*
 * A static entry point that takes the activity; its empty body makes every call do nothing.
 */
package unnamed;

import android.app.Activity;

/**
 * Hook that the launcher runs before its onCreate. Nothing is hooked in this build.
 */
public class CreateHook {

    public static void beforeCreate(Activity activity) {
    }
}
