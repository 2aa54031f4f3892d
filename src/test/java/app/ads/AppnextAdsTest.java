/*
 * Checks Appnext's banner, interstitial, native and rewarded video, plus the "annative" native
 * interstitial drawn in the app's own dialog, each through SDKAgent with the config cut down by
 * only(). The dialog tests change closeDelay, the click mode in the config json, or
 * NativeInterstitialAd's lastShowTime so they can reach the close rules without waiting, and they
 * read the dialog from ShadowDialog. The last test switches the current activity to check that the
 * rewarded video holder follows activities.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Appnext's banner, interstitial, native and rewarded video, and its native ads in the app's own
 * dialog ("annative"), from SDKAgent on the Appnext stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppnextAdsTest extends GameTestBase {

    public AppnextAdsTest() {
        // Recording "annative" as well lets the dialog tests see the interstitial events of the
        // native job.
        super("appnext", "annative");
    }

    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerShowsTakesAClickAndReloads() {
        only("appnext");
        assertTrue(SDKAgent.hasBanner("main"));
        // Starts the list at the show, so anything recorded by the check above is not counted.
        events.clear();
        SDKAgent.showBanner(activity, Gravity.TOP);
        View title = findText(content(), "Appnext ad 1");
        assertNotNull(title);
        // The tap goes to the title's grandparent, the container that takes the click. "banner
        // loaded" comes before the click because the next ad loads as soon as one is shown.
        tap((View) title.getParent().getParent());
        assertEquals(Arrays.asList("banner show", "banner loaded", "banner clicked"), events);
        assertTrue(SDKAgent.hasBanner("main"));
    }

    @Test
    public void interstitialShowsTakesAClickClosesAndReloads() {
        only("appnext");
        watchInterstitial("Appnext ad appnext-interstitial-placement");
    }

    @Test
    public void nativeShowsInTheHostTakesAClickAndReloads() {
        only("appnext");
        assertTrue(SDKAgent.hasNative("main"));
        events.clear();
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        View title = findText(content(), "Appnext ad 1");
        assertNotNull(title);
        tap(title);
        assertEquals(Arrays.asList("native show main", "native loaded", "native clicked"), events);
        assertTrue(SDKAgent.hasNative("main"));
    }

    @Test
    public void videoRewardsAndReloads() {
        only("appnext");
        watchVideo("Appnext ad appnext-video-placement", false,
                "[video show gift, video closed, video rewarded, video loaded]");
    }

    @Test
    public void nativeInterstitialOpensItsDialogTakesAClickAndClosesAfterTheDelay() {
        only("annative");
        // A closeDelay of 30 makes the first tap on Close do nothing. The test then moves
        // lastShowTime back by 31000 ms, one second past the delay, so the second tap closes the
        // dialog.
        AdConfigHolder.getInstance().closeDelay = 30;
        assertTrue(SDKAgent.hasInterstitial("main"));
        events.clear();
        SDKAgent.showInterstitial("main");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // the dialog's title has no width in Robolectric's narrow dialog window: no touch reaches it
        findText(root, "Appnext ad 1").performClick();
        View close = findText(root, "Close");
        tap(close);
        assertTrue(dialog.isShowing());
        // the delay counts in wall-clock time from the show
        NativeInterstitialAd.getInstance().lastShowTime -= 31000;
        tap(close);
        assertFalse(dialog.isShowing());
        idle();
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked",
                "interstitial closed", "interstitial loaded"), events);
    }

    @Test
    public void nativeInterstitialClickModeOneOpensTheAdOnlyFromTheButtonArea() throws Exception {
        only("annative");
        // Click mode 1 is written under native_style, annative, interstitial, so clicking the
        // title below must record nothing and only the button area opens the ad.
        AdConfigHolder.getInstance().json.getJSONObject("native_style").getJSONObject("annative")
                .getJSONObject("interstitial").put("click", 1);
        events.clear();
        SDKAgent.showInterstitial("main");
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "Appnext ad 1").performClick();
        assertEquals(Arrays.asList("interstitial show main"), events);
        tap(dialog.findViewById(R.id.gameone_buttonLayout));
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked"), events);
        // Backdates the show by 31 seconds before the back press, as the delay test does before
        // its second tap.
        NativeInterstitialAd.getInstance().lastShowTime -= 31000;
        dialog.onBackPressed();
    }

    @Test
    public void nativeInterstitialWithANegativeDelayIgnoresBackButClosesByItsButton() {
        only("annative");
        // With a negative closeDelay, back is ignored even 3 seconds after the show, while the
        // close button still dismisses the dialog.
        AdConfigHolder.getInstance().closeDelay = -1;
        SDKAgent.showInterstitial("main");
        Dialog dialog = ShadowDialog.getLatestDialog();
        NativeInterstitialAd.getInstance().lastShowTime -= 3000;
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.gameone_closeBtn));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoKeepsOneHolderPerActivity() {
        only("appnext");
        Activity first = activity;
        // The holder is kept per activity, so after the switch the game activity's video is not
        // ready here until requestLoad loads one for this activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.onResume(activity);
        assertFalse(AppnextRewardedVideoAd.getInstance().isReady());
        AdLifecycleManager.requestLoad("video");
        idle();
        assertTrue(AppnextRewardedVideoAd.getInstance().isReady());
        // Destroying the first activity after the second has its own ad must leave a video
        // available on page "gift".
        SDKAgent.onDestroy(first);
        idle();
        assertTrue(SDKAgent.hasVideo("gift"));
    }
}
