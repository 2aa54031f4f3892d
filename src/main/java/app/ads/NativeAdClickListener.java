/*
 * Routes taps on the whole self native view to the ad.
 */
package app.ads;

import android.view.View;

/**
 * A tap on the self native view.
 */
public class NativeAdClickListener implements View.OnClickListener {
    final NativeAd2 ad;

    public NativeAdClickListener(NativeAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // Calls the ad's onAdClick whichever view was tapped.
        ad.onAdClick();
    }
}
