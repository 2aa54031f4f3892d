/*
 * Adapts AdEventListener3 events for one OfferAd into calls on that offer ad's own adListener,
 * skipping each call when no listener is set.
 */
package app.ads;

import com.dorvalia.one.adboost.AdError;
import com.dorvalia.one.adboost.OfferAd;

public class OfferAdAdapter extends AdEventListener3 {

    final OfferAd offerAd;

    public OfferAdAdapter(OfferAd ad) {
        offerAd = ad;
    }

    @Override
    public void onAdClicked(AdHolder adHolder) {
        if (offerAd.adListener != null) {
            offerAd.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdError(AdHolder adHolder, AdError adError) {
        if (offerAd.adListener != null && adError != null) {
            // Only the message text of the error is forwarded, and only when an error object is
            // present.
            offerAd.adListener.onAdError(adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(AdHolder adHolder) {
        if (offerAd.adListener != null) {
            offerAd.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdClosed(AdHolder adHolder) {
        // The offer ad is destroyed before the closed event goes out, even when no listener is
        // set.
        offerAd.destroy();

        if (offerAd.adListener != null) {
            offerAd.adListener.onAdClosed();
        }
    }
}
