/*
 * Gives each self-ad event an empty default. Three events route to a second name, so a listener
 * overrides onAdLoaded2, onAdError or onAdClicked2; overriding the first name instead skips the
 * second. The one-argument onAdLoaded is separate and reaches nothing else.
 */
package app.ads;

import android.view.View;

import com.dorvalia.one.adboost.AdError;

/**
 * Receives the events of a self-promotion ad object. All events do nothing by default; the ad
 * objects call onAdLoaded, onAdFailed and onAdClicked, which reach their second names.
 */
public abstract class AdEventListener3 {

    public void onAdLoaded(AdHolder holder) {
    }

    public void onAdLoaded(AdHolder holder, View view) {
        onAdLoaded2(holder, view);
    }

    public void onAdLoaded2(AdHolder holder, View view) {
    }

    public void onAdFailed(AdHolder holder, AdError error) {
        onAdError(holder, error);
    }

    public void onAdError(AdHolder holder, AdError error) {
    }

    public void onAdClicked(AdHolder holder) {
        onAdClicked2(holder);
    }

    public void onAdClicked2(AdHolder holder) {
    }

    public void onAdShow(AdHolder holder) {
    }

    public void onAdClosed(AdHolder holder) {
    }
}
