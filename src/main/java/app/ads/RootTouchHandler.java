/*
 * Touch listener that reports every event as consumed, so neither the view's own touch handling
 * nor a click listener on it ever runs.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * With a click mode set, the root of the Facebook native ad (inside the layout registered with the
 * SDK) takes every touch that none of the mode's click views took, so a tap on the rest of the ad
 * opens nothing, as AppLovin's and Appnext's containers do.
 */
class RootTouchHandler implements View.OnTouchListener {
    final FacebookNativeAd owner;

    RootTouchHandler(FacebookNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action, down included, means no event reaches the view's
        // onTouchEvent.
        return true;
    }
}
