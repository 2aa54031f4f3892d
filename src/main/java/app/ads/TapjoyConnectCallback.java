/*
 * Receives the Tapjoy connect result for TapjoyVideoProvider. Success starts the video request
 * through loadVideo; failure goes to the default listener with a fresh AdData instead of the
 * owner's.
 */
package app.ads;

import com.dorvalia.one.ads.model.AdData;
import com.tapjoy.TJConnectListener;

class TapjoyConnectCallback implements TJConnectListener {
    final TapjoyVideoProvider owner;

    TapjoyConnectCallback(TapjoyVideoProvider provider) {
        owner = provider;
    }

    @Override
    public void onConnectFailure() {
        AdLog.debug("TapjoyVideo onConnectFailure --");
        AdsAgent.defaultListener.onAdError(new AdData("tapjoy", "APP_KEY"), "tapjoy sdk connect fail!", null);
    }

    @Override
    public void onConnectSuccess() {
        AdLog.debug("TapjoyVideo onConnectSuccess --");
        owner.loadVideo();
    }
}
