/*
 * Routes taps on the action button to the ad's click handling.
 */
package app.ads;

import android.view.View;

/**
 * A tap on the self native view's action button.
 */
public class NativeActionClickListener implements View.OnClickListener {
    final NativeAd2 ad;

    public NativeActionClickListener(NativeAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // Calls the same onAdClick as a tap on the whole view.
        ad.onAdClick();
    }
}
