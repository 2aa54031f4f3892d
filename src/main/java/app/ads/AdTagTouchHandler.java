/*
 * Consumes every touch on the view it is attached to by returning true, so no click ever fires on
 * that view.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * The "Ad" label of the Facebook native ad is no click view: it takes its touches, so tapping it
 * opens nothing.
 */
class AdTagTouchHandler implements View.OnTouchListener {
    final FacebookNativeAd owner;

    AdTagTouchHandler(FacebookNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
