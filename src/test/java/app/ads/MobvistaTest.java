package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Mobvista's interstitial and rewarded video through AdsAgent (the SDK started by the Application). */
@RunWith(RobolectricTestRunner.class)
public class MobvistaTest extends NetworkTestBase {

    public MobvistaTest() {
        super("mobvista");
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("Mobvista interstitial mobvista-interstitial", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked", "interstitial closed",
                "interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void videoRewardsAfterTheCloseThenReloads() {
        onlyThisNetwork();
        AdsAgent.setMobvistaRewardId("coins");
        assertTrue(AdsAgent.canShowVideo("gift"));
        AdsAgent.showVideo("gift");
        idle();
        // not ready while it plays: a second show does nothing
        assertFalse(MobvistaRewardVideoAd.getInstance().isReady());
        MobvistaRewardVideoAd.getInstance().showAd("gift");
        idle();
        watchAd("Mobvista video mobvista-video", true);
        assertEquals(Arrays.asList("video show gift", "video clicked", "video closed", "video rewarded",
                "video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }
}
