/*
 * A click listener whose constructors keep nothing and whose click does nothing.
 */
package app.ads;

import android.view.View;

/**
 * Set on the native container when a click mode is configured: a click on the container outside
 * the mode's views is taken and does nothing.
 */
class NativeDefaultClickListener implements View.OnClickListener {
    NativeDefaultClickListener(AppLovinNative owner) {
    }

    NativeDefaultClickListener(AppnextNativeAd owner) {
    }

    /**
     * Having a listener makes the container clickable, so the tap ends here with no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
