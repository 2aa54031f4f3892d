package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.ads.model.CustomAdData;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad jobs through AdsAgent, the way SDKAgent calls it, on the AdMob adapters and their
 * stand-ins, with the shipped ad_config.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAgentTest {

    private Activity activity;
    /** The game listener's events of AdMob ads: "type event". */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsAgent.setListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                add(ad, "loaded");
            }

            @Override
            public void onAdShow(AdBase ad) {
                add(ad, "show");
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
        // a full-screen ad of a later network waits for the user to close it
        Dialog open = ShadowDialog.getLatestDialog();
        if (open != null && open.isShowing()) {
            open.dismiss();
        }
        AdsAgent.hideAllBanners(activity);
        AdsAgent.hideNative(activity);
        AdsAgent.onPause(activity);
        idle();
    }

    private void add(AdBase ad, String event) {
        if ("admob".equals(ad.name) || "adnative".equals(ad.name)) {
            String page = ad instanceof AdData && ((AdData) ad).page != null ? " " + ((AdData) ad).page : "";
            events.add(ad.type + " " + event + ("show".equals(event) ? page : ""));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The AdMob view shown in the activity's content, or null. */
    private AdView shownAdView(String unit) {
        return find((ViewGroup) activity.findViewById(android.R.id.content), unit);
    }

    private static AdView find(ViewGroup group, String unit) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdView && ((AdView) child).getText().toString().endsWith(unit)) {
                return (AdView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, unit) != null) {
                return find((ViewGroup) child, unit);
            }
        }
        return null;
    }

    @Test
    public void startUpLoadsEveryConfiguredAdapter() {
        assertTrue(events.containsAll(Arrays.asList("banner loaded", "interstitial loaded", "native loaded", "video loaded")));
        assertTrue(AdsAgent.isBannerReady("main"));
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        assertTrue(AdsAgent.isNativeReady("main"));
        assertTrue(AdsAgent.canShowVideo("gift"));
        assertNotNull(AdLifecycleManager.dataLibrary);
    }

    @Test
    public void resetDropsTheLoadedAdsAndLoadsThemAgain() {
        AdLifecycleManager.reset();
        assertFalse(AdMobInterstitialAdapter.getInstance().isReady());
        idle();
        assertTrue(AdMobInterstitialAdapter.getInstance().isReady());
    }

    @Test
    public void bannerShowsAndHides() {
        AdsAgent.showBanner(activity, Gravity.TOP);
        AdView banner = shownAdView("/1000000001");
        assertNotNull(banner);
        assertTrue(events.contains("banner show"));

        AdsAgent.hideAllBanners(activity);
        assertNull(shownAdView("/1000000001"));
    }

    @Test
    public void interstitialShowsThenReloads() {
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        assertEquals(Arrays.asList("interstitial show main", "interstitial closed", "interstitial loaded"), events);
        assertFalse(InterstitialManager2.showing);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void videoRewardReachesTheGame() {
        events.clear();
        AdsAgent.showVideo("gift");
        idle();
        assertEquals(Arrays.asList("video show gift", "video rewarded", "video closed", "video loaded"), events);
    }

    @Test
    public void nativeShowsHidesAndHandsOutItsData() {
        AdsAgent.showNative(activity, 10, 20, 300, 250, "main");
        assertNotNull(shownAdView("/1000000003"));
        assertTrue(events.contains("native show main"));
        AdsAgent.hideNative(activity);
        assertNull(shownAdView("/1000000003"));

        List<CustomAdData> ads = AdsAgent.getAllNativeAds(3);
        // AdMob's one ad, then Batmobi's batch
        assertEquals(3, ads.size());
        assertEquals("adnative", ads.get(0).name);
        assertEquals("batmobi", ads.get(2).name);
        assertEquals("AdMob ad ca-app-pub-0000000000000000/1000000004", ads.get(0).title);
        assertTrue(AdsAgent.getNativeAds("adnative", 3).isEmpty());
    }

    @Test
    public void firstNetworkInConfigShowsAndTheNextOneWhenItHasNoAd() {
        final List<String> shown = new ArrayList<>();
        AdsAgent.setListener(new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                shown.add(ad.name);
            }
        });
        // admob's id emptied: once shown it loads no new ad
        for (AdData adData : AdLifecycleManager.configured("interstitial")) {
            if ("admob".equals(adData.name)) {
                adData.adId = "";
            }
        }
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        assertFalse(AdMobInterstitialAdapter.getInstance().isReady());
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        assertEquals(2, shown.size());
        assertEquals("admob", shown.get(0));
        assertFalse("admob".equals(shown.get(1)));
    }

    @Test
    public void pageFilterBlocksTheTypeOnThatPage() {
        // ad_config.json: "pages": {"interstitial": {"exit": 0, ...}}
        assertFalse(AdsAgent.isInterstitialLoaded("exit"));
        events.clear();
        AdsAgent.showInterstitialAt("exit", 0);
        idle();
        assertTrue(events.isEmpty());
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void hideInterstitialClosesTheDialogOnScreen() throws Exception {
        // only the native interstitial in the app's own dialog is allowed on this page
        AdConfigHolder.getInstance().json.getJSONObject("pages").getJSONObject("interstitial")
                .put("main", new JSONArray().put("annative"));
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        assertTrue(AdLifecycleManager.activeAd.isShowing());
        assertTrue(InterstitialManager2.showing);

        AdsAgent.hideInterstitial(activity);
        assertFalse(AdLifecycleManager.activeAd.isShowing());
        assertFalse(InterstitialManager2.showing);
    }

    @Test
    public void interstitialTakesBannerAndNativeAwayUntilItCloses() {
        AdsAgent.showBanner(activity, Gravity.BOTTOM);
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        // native is back at once, the banner after 3 s
        assertNotNull(shownAdView("/1000000003"));
        assertNull(shownAdView("/1000000001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shownAdView("/1000000001"));
    }

    @Test
    public void homeKeyBringsTheSwitchInInterstitial() {
        AdsAgent.setSwitchEnabled(true);
        events.clear();
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        AdsAgent.onPause(activity);
        AdsAgent.onResume(activity);
        idle();
        assertTrue(events.contains("interstitial show switchin"));
        AdsAgent.setSwitchEnabled(false);
    }

    @Test
    public void delayHoldsAdsForTheConfiguredSeconds() {
        AdConfigHolder.getInstance().delaySeconds = 30;
        AdTimer.startTime = System.currentTimeMillis();
        assertTrue(AdsAgent.isDelay());
        AdTimer.startTime = System.currentTimeMillis() - 31000;
        assertFalse(AdsAgent.isDelay());
    }
}
