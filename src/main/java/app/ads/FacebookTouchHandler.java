package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback on a click view of the Facebook native ad, as AxNativeInterstitialManager gives
 * it inline for the same click modes: the partner views dim to 0.3 while pressed and return to 1 on
 * release or cancel. The press is recorded in owner.touched, and the touch is not consumed, so the
 * SDK's click still runs.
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
                owner.touched = true;
                setAlpha(partners(v), 0.3f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                owner.touched = false;
                setAlpha(partners(v), 1f);
                break;
        }
        return false;
    }

    private static void setAlpha(View[] views, float alpha) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}
