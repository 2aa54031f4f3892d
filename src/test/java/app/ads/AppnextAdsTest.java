package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.appnext.core.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Appnext's banner, interstitial, native and rewarded video, and its native ads in the app's own
 * dialog ("annative"), from AdsAgent on the Appnext stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppnextAdsTest extends NetworkAdsTestBase {

    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerShowsTakesAClickAndReloads() {
        start("appnext");
        assertTrue(AdsAgent.isBannerReady("main"));
        events.clear();
        AdsAgent.showBanner(activity, Gravity.TOP);
        View title = findText(content(), "Appnext ad 1");
        assertNotNull(title);
        ((View) title.getParent().getParent()).performClick();
        idle();
        assertEquals(Arrays.asList("appnext banner show", "appnext banner clicked", "appnext banner loaded"), events);
        assertTrue(AdsAgent.isBannerReady("main"));
    }

    @Test
    public void interstitialShowsTakesAClickClosesAndReloads() {
        start("appnext");
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        Ad.lastShown.click();
        idle();
        assertEquals(Arrays.asList("appnext interstitial show", "appnext interstitial clicked",
                "appnext interstitial closed", "appnext interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void nativeShowsInTheHostTakesAClickAndReloads() {
        start("appnext");
        assertTrue(AdsAgent.isNativeReady("main"));
        events.clear();
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        View title = findText(content(), "Appnext ad 1");
        assertNotNull(title);
        title.performClick();
        idle();
        assertEquals(Arrays.asList("appnext native show", "appnext native clicked", "appnext native loaded"), events);
        assertTrue(AdsAgent.isNativeReady("main"));
    }

    @Test
    public void videoRewardsAndReloads() {
        start("appnext");
        assertTrue(AdsAgent.canShowVideo("gift"));
        events.clear();
        AdsAgent.showVideo("gift");
        idle();
        assertEquals(Arrays.asList("appnext video show", "appnext video closed", "appnext video rewarded",
                "appnext video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }

    @Test
    public void nativeInterstitialOpensItsDialogTakesAClickAndClosesAfterTheDelay() {
        start("annative");
        AdConfigHolder.getInstance().closeDelay = 30;
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        findText(root, "Appnext ad 1").performClick();
        View close = findText(root, "Close");
        close.performClick();
        assertTrue(dialog.isShowing());
        // the delay counts in wall-clock time from the show
        NativeInterstitialAd.getInstance().lastShowTime -= 31000;
        close.performClick();
        assertFalse(dialog.isShowing());
        idle();
        assertEquals(Arrays.asList("annative interstitial show", "annative interstitial clicked",
                "annative interstitial closed", "annative interstitial loaded"), events);
    }
}
