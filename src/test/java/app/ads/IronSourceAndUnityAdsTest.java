/*
 * Runs the game's calls for interstitials and rewarded videos against the "ironsource" and "unity"
 * networks, using the shipped ad config. allow picks the ad type, page and network for each test.
 * The shared watch helpers then show the ad and compare the recorded events with the expected
 * order. Another test checks that showing depends on the activity lifecycle: SDKAgent.onPause and
 * onResume must be called around a show. The last test reads a private Unity Ads field to check
 * its release-build setting.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The IronSource interstitial and rewarded video and the Unity rewarded video through SDKAgent
 * with the shipped ad_config.json, on the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAndUnityAdsTest extends GameTestBase {

    public IronSourceAndUnityAdsTest() {
        super("ironsource", "unity");
    }

    @Test
    public void ironSourceInterstitialShowsClosesAndReloads() throws Exception {
        allow("interstitial", "main", "ironsource");
        watchInterstitial("IronSource interstitial");
    }

    @Test
    public void ironSourceShowsOnlyWhileTheActivityIsResumed() throws Exception {
        allow("interstitial", "main", "ironsource");
        // While paused, the show is expected to fail at once with a single error event and to
        // leave no interstitial loaded.
        SDKAgent.onPause(activity);
        events.clear();
        SDKAgent.showInterstitial("main");
        idle();
        assertEquals(Arrays.asList("interstitial error"), events);
        assertFalse(SDKAgent.hasInterstitial("main"));

        SDKAgent.onResume(activity);
        // The failed show left nothing loaded, so a load is requested explicitly and run by idle()
        // before the next show.
        AdLifecycleManager.requestLoad("interstitial");
        idle();
        SDKAgent.showInterstitial("main");
        idle();
        // contains is used instead of a full list because the new load adds its own events before
        // the show.
        assertTrue(events.contains("interstitial show main"));
    }

    @Test
    public void ironSourceVideoRewardsAndIsAvailableAgain() throws Exception {
        allow("video", "gift", "ironsource");
        // The false flag and the expected list match the IronSource order, where the reward comes
        // before the close and no click is reported.
        watchVideo("IronSource video", false, "[video show gift, video rewarded, video closed, video loaded]");
    }

    @Test
    public void unityVideoPlaysTheGamesZoneRewardsAndIsReadyAgain() throws Exception {
        // The zone is set before the video is allowed and is expected in the ad's text, which ties
        // the played video to that zone.
        SDKAgent.setUnityZoneId("rewardedVideoZone");
        allow("video", "gift", "unity");
        watchVideo("Unity video rewardedVideoZone", true,
                "[video show gift, video clicked, video rewarded, video closed, video loaded]");
    }

    @Test
    public void unityLeavesWebViewDebuggingOffInAReleaseBuild() throws Exception {
        // the game's start initialised Unity in this app, whose manifest is not debuggable
        assertTrue(com.unity3d.ads.UnityAds.isInitialized());
        // The flag is a private static field, so it is read by reflection, and getBoolean(null)
        // works only because the field is static.
        Field debugging = com.unity3d.ads.webview.WebView.class.getDeclaredField("debuggingEnabled");
        debugging.setAccessible(true);
        assertFalse(debugging.getBoolean(null));
    }
}
