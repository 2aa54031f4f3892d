/*
 * A static entry point that takes the activity; its empty body makes every call do nothing.
 */
package com.hook;

import android.app.Activity;

/**
 * Hook that the launcher runs at the end of its onCreate. Nothing is hooked in this build.
 */
public class PostCreateHook {

    public static void afterCreate(Activity activity) {
    }
}
