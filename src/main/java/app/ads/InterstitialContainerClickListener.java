/*
 * Forwards a tap to the owner's click report, passing the owner's current ad.
 */
package app.ads;

import android.view.View;

/**
 * A tap on a clickable part of the NativeInterstitialAd dialog opens the ad it shows. The other
 * parts' listeners do the same under their own names.
 */
class InterstitialContainerClickListener implements View.OnClickListener {

    final NativeInterstitialAd owner;

    InterstitialContainerClickListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.ad is read at click time, so the tap refers to the ad being shown then.
        owner.reportAdClicked(owner.ad);
    }
}
