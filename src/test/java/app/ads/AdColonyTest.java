package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** AdColony's rewarded video through AdsAgent, with its per-activity holders. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTest extends NetworkTestBase {

    public AdColonyTest() {
        super("adcolony");
    }

    @Test
    public void videoRewardsThenReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.canShowVideo("gift"));
        AdsAgent.showVideo("gift");
        idle();
        watchAd("AdColony ad vz000001", true);
        assertEquals(Arrays.asList("video show gift", "video clicked", "video rewarded", "video closed",
                "video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }

    @Test
    public void eachActivityLoadsItsOwnAd() {
        onlyThisNetwork();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.onResume(second);
        // No ad was requested for this activity yet: asking starts its load.
        assertFalse(AdsAgent.canShowVideo("gift"));
        idle();
        assertTrue(AdsAgent.canShowVideo("gift"));

        AdsAgent.onDestroy(second);
        ActivityHolder.onResume(activity);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }
}
