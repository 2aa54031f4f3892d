package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Tapjoy's rewarded video (connect, then the placement) through AdsAgent. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyTest extends NetworkTestBase {

    public TapjoyTest() {
        super("tapjoy");
    }

    @Test
    public void videoRewardsThenReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.canShowVideo("gift"));
        AdsAgent.showVideo("gift");
        idle();
        watchAd("Tapjoy video video", false);
        assertEquals(Arrays.asList("video show gift", "video rewarded", "video closed", "video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }
}
