/*
 * Starts the game activity before each test, re-initialises the SDK agents that tests alter,
 * records listener events of chosen networks, and resets shared settings after each test. Between
 * those steps, tests change the config through only and allow, drive SDKAgent, and compare events.
 * The helpers also read logs, run the main looper, and act on views as a user would. idle() must
 * follow actions whose effects are posted to the main looper; tap, watchAd and the watch methods
 * call it themselves.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.one.AdListener;
import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.adboost.SelfAgent;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.task.TaskAgent;

import org.cocos2dx.letpiggo;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the game as AppStart does: the game activity letpiggo, which starts the SDK through PGSDK.
 * The SDK's init runs once per process (PGSDKTest checks it in a JVM of its own), so what it reads,
 * which tests change, is read again here. Given network names, the game listener's events of those
 * networks are recorded as "type event[ page]".
 */
public abstract class GameTestBase {

    public ActivityController<letpiggo> game;
    public Activity activity;
    /**
     * Each entry is the ad's type, a space and the event, with the page after "show" when there is
     * one; tests clear it before the step they check.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Network names whose events are kept; when it is empty the recorder is never installed.
     */
    private final List<String> names;
    private final AdListener recorder = new AdListener() {
        @Override
        public void onAdLoadSucceeded(AdBase ad) {
            add(ad, "loaded");
        }

        @Override
        public void onAdShow(AdBase ad) {
            // A non-AdData ad or a null page gives a plain "show", as the banner tests expect.
            String page = ad instanceof AdData ? ((AdData) ad).page : null;
            add(ad, page == null ? "show" : "show " + page);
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

        @Override
        public void onAdError(AdBase ad, String message, Exception e) {
            // The message and exception are dropped; only the fact that an error happened is
            // recorded.
            add(ad, "error");
        }
    };

    protected GameTestBase(String... names) {
        this.names = Arrays.asList(names);
    }

    @Before
    public void startGame() {
        // The activity is built before the agents are re-initialised, and the final idle() runs
        // the work they post before the test starts.
        openGame();
        Application app = RuntimeEnvironment.getApplication();
        TaskAgent.initData(app);
        SelfAgent.initData(app);
        AdsAgent.init(app);
        // the exit screen's starter was made with the process's first Application: give it this one
        InterstitialManager.getInstance().init();
        idle();
    }

    /** Builds the game activity as AppStart does; the recorder, if any, replaces the game's listener. */
    public void openGame() {
        game = Robolectric.buildActivity(letpiggo.class).setup();
        activity = game.get();
        if (!names.isEmpty()) {
            SDKAgent.setAdListener(recorder);
        }
    }

    @After
    public void endGame() {
        // a full-screen ad waits for the user to close it
        Dialog open = ShadowDialog.getLatestDialog();
        if (open != null && open.isShowing()) {
            open.dismiss();
        }
        // A test may already have destroyed the game activity, so the controller is driven through
        // destroy only when it has not.
        if (!game.get().isDestroyed()) {
            game.pause().stop().destroy();
        }
        idle();
        // the task settings the game may have made, back to their defaults
        AppConstants.remindDialogOpen = false;
        AppConstants.offerNotShowCoins = false;
        AppConstants.coinCurrency = 1f;
        AppConstants.coinUnit = null;
        AppConstants.rewardsCount = 0;
        AppConstants.rewardsIcon = null;
    }

    private void add(AdBase ad, String event) {
        // Events of networks outside names are ignored, so background loads of other networks do
        // not disturb the expected lists.
        if (names.contains(ad.name)) {
            events.add(ad.type + " " + event);
        }
    }

    /** Leaves only these networks' ads in the config, so the managers pick them. */
    public void only(String... networks) {
        for (List<AdData> ads : AdConfigHolder.getInstance().ads.values()) {
            // Removes entries in place from every ad type's list, so the change lasts for the rest
            // of the test; the events of the startup loads are cleared too.
            ads.removeIf(ad -> !Arrays.asList(networks).contains(ad.name));
        }
        events.clear();
    }

    /** Lets only these networks show the type on the page ("pages" of the ad config). */
    public static void allow(String type, String page, String... networks) throws Exception {
        // Replaces the page's network list for the type, so allow("video", "gift", "facebook")
        // leaves only facebook for video on gift.
        AdConfigHolder.getInstance().section("pages").getJSONObject(type)
                .put(page, new JSONArray(Arrays.asList(networks)));
    }

    /** The log lines of the tag, in order. */
    public static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Whether a log line of the tag contains the text. */
    public static boolean logged(String tag, String text) {
        // Null messages are skipped instead of failing the match.
        return logs(tag).stream().anyMatch(line -> line != null && line.contains(text));
    }

    public static void idle() {
        // Runs everything due on the main looper now without advancing its clock; delayed work
        // needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event at the view's centre, sent from its window's root as a finger's. */
    public static void touch(View view, int action) {
        int[] at = new int[2];
        // Window coordinates are used because the event is sent from the root view, so it travels
        // the hierarchy to whatever view lies on top at that point.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** The user's tap on the view as drawn: DOWN then UP at its centre, then the posted work (the click) runs. */
    public static void tap(View view) {
        // The first idle settles pending layout and posted work so the view has its size and
        // place; a view of zero width gets no touch.
        idle();
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        idle();
    }

    /** Taps the view and checks its press feedback: the dimmed view at 0.3 while pressed, then 1. */
    public static void tapShowingThePress(View view, View dimmed) {
        // There is no idle between DOWN and UP, so the alpha is read while the press is held; the
        // UP's posted work runs before the final check.
        touch(view, MotionEvent.ACTION_DOWN);
        Assert.assertEquals(0.3f, dimmed.getAlpha(), 0f);
        touch(view, MotionEvent.ACTION_UP);
        idle();
        Assert.assertEquals(1f, dimmed.getAlpha(), 0f);
    }

    /** The full-screen ad on screen: checks its text, taps it if asked, and closes it. */
    public static void watchAd(String text, boolean click) {
        Dialog ad = ShadowDialog.getLatestDialog();
        // The full-screen ad shows its text in the text1 view of the latest dialog; dismissing the
        // dialog stands for the user's close.
        TextView view = ad.findViewById(android.R.id.text1);
        Assert.assertEquals(text, view.getText().toString());
        if (click) {
            tap(view);
        }
        ad.dismiss();
        idle();
    }

    /** The interstitial on page "main" as the user sees it: shown, tapped, closed, then the next one loaded. */
    public void watchInterstitial(String text) {
        Assert.assertTrue(SDKAgent.hasInterstitial("main"));
        events.clear();
        SDKAgent.showInterstitial("main");
        idle();
        watchAd(text, true);
        // The trailing "interstitial loaded" shows that the next interstitial was requested after
        // the close.
        Assert.assertEquals("[interstitial show main, interstitial clicked, interstitial closed, interstitial loaded]",
                events.toString());
        Assert.assertTrue(SDKAgent.hasInterstitial("main"));
    }

    /** The video on page "gift" as the user sees it, tapped if asked: the game's events, then the next one loaded. */
    public void watchVideo(String text, boolean click, String expected) {
        Assert.assertTrue(SDKAgent.hasVideo("gift"));
        events.clear();
        SDKAgent.showVideo("gift");
        idle();
        watchAd(text, click);
        Assert.assertEquals(expected, events.toString());
        Assert.assertTrue(SDKAgent.hasVideo("gift"));
    }

    /** The first view under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        // Searches depth-first with children in index order, so the first match in that order
        // wins; the text must be equal, not just contained.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
