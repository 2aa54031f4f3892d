/*
 * Drives SDKAgent from a game activity with AdMob and adnative enabled, and checks the ads it puts
 * on screen and the events it reports. Shown views are found by their text, which holds the AdMob
 * unit id, so a test can tell which slot's ad is visible. The tests cover banner, interstitial,
 * video and native flows, the config's page filters and network order, and how an interstitial
 * hides and restores the banner and native. They also check how ads follow the game activity when
 * it is recreated.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.ads.model.CustomAdData;

import org.cocos2dx.letpiggo;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad jobs through SDKAgent, as the game calls it, on the AdMob adapters and their stand-ins,
 * with the shipped ad_config.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAgentTest extends GameTestBase {

    public AdsAgentTest() {
        super("admob", "adnative");
    }

    /** The AdMob view of the unit shown in the activity's content, or null. */
    private TextView shownAdView(String unit) {
        // Looks for the full text, the AdMob prefix plus the unit suffix. For example,
        // "/1000000001" is the banner unit in the tests below.
        return findText(activity.findViewById(android.R.id.content), "AdMob ad ca-app-pub-0000000000000000" + unit);
    }

    @Test
    public void resetDropsTheLoadedAdsAndLoadsThemAgain() {
        SDKAgent.resetAd();
        // Right after the reset the interstitial adapter has dropped its ad; idling lets the
        // reload finish.
        assertFalse(AdMobInterstitialAdapter.getInstance().isReady());
        idle();
        assertTrue(AdMobInterstitialAdapter.getInstance().isReady());
    }

    @Test
    public void bannerShowsAndHides() {
        SDKAgent.showBanner(activity, Gravity.TOP);
        View banner = shownAdView("/1000000001");
        assertNotNull(banner);
        assertTrue(events.contains("banner show"));

        SDKAgent.hideBanner(activity);
        assertNull(shownAdView("/1000000001"));
    }

    @Test
    public void bannerTapReachesTheGameAsAClick() {
        SDKAgent.showBanner(activity, Gravity.TOP);
        idle();
        // Clearing after idle drops the show and load events, so only the tap's event is left to
        // check.
        events.clear();
        tap(shownAdView("/1000000001"));
        assertEquals(Arrays.asList("banner clicked"), events);
    }

    @Test
    public void interstitialShowsTakesATapAndReloadsOnceClosed() {
        // watchInterstitial runs show, tap, close and reload. After it, InterstitialManager2 must
        // no longer report an interstitial as showing.
        watchInterstitial("AdMob interstitial ca-app-pub-0000000000000000/1000000002");
        assertFalse(InterstitialManager2.showing);
    }

    @Test
    public void videoRewardReachesTheGame() {
        // The expected order is show, rewarded, closed, then the reload's loaded, with no click.
        watchVideo("AdMob video ca-app-pub-0000000000000000/1000000005", false,
                "[video show gift, video rewarded, video closed, video loaded]");
    }

    @Test
    public void nativeShowsHidesAndHandsOutItsData() {
        SDKAgent.showNative(activity, 10, 20, 300, 250, "main");
        assertNotNull(shownAdView("/1000000003"));
        assertTrue(events.contains("native show main"));
        SDKAgent.hideNative(activity);
        assertNull(shownAdView("/1000000003"));

        List<CustomAdData> ads = SDKAgent.getCustomAdData(3);
        // AdMob's one ad first, then the cached ads of the networks after it
        assertEquals(3, ads.size());
        // Three were asked for and adnative held one, so the other two came from networks later in
        // SOURCES.
        assertEquals("adnative", ads.get(0).name);
        assertFalse("adnative".equals(ads.get(1).name));
        assertEquals("AdMob ad ca-app-pub-0000000000000000/1000000004", ads.get(0).title);
        // adnative's only ad went out in the call above, so asking it again returns nothing.
        assertTrue(SDKAgent.getCustomAdData("adnative", 3).isEmpty());
    }

    @Test
    public void nativeDataComesFromTheLayerTheLoadsReach() {
        // adnative walks its layers ("layer_networks"); these ids are new to it
        for (AdData adData : AdLifecycleManager.configured("native")) {
            if ("adnative".equals(adData.name)) {
                // Replaces adIds on the shared configured entry, so the reset below loads from
                // these two layers.
                adData.adIds = Arrays.asList(new AdLayer("high", "ca-app-pub-0000000000000000/1000000008"),
                        new AdLayer("default", "ca-app-pub-0000000000000000/1000000009"));
            }
        }
        SDKAgent.resetAd();
        idle();
        // The cached ad carries the default layer's unit "...09", not the high layer's "...08",
        // which shows which layer the load reached.
        assertEquals("AdMob ad ca-app-pub-0000000000000000/1000000009", SDKAgent.getCustomAdData("adnative", 1).get(0).title);
    }

    @Test
    public void firstNetworkInConfigShowsAndTheNextOneWhenItHasNoAd() {
        final List<String> shown = new ArrayList<>();
        SDKAgent.setAdListener(new AdListener() {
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
        SDKAgent.showInterstitial("main");
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // With its id empty, AdMob has no ad after the close, so the second show must come from
        // the next configured network.
        assertFalse(AdMobInterstitialAdapter.getInstance().isReady());
        SDKAgent.showInterstitial("main");
        idle();
        assertEquals(2, shown.size());
        assertEquals("admob", shown.get(0));
        assertFalse("admob".equals(shown.get(1)));
    }

    @Test
    public void pageFilterBlocksTheTypeOnThatPage() {
        // ad_config.json: "pages": {"interstitial": {"exit": 0, ...}}
        assertFalse(SDKAgent.hasInterstitial("exit"));
        events.clear();
        SDKAgent.showInterstitial("exit");
        idle();
        // A blocked page shows nothing and reports no event, while the same type on "main" stays
        // available.
        assertTrue(events.isEmpty());
        assertTrue(SDKAgent.hasInterstitial("main"));
    }

    @Test
    public void hideInterstitialDoesWhatACloseDoes() throws Exception {
        // only the native interstitial in the app's own dialog is allowed on this page
        AdConfigHolder.getInstance().json.getJSONObject("pages").getJSONObject("interstitial")
                .put("main", new JSONArray().put("annative"));
        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        SDKAgent.showInterstitial("main");
        idle();
        // activeAd holds the shown dialog, so it can still be checked after hideInterstitial.
        Dialog dialog = AdLifecycleManager.activeAd;
        assertTrue(dialog.isShowing());
        // While the interstitial is showing, the bottom banner is off the screen.
        assertNull(shownAdView("/1000000001"));

        // as after the user's close: the banner back after 3 s, the network loaded again
        SDKAgent.hideInterstitial(activity);
        // idleFor moves the main looper's clock forward 3 s, which runs the delayed banner
        // restore.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertFalse(InterstitialManager2.showing);
        assertNotNull(shownAdView("/1000000001"));
        assertTrue(SDKAgent.hasInterstitial("main"));
    }

    @Test
    public void finishingTheGameTakesDownTheAppsOwnInterstitial() throws Exception {
        allow("interstitial", "main", "annative");
        SDKAgent.showInterstitial("main");
        idle();
        Dialog dialog = AdLifecycleManager.activeAd;
        assertTrue(dialog.isShowing());
        activity.finish();
        // Finishing and destroying the game activity must close the dialog without any
        // hideInterstitial call.
        game.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialTakesBannerAndNativeAwayUntilItCloses() {
        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        SDKAgent.showInterstitial("main");
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // native is back at once, the banner after 3 s
        assertNotNull(shownAdView("/1000000003"));
        assertNull(shownAdView("/1000000001"));
        // Moving the clock forward by exactly the 3 s delay is enough for the banner to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shownAdView("/1000000001"));
    }

    @Test
    public void homeKeyBringsTheSwitchInInterstitial() {
        SDKAgent.setHomeShowInterstitial(true);
        events.clear();
        // A "reason" of "homekey" is how this system broadcast marks a home-key press. The
        // expected show is checked after the pause and resume that follow.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        SDKAgent.onPause(activity);
        SDKAgent.onResume(activity);
        idle();
        assertTrue(events.contains("interstitial show switchin"));
        // Turned back off so the setting does not reach later tests.
        SDKAgent.setHomeShowInterstitial(false);
    }

    @Test
    public void delayHoldsAdsForTheConfiguredSeconds() {
        AdConfigHolder.getInstance().delaySeconds = 30;
        AdTimer.startTime = System.currentTimeMillis();
        // With a 30 s delay, a start time of now is still inside it. Moving the start 31000 ms
        // back puts it 1 s past, so the delay is over.
        assertTrue(SDKAgent.isDelay());
        AdTimer.startTime = System.currentTimeMillis() - 31000;
        assertFalse(SDKAgent.isDelay());
    }

    @Test
    public void aGameActivityMadeAfterTheOldOneIsDestroyedGetsItsOwnAds() {
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        TextView ad = shownAdView("/1000000003");
        game.pause().stop().destroy();
        // Destroying the game activity empties the shown native's text.
        assertEquals("", ad.getText().toString());
        // openGame builds a new game activity, and the shared check below confirms that native and
        // video work for it.
        openGame();
        showsAdMobNativeAndVideo();
    }

    @Test
    public void aGameActivityMadeBeforeTheOldOneIsDestroyedKeepsItsAds() {
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        TextView ad = shownAdView("/1000000003");
        ActivityController<letpiggo> old = game.pause();
        // The new activity is created while the old one is only paused. Destroying the old one
        // afterwards must not take the new one's ads away.
        openGame();
        old.stop().destroy();
        // Thirty seconds of idling lets any delayed work from the old activity's teardown run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("", ad.getText().toString());
        showsAdMobNativeAndVideo();
    }

    /**
     * A shared check that native and video both show on the current game activity, both by view
     * and by event.
     */
    private void showsAdMobNativeAndVideo() {
        events.clear();
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        SDKAgent.showVideo("gift");
        idle();
        assertNotNull(shownAdView("/1000000003"));
        assertTrue(events.contains("native show main"));
        assertTrue(events.contains("video show gift"));
    }

    @Test
    public void videoOrTaskIsTheVideoOnlyWhileThePageHasOne() {
        // ad_config.json: "video_or_task": {"gift": 1, ...}; admob's video alone, and once shown it
        // loads no new one
        List<AdData> videos = AdLifecycleManager.configured("video");
        videos.subList(1, videos.size()).clear();
        videos.get(0).adId = "";
        // Returns 1 while the page has a loaded video, and 0 once the only one has been watched
        // and nothing replaced it.
        assertEquals(1, SDKAgent.hasVideoOrTask("gift"));
        SDKAgent.showVideo("gift");
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(0, SDKAgent.hasVideoOrTask("gift"));
    }
}
