/*
 * The base of the per-view touch handlers. Subclasses only choose the partner views, and this
 * class attaches the click listener and changes the alpha values.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * A click view of the Facebook native ad's click mode. The view takes its touches and opens the ad
 * on a click through the layout registered with the SDK, as AppLovin's and Appnext's click views
 * do; as press feedback the partner views dim to 0.3 while pressed and return to 1 on release or
 * cancel.
 */
abstract class FacebookTouchHandler implements View.OnTouchListener {
    final FacebookNativeAd owner;

    FacebookTouchHandler(FacebookNativeAd owner) {
        this.owner = owner;
    }

    /** The views that dim while v is pressed. */
    abstract View[] partners(View v);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // set before the view handles the press, so it takes the gesture as a click view
                v.setOnClickListener(new NativeContainerClickListener(owner.adLayout));
                // A new click listener is attached on every press and replaces the previous one.
                setAlpha(partners(v), 0.3f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel restores the alpha as well, so a press taken over by a scrolling parent
                // does not leave the views dimmed.
                setAlpha(partners(v), 1f);
                break;
        }
        // Returning false leaves the event to the view's own handling, and that handling is what
        // turns the release into a click.
        return false;
    }

    private static void setAlpha(View[] views, float alpha) {
        for (View view : views) {
            // Any partner field that is still null is skipped.
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}
