/*
 * Checks that the "inneractive" network, as the only one allowed, shows a banner through SDKAgent
 * after the game's start has set it up. The test then expects a tap on the ad's view to be
 * reported as a click, with a banner still available afterwards.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Inneractive banner from SDKAgent on the Inneractive stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InneractiveBannerTest extends GameTestBase {

    public InneractiveBannerTest() {
        super("inneractive");
    }

    @Test
    public void bannerShowsTakesAClickAndReloads() {
        only("inneractive");
        assertTrue(InneractiveSetup.initialized);
        assertTrue(SDKAgent.hasBanner("main"));
        // The list is emptied so it holds only what this show produces, in order.
        events.clear();
        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        idle();
        // The view is found by the text the network draws for its spot, searched from the
        // activity's content root.
        tap(findText(activity.findViewById(android.R.id.content), "Inneractive ad inneractive-spot"));
        assertEquals(Arrays.asList("banner show", "banner loaded", "banner clicked"), events);
        // A banner still being reported after the click is the reload the test name refers to.
        assertTrue(SDKAgent.hasBanner("main"));
    }
}
