/*
 * Shows the "nvungle" interstitial and rewarded video from their placements through SDKAgent and
 * checks the events and reloads. A second test checks that each SDKAgent.resetAd after the init
 * logs a new load for both ad types.
 */
package app.ads;

import static org.junit.Assert.assertTrue;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Vungle's interstitial and video placements, one provider, through SDKAgent, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class VungleTest extends GameTestBase {

    public VungleTest() {
        super("nvungle");
    }

    @Test
    public void interstitialAndVideoShowFromTheirPlacementsThenReload() {
        only("nvungle");
        // The interstitial and video share one provider, so the event list is cleared between
        // them.
        watchInterstitial("Vungle ad INTERSTITIAL-0000001");

        events.clear();
        watchVideo("Vungle ad REWARDED-rv-0000001", false,
                "[video show gift, video rewarded, video closed, video loaded]");
    }

    @Test
    public void everyLoadAfterTheInitReachesTheSdk() {
        only("nvungle");
        // Two passes check that a later reset still reaches the SDK, and not only the first one.
        for (int i = 0; i < 2; i++) {
            // The log is cleared on each pass so the second pass cannot pass on the first pass's
            // lines.
            ShadowLog.clear();
            // the game drops the ad state and loads every ad again
            SDKAgent.resetAd();
            idle();
            assertTrue(logged(Logger.TAG, "nvungle_interstitial load ad"));
            assertTrue(logged(Logger.TAG, "nvungle_video load ad"));
        }
    }
}
