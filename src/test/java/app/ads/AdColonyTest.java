/*
 * Tests AdColony's rewarded video through SDKAgent with only that network enabled. A full watch
 * gives the reward and reloads, and a back press skips the reward. A second activity requests and
 * keeps its own ad, and the game activity's ad survives when the second one is destroyed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AdColony's rewarded video through SDKAgent, with its per-activity holders. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTest extends GameTestBase {

    public AdColonyTest() {
        super("adcolony");
    }

    @Test
    public void videoRewardsThenReloads() {
        only("adcolony");
        // The expected order is show, clicked, rewarded, closed, then the reload's loaded.
        watchVideo("AdColony ad vz000001", true,
                "[video show gift, video clicked, video rewarded, video closed, video loaded]");
    }

    @Test
    public void skippedVideoGivesNoReward() {
        only("adcolony");
        assertTrue(SDKAgent.hasVideo("gift"));
        events.clear();
        SDKAgent.showVideo("gift");
        idle();
        // the user backs out of the video before its end
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        // There is no rewarded event: closing early gives no reward, yet the network still loads a
        // new ad.
        assertEquals("[video show gift, video closed, video loaded]", events.toString());
    }

    @Test
    public void eachActivityLoadsItsOwnAd() {
        only("adcolony");
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.onResume(second);
        // No ad was requested for this activity yet: asking starts its load.
        assertFalse(SDKAgent.hasVideo("gift"));
        // its request has not filled yet (the game activity's ad has)
        assertFalse(SDKAgent.hasVideo("gift"));
        // Idling lets the second activity's request fill, and after that its video is ready.
        idle();
        assertTrue(SDKAgent.hasVideo("gift"));

        // Destroying the second activity and resuming the game one switches back to the game's own
        // ad, which is still loaded.
        SDKAgent.onDestroy(second);
        SDKAgent.onResume(activity);
        assertTrue(SDKAgent.hasVideo("gift"));
    }
}
