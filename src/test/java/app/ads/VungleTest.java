package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Vungle's interstitial and video placements, one provider, through AdsAgent. */
@RunWith(RobolectricTestRunner.class)
public class VungleTest extends NetworkTestBase {

    public VungleTest() {
        super("nvungle");
    }

    @Test
    public void interstitialAndVideoShowFromTheirPlacementsThenReload() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("Vungle ad INTERSTITIAL-0000001", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked", "interstitial closed",
                "interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));

        events.clear();
        assertTrue(AdsAgent.canShowVideo("gift"));
        AdsAgent.showVideo("gift");
        idle();
        watchAd("Vungle ad REWARDED-rv-0000001", false);
        assertEquals(Arrays.asList("video show gift", "video rewarded", "video closed", "video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }
}
