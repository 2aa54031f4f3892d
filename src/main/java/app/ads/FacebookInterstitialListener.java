/*
 * Reacts to Facebook interstitial events for one InterstitialHolder. It keeps the holder's and the
 * shared manager's loading and ready flags in step, and forwards each event to the manager's
 * adListener. Auction notices are sent from here: the loss notice on error, and the win notice
 * when an impression is logged.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {

    final InterstitialBidManager.InterstitialHolder owner;

    FacebookInterstitialListener(InterstitialBidManager.InterstitialHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissal clears the flags and the bid price and reports the close; only then is the ad
        // destroyed and its field nulled, so the holder keeps no destroyed ad.
        owner.manager.ready = false;
        owner.loading = false;
        owner.bidPrice = 0;

        owner.manager.adListener.onAdClosed(owner.adData);
        if (owner.interstitialAd != null) {
            owner.interstitialAd.destroy();
            owner.interstitialAd = null;
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.manager.ready = false;
        owner.loading = false;
        if (owner.lossNoticeUrl != null) {
            // The "${AUCTION_LOSS}" placeholder is filled before the notice is sent, and the
            // rewritten URL is stored back on the holder.
            owner.lossNoticeUrl = owner.lossNoticeUrl.replace("${AUCTION_LOSS}", "102");
            owner.sendAuctionNoticeAsync("failed");
        } else {
            Logger.log("lurl is empty!");
        }
        owner.manager.adListener.onAdError(owner.adData, adError.getErrorCode() + "", null);
        owner.manager.reset();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.manager.ready = true;
        // Both the manager's and the holder's loading flags are cleared, because either one alone
        // would still mark a load in progress.
        owner.manager.loading = false;
        owner.loading = false;
        owner.manager.adListener.onAdLoadSucceeded(owner.adData, InterstitialBidManager.getInstance());
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.manager.adListener.onAdClicked(owner.adData);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (owner.winNoticeUrl != null) {
            owner.sendAuctionNoticeAsync("success");
        } else {
            Logger.log("nurl is empty!");
        }
        owner.manager.ready = false;
        owner.manager.adListener.onAdShow(owner.adData);
    }
}
