/*
 * Passes Tapjoy video playback events to TapjoyVideoProvider's listener: completion as onAdViewEnd
 * and errors as onAdError. The start is ignored, since TapjoyPlacementCallback.onContentShow
 * reports the show.
 */
package app.ads;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

class TapjoyVideoCallback implements TJPlacementVideoListener {
    final TapjoyVideoProvider owner;

    TapjoyVideoCallback(TapjoyVideoProvider provider) {
        owner = provider;
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        owner.listener.onAdViewEnd(owner.adData);
    }

    @Override
    public void onVideoError(TJPlacement placement, String message) {
        owner.listener.onAdError(owner.adData, message, null);
    }

    @Override
    public void onVideoStart(TJPlacement placement) {
    }
}
