/*
 * Sends a tap on the banner view to the owner's clickAd, with whichever ad the banner holds at tap
 * time.
 */
package app.ads;

import android.view.View;

/**
 * A tap on the Appnext banner opens the ad it shows.
 */
class AppnextBannerClickListener implements View.OnClickListener {

    final AppnextBanner owner;

    AppnextBannerClickListener(AppnextBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickAd(owner.ad);
    }
}
