package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.one.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Batmobi's banner, interstitial and native through AdsAgent (the SDK started by the Application). */
@RunWith(RobolectricTestRunner.class)
public class BatmobiTest extends NetworkTestBase {

    public BatmobiTest() {
        super("batmobi");
    }

    @Test
    public void bannerShowsTheAdTakesAClickAndReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isBannerReady("main"));
        AdsAgent.showBanner(activity, Gravity.TOP);
        idle();
        TextView text = findText(activity.findViewById(android.R.id.content), "Batmobi banner 1_banner");
        assertNotNull(text);
        ((View) text.getParent()).performClick();
        AdsAgent.hideAllBanners(activity);
        idle();
        assertEquals(Arrays.asList("banner show null", "banner loaded", "banner clicked"), events);
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("Batmobi interstitial 1_interstitial", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked", "interstitial closed",
                "interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void nativeHandsOutEachAdOfTheBatchAndTakesAClick() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isNativeReady("main"));
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        View content = activity.findViewById(android.R.id.content);
        assertNotNull(findText(content, "Batmobi ad 3"));
        content.findViewById(R.id.gameone_adLayout).performClick();
        idle();
        assertEquals(Arrays.asList("native show main", "native loaded", "native clicked"), events);

        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        assertNull(findText(activity.findViewById(android.R.id.content), "Batmobi ad 3"));
        assertNotNull(findText(activity.findViewById(android.R.id.content), "Batmobi ad 2"));
    }

    @Test
    public void nativeClickModesDimThePartnerViewsWhilePressed() throws Exception {
        onlyThisNetwork();
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        // shipped mode 5: every part dims the whole ad
        View content = activity.findViewById(android.R.id.content);
        View adLayout = content.findViewById(R.id.gameone_adLayout);
        touch(content.findViewById(R.id.gameone_nativeAdTitle), MotionEvent.ACTION_DOWN);
        assertEquals(0.3f, adLayout.getAlpha(), 0f);
        touch(content.findViewById(R.id.gameone_nativeAdTitle), MotionEvent.ACTION_UP);
        assertEquals(1f, adLayout.getAlpha(), 0f);

        // mode 2: the media dims the icon, the call to action dims the media
        AdConfigHolder.getInstance().section("native_style").getJSONObject("batmobi")
                .put("native", new JSONObject().put("click", 2));
        AdsAgent.showNative(activity, 0, 0, 300, 250, "main");
        idle();
        content = activity.findViewById(android.R.id.content);
        View icon = content.findViewById(R.id.gameone_nativeAdIcon);
        View media = content.findViewById(R.id.gameone_nativeAdMedia);
        touch(media, MotionEvent.ACTION_DOWN);
        assertEquals(0.3f, icon.getAlpha(), 0f);
        touch(media, MotionEvent.ACTION_CANCEL);
        touch(content.findViewById(R.id.gameone_nativeAdCallToAction), MotionEvent.ACTION_DOWN);
        assertEquals(1f, icon.getAlpha(), 0f);
        assertEquals(0.3f, media.getAlpha(), 0f);
        // a release on the bare root is taken there: no click
        assertTrue(touch(content.findViewById(R.id.gameone_rootLayout), MotionEvent.ACTION_UP));
    }

    private static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
