/*
 * Feeds load results into a BannerAdView. On a load it replaces the view's children with the
 * delivered ad view, sized from the view's adSize, marks the view ready and tells its listener. On
 * a failure it clears ready and passes on the error message. Clicks are forwarded, and each call
 * is skipped when the view has no listener.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.BannerAdView;

public class BannerLoadListener extends AdEventListener3 {

    final BannerAdView adView;

    public BannerLoadListener(BannerAdView adView) {

        this.adView = adView;
    }

    @Override
    public void onAdClicked(AdHolder holder) {
        if (adView.adListener != null) {
            adView.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdLoaded(AdHolder holder, View view) {
        // Width and height come from the ad size resolved against the view's context, and the
        // child is added at that pixel size.
        int widthPix = adView.adSize.getWidth(adView.getContext());
        int heightPix = adView.adSize.getHeight(adView.getContext());
        adView.view = view;
        // Old children are removed first, so the view holds only the newest ad.
        adView.removeAllViews();
        adView.addView(adView.view, new ViewGroup.LayoutParams(widthPix, heightPix));

        adView.isReady = true;
        if (adView.adListener != null)
            adView.adListener.onAdLoaded();
    }

    @Override
    public void onAdFailed(AdHolder holder, AdError error) {
        adView.isReady = false;
        // A null error still clears isReady but sends no callback.
        if (adView.adListener != null && error != null)
            adView.adListener.onAdError(error.getErrorMessage());
    }
}
