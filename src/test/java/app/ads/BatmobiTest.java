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

/** Batmobi's banner, interstitial and native through AdsAgent (the SDK started by the Application). */
@RunWith(RobolectricTestRunner.class)
public class BatmobiTest extends GameTestBase {

    public BatmobiTest() {
        super("batmobi");
    }

    @Test
    public void bannerShowsTheAdTakesAClickAndReloads() {
        only("batmobi");
        assertTrue(AdsAgent.isBannerReady("main"));
        events.clear();
        AdsAgent.showBanner(activity, Gravity.TOP);
        idle();
        TextView text = findText(activity.findViewById(android.R.id.content), "Batmobi banner 1_banner");
        assertNotNull(text);
        ((View) text.getParent()).performClick();
        AdsAgent.hideAllBanners(activity);
        idle();
        assertEquals(Arrays.asList("banner show", "banner loaded", "banner clicked"), events);
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        only("batmobi");
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("Batmobi interstitial 1_interstitial", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked",
                "interstitial closed", "interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void interstitialKeepsOneAdPerActivity() {
        only("batmobi");
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.onResume(second);
        assertFalse(AdsAgent.isInterstitialLoaded("main"));
        AdLifecycleManager.requestLoad("interstitial");
        idle();
        assertTrue(AdsAgent.isInterstitialLoaded("main"));

        // destroying the second activity drops its ad only
        AdsAgent.onDestroy(second);
        ActivityHolder.onResume(second);
        assertFalse(AdsAgent.isInterstitialLoaded("main"));
        ActivityHolder.onResume(activity);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void nativeHandsOutEachAdOfTheBatchAndTakesAClick() {
        only("batmobi");
        assertTrue(AdsAgent.isNativeReady("main"));
        events.clear();
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        View content = activity.findViewById(android.R.id.content);
        String first = ((TextView) content.findViewById(R.id.gameone_nativeAdTitle)).getText().toString();
        assertTrue(first.startsWith("Batmobi ad "));
        content.findViewById(R.id.gameone_adLayout).performClick();
        idle();
        // a new batch loads once an ad is shown
        assertTrue(events.lastIndexOf("native loaded") > events.indexOf("native show main"));
        events.removeIf("native loaded"::equals);
        assertEquals(Arrays.asList("native show main", "native clicked"), events);

        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        String next = ((TextView) activity.findViewById(R.id.gameone_nativeAdTitle)).getText().toString();
        assertTrue(next.startsWith("Batmobi ad "));
        assertNotEquals(first, next);
    }

    @Test
    public void nativeClickModeOneOpensTheAdOnlyFromTheCallToActionWhichDimsWhilePressed() throws Exception {
        only("batmobi");
        AdConfigHolder.getInstance().section("native_style").getJSONObject("batmobi")
                .put("native", new JSONObject().put("click", 1));
        SDKAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        events.clear();
        tap(activity.findViewById(R.id.gameone_nativeAdTitle));
        tap(activity.findViewById(R.id.gameone_nativeAdMedia));
        assertEquals(Arrays.asList(), events);

        View callToAction = activity.findViewById(R.id.gameone_nativeAdCallToAction);
        tapShowingThePress(callToAction, callToAction);
        assertEquals(Arrays.asList("native clicked"), events);
    }
}
