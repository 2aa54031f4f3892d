/*
 * A game activity that loads its native library when the class loads. It forwards each lifecycle
 * step, activity result and back press to one PGSDK instance, and keeps the newest created
 * activity in a static field for global access.
 */
package org.cocos2dx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renmeno.sdk.PGSDK;

/**
 * The game's activity, the last screen of the launch chain. The Cocos2d-x engine is not part of
 * this build: the activity loads the game's native library and hands its lifecycle to PGSDK.
 */
public class letpiggo extends Activity {

    static {
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Set in onCreate to the newest activity and not cleared in onDestroy.
     */
    private static letpiggo instance;
    private final PGSDK sdk = new PGSDK();

    public static letpiggo getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        sdk.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is left entirely to PGSDK; super.onBackPressed is not called.
        sdk.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Here the SDK runs before super, the reverse of the other lifecycle steps, where super
        // comes first.
        sdk.onDestroy(this);
        super.onDestroy();
    }
}
