package app.ads;

import android.view.View;

import com.dorvalia.one.adboost.AdError;

/**
 * Receives the events of a self-promotion ad object. All events do nothing by default.
 */
public abstract class AdEventListener3 {

    public void onAdLoaded(AdHolder holder) {
    }

    public void onAdLoaded(AdHolder holder, View view) {
    }

    public void onAdFailed(AdHolder holder, AdError error) {
    }

    public void onAdClicked(AdHolder holder) {
    }

    public void onAdShow(AdHolder holder) {
    }

    public void onAdClosed(AdHolder holder) {
    }
}
