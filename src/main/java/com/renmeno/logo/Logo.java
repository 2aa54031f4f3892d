/*
 * Launcher step that opens no screen of its own: it reads its manifest meta-data, starts the
 * activity class named under EGAME_LAUNCH_LOGO_MM and finishes. CreateHook and PostCreateHook are
 * called before and after this. The switch on the constant 1 always takes the first case, so
 * EGAME_LAUNCH_LOGO_GAME is never read.
 */
package com.renmeno.logo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.hook.PostCreateHook;

import unnamed.CreateHook;

public class Logo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CreateHook.beforeCreate(this);

        super.onCreate(savedInstanceState);

        ActivityInfo actInfo = null;
        Intent i = null;
        try {
            // Without GET_META_DATA the returned ActivityInfo carries no metaData bundle.
            actInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            switch (1) {
                case 1:// mm logo
                    i = new Intent(this, Class.forName(actInfo.metaData.getString("EGAME_LAUNCH_LOGO_MM")));
                    break;
                default:
                    i = new Intent(this, Class.forName(actInfo.metaData.getString("EGAME_LAUNCH_LOGO_GAME")));
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        startActivity(i);
        // Finishing right after starting the next screen keeps this activity out of the back
        // stack.
        finish();

        // Runs after finish() has been requested, at the end of onCreate.
        PostCreateHook.afterCreate(this);
    }
}
