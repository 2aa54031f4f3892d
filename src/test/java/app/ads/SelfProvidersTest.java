/*
 * Uses "fine_adboost" as the only allowed network and shows its banner and native ad through
 * SDKAgent into the activity's content view. Each ad is then found by a title from the bundled ad
 * data, and a tap on it is checked. The events list is expected to hold show, loaded and clicked,
 * in that order.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own banner and native (the network "fine_adboost") through SDKAgent, as the only
 * network in the config; its interstitial reports through what the start set up (PGSDKTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SelfProvidersTest extends GameTestBase {

    public SelfProvidersTest() {
        super("fine_adboost");
    }

    @Test
    public void selfBannerShowsTheBannerAdAndReportsItsClick() {
        only("fine_adboost");
        assertTrue(SDKAgent.hasBanner("main"));
        SDKAgent.showBanner(activity, Gravity.TOP);
        idle();
        // findText returns the title's text view, and the tap goes to its parent, the view that
        // holds the ad.
        View title = findText(activity.findViewById(android.R.id.content), "Tower Stack");
        tap((View) title.getParent());
        assertEquals("[banner show, banner loaded, banner clicked]", events.toString());
    }

    @Test
    public void selfNativeShowsInItsContainerAndReportsShowAndClick() {
        only("fine_adboost");
        assertTrue(SDKAgent.hasNative("home"));
        // The native is placed at 0,0 with a size of 300 by 250, under the page key "home" that
        // hasNative checked.
        SDKAgent.showNative(activity, 0, 0, 300, 250, "home");
        idle();
        assertNotNull(findText(activity.findViewById(android.R.id.content), "Jelly Jump"));
        // The click is taken from the native layout's action button, not from its title.
        tap(activity.findViewById(R.id.gameone_adAction));
        assertEquals("[native show, native loaded, native clicked]", events.toString());
    }
}
