package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The IronSource interstitial and rewarded video and the Unity rewarded video through AdsAgent
 * with the shipped ad_config.json, on the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAndUnityAdsTest {

    private Activity activity;
    /** The game listener's events of IronSource and Unity ads: "name type event [page]". */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsAgent.setListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                add(ad, "loaded");
            }

            @Override
            public void onAdError(AdBase ad, String msg, Exception e) {
                add(ad, "error");
            }

            @Override
            public void onAdShow(AdBase ad) {
                add(ad, "show " + ((AdData) ad).page);
            }

            @Override
            public void onAdClicked(AdBase ad) {
                add(ad, "clicked");
            }

            @Override
            public void onAdClosed(AdBase ad) {
                add(ad, "closed");
            }

            @Override
            public void onRewarded(AdBase ad) {
                add(ad, "rewarded");
            }
        });
        ActivityHolder.register(activity, null);
        AdsAgent.init(RuntimeEnvironment.getApplication());
        AdsAgent.onCreate(activity);
        AdsAgent.onResume(activity);
        idle();
    }

    @After
    public void tearDown() {
        AdsAgent.onPause(activity);
        AdsAgent.onDestroy(activity);
        idle();
    }

    private void add(AdBase ad, String event) {
        if ("ironsource".equals(ad.name) || "unity".equals(ad.name)) {
            events.add(ad.name + " " + ad.type + " " + event);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets only the network show the type on the page ("pages" of the ad config). */
    private static void allow(String type, String page, String name) throws Exception {
        AdConfigHolder.getInstance().section("pages").getJSONObject(type).put(page, new JSONArray().put(name));
    }

    @Test
    public void ironSourceInterstitialShowsClosesAndReloads() throws Exception {
        allow("interstitial", "main", "ironsource");
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        IronSource.clickInterstitial();
        idle();
        assertEquals(Arrays.asList("ironsource interstitial show main", "ironsource interstitial closed",
                "ironsource interstitial loaded", "ironsource interstitial clicked"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void ironSourceShowsOnlyWhileTheActivityIsResumed() throws Exception {
        allow("interstitial", "main", "ironsource");
        AdsAgent.onPause(activity);
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        assertEquals(Arrays.asList("ironsource interstitial error"), events);
        assertFalse(AdsAgent.isInterstitialLoaded("main"));

        AdsAgent.onResume(activity);
        AdLifecycleManager.requestLoad("interstitial");
        idle();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        assertTrue(events.contains("ironsource interstitial show main"));
    }

    @Test
    public void ironSourceVideoRewardsAndIsAvailableAgain() throws Exception {
        allow("video", "gift", "ironsource");
        assertTrue(AdsAgent.canShowVideo("gift"));
        events.clear();
        AdsAgent.showVideo("gift");
        idle();
        assertEquals(Arrays.asList("ironsource video show gift", "ironsource video rewarded",
                "ironsource video closed", "ironsource video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }

    @Test
    public void unityVideoPlaysTheGamesZoneRewardsAndIsReadyAgain() throws Exception {
        // what SDKAgent.setUnityZoneId does
        AdsAgent.setAppId("rewardedVideoZone");
        allow("video", "gift", "unity");
        assertTrue(AdsAgent.canShowVideo("gift"));
        events.clear();
        AdsAgent.showVideo("gift");
        UnityAds.click();
        idle();
        assertEquals(Arrays.asList("unity video show gift", "unity video rewarded", "unity video closed",
                "unity video loaded", "unity video clicked"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }
}
