package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Vungle's interstitial and video placements, one provider, through SDKAgent, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class VungleTest extends GameTestBase {

    public VungleTest() {
        super("nvungle");
    }

    @Test
    public void interstitialAndVideoShowFromTheirPlacementsThenReload() {
        only("nvungle");
        assertTrue(SDKAgent.hasInterstitial("main"));
        SDKAgent.showInterstitial("main");
        idle();
        watchAd("Vungle ad INTERSTITIAL-0000001", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked", "interstitial closed",
                "interstitial loaded"), events);
        assertTrue(SDKAgent.hasInterstitial("main"));

        events.clear();
        assertTrue(SDKAgent.hasVideo("gift"));
        SDKAgent.showVideo("gift");
        idle();
        watchAd("Vungle ad REWARDED-rv-0000001", false);
        assertEquals(Arrays.asList("video show gift", "video rewarded", "video closed", "video loaded"), events);
        assertTrue(SDKAgent.hasVideo("gift"));
    }
}
