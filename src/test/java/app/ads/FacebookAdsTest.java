/*
 * Exercises the Facebook native ad, native batch, bidding interstitial and rewarded video through
 * SDKAgent with the shipped config, recording both "facebook" and "fbidding" events. The bidding
 * tests run a JDK HttpServer on the loopback address. Each first waits until the bid to the
 * shipped endpoint has failed, then points facebook_bid_url at the local server. That server
 * answers /bid with one bid of 2.5 and records every request, including the win and loss notices.
 * await links the server's threads with the main looper by sleeping and idling until a condition
 * holds, and stopServer frees the port after each test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.ads.model.CustomAdData;
import com.facebook.ads.NativeAd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Facebook jobs through SDKAgent with the shipped ad_config.json, on the SDK stand-in: native
 * ad in a host view with its click modes, the native batch, the bidding interstitial against a
 * bid server on this machine, and the rewarded video.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest extends GameTestBase {

    /**
     * Set only by bidServer; it stays null in tests that do not bid, which stopServer checks for.
     */
    private HttpServer server;

    public FacebookAdsTest() {
        super("facebook", "fbidding");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs posted work until the condition holds (background threads answer in between). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Runs up to 3000 rounds of 10 ms, about 30 seconds, each followed by idle so that
        // main-thread work posted by the HTTP or bid threads runs. The final assert fails the test
        // if the condition is still false.
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    /** The bid failure is reported with its exception, which is logged and not passed on. */
    private static boolean bidFailed() {
        // List.contains needs a whole log line equal to this text; a line with more text would not
        // match, unlike with logged().
        return logs(Logger.TAG).contains("facebook bidding handleException");
    }

    @Test
    public void nativeShowsInTheHostViewClicksAndReloads() throws Exception {
        allow("native", "main", "facebook");
        assertTrue(SDKAgent.hasNative("main"));
        events.clear();
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();

        TextView title = activity.findViewById(R.id.gameone_nativeAdTitle);
        TextView callToAction = activity.findViewById(R.id.gameone_nativeAdCallToAction);
        assertTrue(title.getText().toString().startsWith("Native ad "));
        assertEquals("Install", callToAction.getText().toString());
        assertNotNull(activity.findViewById(R.id.gameone_nativeAdMedia));
        // Only the show and one load are recorded before the tap, so the click is expected as the
        // third event.
        assertEquals(Arrays.asList("native show main", "native loaded"), events);

        tap(callToAction);
        assertEquals("native clicked", events.get(2));
        assertTrue(FacebookNativeAd.getInstance().isReady());
    }

    @Test
    public void clickModeKeepsTheClickToItsViewsAndTheMediaGivesFeedback() throws Exception {
        allow("native", "main", "facebook");
        // mode 2: the media and the call to action open the ad; pressing the media dims the icon
        AdConfigHolder.getInstance().section("native_style").getJSONObject("facebook").put("native", new JSONObject().put("click", 2));
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        events.clear();
        View icon = activity.findViewById(R.id.gameone_nativeAdIcon);
        tap(icon);
        tap(activity.findViewById(R.id.gameone_nativeAdTitle));
        tap(((LinearLayout) activity.findViewById(R.id.gameone_adTagLayout)).getChildAt(0));
        // The icon, the title and the first child of the ad tag layout are outside mode 2's click
        // views, so none of these taps is recorded.
        assertEquals(Collections.emptyList(), events);

        tapShowingThePress(activity.findViewById(R.id.gameone_nativeAdMedia), icon);
        tap(activity.findViewById(R.id.gameone_nativeAdCallToAction));
        assertEquals(Arrays.asList("native clicked", "native clicked"), events);
    }

    @Test
    public void nativeBatchGoesToTheGameThenRefills() {
        List<String> titles = new ArrayList<String>();
        // Asking for 10 returns the batch, whose titles must be five distinct ones, and each item
        // carries the SDK's NativeAd for the game to render.
        for (CustomAdData data : SDKAgent.getCustomAdData("facebook", 10)) {
            assertTrue(data.nativeAd instanceof NativeAd);
            titles.add(data.title);
        }
        // a batch of 5 distinct ads, then none until the refill has loaded
        assertEquals(5, new HashSet<String>(titles).size());
        // Before the looper runs, the refill has not loaded, so not even one ad is available.
        // After idle() the refilled ad's title must be outside the first batch.
        assertTrue(SDKAgent.getCustomAdData("facebook", 1).isEmpty());
        idle();
        List<CustomAdData> refilled = SDKAgent.getCustomAdData("facebook", 1);
        assertEquals(1, refilled.size());
        assertFalse(titles.contains(refilled.get(0).title));
    }

    @Test
    public void nativeBatchRefillsFromTheIdItsLayerHasNow() {
        // the first layer's id is another one than the one the batch was loaded from
        for (AdData adData : AdLifecycleManager.configured("native")) {
            if ("facebook".equals(adData.name)) {
                // The id is changed in the native config after the batch was loaded. The refilled
                // ad's description names the new placement, which shows that the refill reads the
                // layer's id when it loads.
                adData.adIds.get(0).adId = "100000001_300000009";
            }
        }
        // the batch handed out, the refill loads
        assertFalse(SDKAgent.getCustomAdData("facebook", 10).isEmpty());
        idle();
        List<CustomAdData> refilled = SDKAgent.getCustomAdData("facebook", 1);
        assertEquals("Sponsored by placement 100000001_300000009", refilled.get(0).desc);
    }

    /**
     * Starts a bid server on this machine that bids 2.5 for the placement given, and points the ad
     * config at it once the bid to the shipped endpoint has failed. Returns the requests it gets.
     */
    private List<String> bidServer(String resolvedPlacementId) throws Exception {
        // Synchronized because the server's handler thread adds to the list while the test thread
        // reads it through await.
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system choose a free port, which is read back from getAddress() to build
        // the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Builds one seat bid with price 2.5. adm carries the placement to load, nurl is the win
        // notice, and lurl is the loss notice whose ${AUCTION_LOSS} gets a reason code, as the
        // loss test checks.
        final String bid = new JSONObject().put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(new JSONObject()
                .put("price", "2.5")
                .put("adm", new JSONObject().put("resolved_placement_id", resolvedPlacementId).toString())
                .put("nurl", base + "/win")
                .put("lurl", base + "/loss?reason=${AUCTION_LOSS}"))))).toString();
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // Only /bid gets the bid body. Win and loss notices get an empty 200 sent with length
            // -1, which the JDK server treats as a response with no body.
            byte[] out = exchange.getRequestURI().getPath().equals("/bid") ? bid.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream response = exchange.getResponseBody()) {
                response.write(out);
            }
        });
        server.start();
        // Waiting for the failure first keeps the startup bid, sent to the shipped endpoint, from
        // being answered by this server.
        await(FacebookAdsTest::bidFailed);
        AdConfigHolder.getInstance().json.put("facebook_bid_url", base + "/bid");
        return requests;
    }

    @Test
    public void biddingInterstitialWinsOnTheBidServerShowsAndReloads() throws Exception {
        List<String> requests = bidServer("100000001_200000001");
        events.clear();

        AdLifecycleManager.requestLoad("interstitial");
        // A price of 2.5 means the local bid was received and parsed; the first recorded request
        // is that POST.
        await(() -> InterstitialBidManager.getInstance().getPrice() == 2.5f);
        JSONObject request = new JSONObject(requests.get(0).substring("POST /bid ".length()));
        assertEquals("100000001_200000001", request.getJSONArray("imp").getJSONObject(0).getString("tagid"));
        assertEquals("100000001", request.getJSONObject("app").getJSONObject("publisher").getString("id"));
        assertEquals(2000, request.getInt("tmax"));

        // the manager loads the ad of the won bid once, then shows it before the unpriced AdMob one
        assertTrue(SDKAgent.hasInterstitial("main"));
        // The second call must not start a second load, or the list below would hold two loads.
        assertTrue(SDKAgent.hasInterstitial("main"));
        idle();
        assertEquals(Arrays.asList("interstitial loaded"), events);
        SDKAgent.showInterstitial("main");
        idle();
        watchAd("Facebook interstitial 100000001_200000001", true);
        // The three requests are the first bid, the win notice sent on show, and the next bid made
        // afterwards, as the two asserts below confirm.
        await(() -> requests.size() == 3);
        assertEquals(Arrays.asList("interstitial loaded", "interstitial show main",
                "interstitial clicked", "interstitial closed"), events);
        assertTrue(requests.contains("GET /win "));
        assertEquals(2, requests.stream().filter(r -> r.startsWith("POST /bid ")).count());
        // the next won bid's ad loads in turn
        await(() -> InterstitialBidManager.getInstance().getPrice() == 2.5f);
        // Its result is not needed; the call is what starts loading the newly won bid's ad, which
        // idle() then completes.
        SDKAgent.hasInterstitial("main");
        idle();
        assertEquals("interstitial loaded", events.get(events.size() - 1));
    }

    @Test
    public void bidWhoseAdFailsSendsTheLossNoticeAndBidsAgain() throws Exception {
        List<String> requests = bidServer("");
        allow("interstitial", "main", "fbidding");
        AdLifecycleManager.requestLoad("interstitial");
        await(() -> InterstitialBidManager.getInstance().getPrice() == 2.5f);
        // the won bid's ad has no placement: it fails to load
        assertFalse(SDKAgent.hasInterstitial("main"));
        // The failed load sends the loss notice with the reason code filled in for the macro.
        await(() -> requests.contains("GET /loss?reason=102 "));
        // Advancing the main looper's clock by five seconds runs delayed work; after that the
        // third request must be a new bid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> requests.size() == 3);
        assertTrue(requests.get(2).startsWith("POST /bid "));
    }

    @Test
    public void failedBidFallsBackToTheNextNetwork() throws Exception {
        // Waits for the startup bid to fail. With no local server, the bid manager holds price 0
        // and no ad, so the page falls through fbidding to ironsource.
        await(FacebookAdsTest::bidFailed);
        allow("interstitial", "main", "fbidding", "ironsource");
        assertEquals(0f, InterstitialBidManager.getInstance().getPrice(), 0);
        assertFalse(InterstitialBidManager.getInstance().isReady());
        List<String> shown = new ArrayList<String>();
        // A listener of its own replaces the recorder, since ironsource is not among the recorded
        // names.
        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                shown.add(ad.name);
            }
        });
        SDKAgent.showInterstitial("main");
        idle();
        assertEquals(Arrays.asList("ironsource"), shown);
    }

    @Test
    public void rewardedVideoRewardsClosesAndReloads() throws Exception {
        allow("video", "gift", "facebook");
        watchVideo("Facebook video 100000001_400000001", true,
                "[video show gift, video rewarded, video clicked, video closed, video loaded]");
    }

    @Test
    public void rewardedVideoKeepsOneHolderPerActivity() throws Exception {
        allow("video", "gift", "facebook");
        assertTrue(SDKAgent.hasVideo("gift"));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.onResume(other);
        assertFalse(SDKAgent.hasVideo("gift"));
        idle();
        assertTrue(SDKAgent.hasVideo("gift"));

        SDKAgent.onDestroy(other);
        SDKAgent.onResume(other);
        assertFalse(RewardedVideoManager.getInstance().isReady());
        SDKAgent.onResume(activity);
        assertTrue(RewardedVideoManager.getInstance().isReady());
    }
}
