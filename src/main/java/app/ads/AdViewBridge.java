/*
 * Adapts the internal ad callbacks to an AdView. On load, it adds the child view, marks the AdView
 * loaded and then notifies its listener. Clicks and errors are relayed to that listener only when
 * one is set.
 */
package app.ads;

import android.view.View;

import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.AdView;

public class AdViewBridge extends AdEventListener3 {

    final AdView adView;

    public AdViewBridge(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdClicked2(AdHolder holder) {
        if (AdView.getAdListener(adView) != null) {
            AdView.getAdListener(adView).onAdClicked();
        }
    }

    @Override
    public void onAdLoaded2(AdHolder holder, View childView) {
        adView.addView(childView);
        AdView.setAdLoaded(adView, true);

        if (AdView.getAdListener(adView) != null) {
            AdView.getAdListener(adView).onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(AdHolder holder, AdError error) {
        // A null AdError is dropped rather than reported.
        if (AdView.getAdListener(adView) != null && error != null) {
            AdView.getAdListener(adView).onAdError(error.getErrorMessage());
        }
    }
}
