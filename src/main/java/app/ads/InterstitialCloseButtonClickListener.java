/*
 * Routes the close tap to the dialog's back handling.
 */
package app.ads;

import android.view.View;

/**
 * The close button of the NativeInterstitialAd dialog: closes it once the close delay has passed.
 */
class InterstitialCloseButtonClickListener implements View.OnClickListener {

    final NativeInterstitialAd owner;

    InterstitialCloseButtonClickListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // handleBack decides whether the close delay has passed; this listener only forwards the
        // tap.
        owner.handleBack();
    }
}
