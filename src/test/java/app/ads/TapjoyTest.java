package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Tapjoy's rewarded video (connect, then the placement) through SDKAgent, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyTest extends GameTestBase {

    public TapjoyTest() {
        super("tapjoy");
    }

    @Test
    public void videoRewardsThenReloads() {
        only("tapjoy");
        assertTrue(SDKAgent.hasVideo("gift"));
        SDKAgent.showVideo("gift");
        idle();
        watchAd("Tapjoy video video", false);
        assertEquals(Arrays.asList("video show gift", "video rewarded", "video closed", "video loaded"), events);
        assertTrue(SDKAgent.hasVideo("gift"));
    }
}
