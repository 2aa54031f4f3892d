package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * With a click mode set, the root of the Facebook native ad takes the release of a touch that did
 * not start on one of the mode's click views (owner.touched), as AxNativeInterstitialManager's root
 * takes the release, so a tap on the rest of the ad opens nothing.
 */
class RootTouchHandler implements View.OnTouchListener {
    final FacebookNativeAd owner;

    RootTouchHandler(FacebookNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean consumed = !owner.touched;
            owner.touched = false;
            return consumed;
        }
        return false;
    }
}
