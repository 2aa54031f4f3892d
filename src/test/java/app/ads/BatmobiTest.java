/*
 * Runs Batmobi's banner, interstitial and native jobs through SDKAgent with the config cut down to
 * Batmobi, checking what reaches the screen and the recorded events. Two tests cover per-activity
 * state: the interstitial is held per activity, and destroying one activity drops only its ad. The
 * native batch hands out a different ad on each show. The last test sets click mode 1 in the
 * config and checks the press feedback of the call to action.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.SDKAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Batmobi's banner, interstitial and native through SDKAgent (the SDK started by the Application). */
@RunWith(RobolectricTestRunner.class)
public class BatmobiTest extends GameTestBase {

    public BatmobiTest() {
        super("batmobi");
    }

    @Test
    public void bannerShowsTheAdTakesAClickAndReloads() {
        only("batmobi");
        assertTrue(SDKAgent.hasBanner("main"));
        events.clear();
        SDKAgent.showBanner(activity, Gravity.TOP);
        idle();
        TextView text = findText(activity.findViewById(android.R.id.content), "Batmobi banner 1_banner");
        assertNotNull(text);
        // The click goes to the text's parent. The expected list below has no "banner closed" even
        // though the banner is hidden first.
        tap((View) text.getParent());
        SDKAgent.hideBanner(activity);
        idle();
        assertEquals(Arrays.asList("banner show", "banner loaded", "banner clicked"), events);
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        only("batmobi");
        watchInterstitial("Batmobi interstitial 1_interstitial");
    }

    @Test
    public void interstitialKeepsOneAdPerActivity() {
        only("batmobi");
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.onResume(second);
        // The new activity has no ad of its own yet, so hasInterstitial stays false until
        // requestLoad loads one for it.
        assertFalse(SDKAgent.hasInterstitial("main"));
        AdLifecycleManager.requestLoad("interstitial");
        idle();
        assertTrue(SDKAgent.hasInterstitial("main"));

        // destroying the second activity drops its ad only
        SDKAgent.onDestroy(second);
        // Resuming the destroyed activity again shows that its ad is gone, while the game
        // activity's ad, loaded at startup, is still there.
        SDKAgent.onResume(second);
        assertFalse(SDKAgent.hasInterstitial("main"));
        SDKAgent.onResume(activity);
        assertTrue(SDKAgent.hasInterstitial("main"));
    }

    @Test
    public void nativeHandsOutEachAdOfTheBatchAndTakesAClick() {
        only("batmobi");
        assertTrue(SDKAgent.hasNative("main"));
        events.clear();
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        View content = activity.findViewById(android.R.id.content);
        String first = ((TextView) content.findViewById(R.id.gameone_nativeAdTitle)).getText().toString();
        assertTrue(first.startsWith("Batmobi ad "));
        tap(content.findViewById(R.id.gameone_adLayout));
        // a new batch loads once an ad is shown
        assertTrue(events.lastIndexOf("native loaded") > events.indexOf("native show main"));
        events.removeIf("native loaded"::equals);
        assertEquals(Arrays.asList("native show main", "native clicked"), events);

        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        // The second show must give a different title, which shows the manager hands out the next
        // ad of the batch and not the same one.
        String next = ((TextView) activity.findViewById(R.id.gameone_nativeAdTitle)).getText().toString();
        assertTrue(next.startsWith("Batmobi ad "));
        assertNotEquals(first, next);
    }

    @Test
    public void nativeClickModeOneOpensTheAdOnlyFromTheCallToActionWhichDimsWhilePressed() throws Exception {
        only("batmobi");
        // Click mode 1 is written into native_style, batmobi, native; taps on the title and the
        // media must then record nothing.
        AdConfigHolder.getInstance().section("native_style").getJSONObject("batmobi")
                .put("native", new JSONObject().put("click", 1));
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        events.clear();
        tap(activity.findViewById(R.id.gameone_nativeAdTitle));
        tap(activity.findViewById(R.id.gameone_nativeAdMedia));
        assertEquals(Arrays.asList(), events);

        View callToAction = activity.findViewById(R.id.gameone_nativeAdCallToAction);
        // The call to action is both the view tapped and the view dimmed: its alpha is 0.3 while
        // the finger is down and 1 afterwards.
        tapShowingThePress(callToAction, callToAction);
        assertEquals(Arrays.asList("native clicked"), events);
    }
}
