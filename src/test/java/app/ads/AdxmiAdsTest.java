/*
 * Tests Adxmi's two integrations through SDKAgent, each enabled alone with only(). The native
 * banner and native interstitial are drawn in the app's own views and dialog, and the interstitial
 * is full-screen. The native interstitial tests check the close delay by moving showTime back in
 * milliseconds instead of waiting. They also check the layouts chosen for landscape and for tablet
 * portrait.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Adxmi's native banner and native interstitial in the app's dialog ("axnative") and its
 * full-screen interstitial ("adxmi"), from SDKAgent on the Adxmi stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdxmiAdsTest extends GameTestBase {

    public AdxmiAdsTest() {
        super("axnative", "adxmi");
    }

    @Test
    public void nativeBannerShowsTakesAClickAndReloads() {
        only("axnative");
        assertTrue(SDKAgent.hasBanner("main"));
        events.clear();
        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        View title = findText(activity.findViewById(android.R.id.content), "Adxmi ad axbanner");
        assertNotNull(title);
        // The tap goes to the title's grandparent, the ad container that takes the click.
        tap((View) title.getParent().getParent());
        // The replacement's loaded event comes right after the show, before the tap's click.
        assertEquals(Arrays.asList("banner show", "banner loaded", "banner clicked"), events);
        assertTrue(SDKAgent.hasBanner("main"));
    }

    @Test
    public void nativeInterstitialOpensItsDialogTakesAClickAndClosesOnBackAfterTheDelay() {
        only("axnative");
        // A 30 s close delay makes the first back press below get ignored.
        AdConfigHolder.getInstance().closeDelay = 30;
        assertTrue(SDKAgent.hasInterstitial("main"));
        events.clear();
        SDKAgent.showInterstitial("main");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "Adxmi ad axinterstitial"));
        idle();
        tap(dialog.findViewById(R.id.gameone_adLayout));
        dialog.onBackPressed();
        // A back press inside the delay leaves the dialog open.
        assertTrue(dialog.isShowing());
        // the delay counts in wall-clock time from the show
        AxNativeInterstitialManager.getInstance().showTime -= 31000;
        // With showTime 31 s back, past the 30 s delay, back now closes the dialog.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        idle();
        // One show, one click, one close and the reload; the ignored back press adds no event.
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked",
                "interstitial closed", "interstitial loaded"), events);
    }

    @Test
    public void nativeInterstitialCloseButtonClosesOnceAfterTheDelay() {
        closesOnATapPastTheDelay(R.id.gameone_closeBtn);
    }

    @Test
    public void nativeInterstitialCloseTextClosesWithoutAClick() {
        closesOnATapPastTheDelay(R.id.gameone_nativeAdClose);
    }

    /** Shows the native interstitial with a close delay of 2 s, lets it pass, taps the view: one close. */
    private void closesOnATapPastTheDelay(int id) {
        only("axnative");
        AdConfigHolder.getInstance().closeDelay = 2;
        SDKAgent.showInterstitial("main");
        idle();
        // With a 2 s delay, moving showTime back 3000 ms puts the tap 1 s past the delay.
        AxNativeInterstitialManager.getInstance().showTime -= 3000;
        events.clear();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(id));
        assertFalse(dialog.isShowing());
        // Events were cleared after the show, so only the close and the reload remain, with no
        // clicked event for either view.
        assertEquals(Arrays.asList("interstitial closed", "interstitial loaded"), events);
    }

    @Test
    public void interstitialShowsTakesAClickClosesAndReloads() {
        only("adxmi");
        watchInterstitial("Adxmi interstitial adxmi-interstitial-slot");
    }

    /** Landscape and tablet portrait use their own layouts, each binding the ad and its media view. */
    @Test
    @Config(qualifiers = "land")
    public void nativeInterstitialBindsTheLandscapeLayout() {
        // In landscape the media area takes its parent's full height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mediaOfTheShownDialog().getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "xlarge-port")
    public void nativeInterstitialBindsTheTabletLayout() {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Tablet portrait gives the media area a fixed 320 dp, turned into pixels by the density;
        // for example, density 1.5 gives 480 px.
        assertEquals(Math.round(320 * density), mediaOfTheShownDialog().getLayoutParams().height);
    }

    /** Shows the dialog, checks the bound title and the AdxmiView in the media area, closes it. */
    private ViewGroup mediaOfTheShownDialog() {
        only("axnative");
        SDKAgent.showInterstitial("main");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Adxmi ad axinterstitial", ((TextView) dialog.findViewById(R.id.gameone_nativeAdTitle)).getText().toString());
        ViewGroup media = (ViewGroup) dialog.findViewById(R.id.gameone_mediaLayout_view);
        assertEquals(2, media.getChildCount());
        // showTime is moved 31 s back so the back press below closes the dialog.
        AxNativeInterstitialManager.getInstance().showTime -= 31000;
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // Returned after the dialog has closed; the callers read only its layout params.
        return media;
    }
}
