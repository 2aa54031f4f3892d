/*
 * Drives each AppLovin ad job through SDKAgent on a started game and checks what the user sees
 * against the events the recorder in GameTestBase collects. Every test first calls
 * only("applovin") so the managers pick no other network. It then shows an ad, acts on it and
 * asserts the exact order of events, including the reload that follows a show.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.dorvalia.one.R;

import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** AppLovin's interstitial, rewarded video, banner and native batch through SDKAgent, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinTest extends GameTestBase {

    /**
     * Both names are passed so that the recorder keeps the full-screen and banner events as well
     * as the native batch's events; events of any other network are dropped.
     */
    public AppLovinTest() {
        // the native batch reports its loads and clicks as "alnative"
        super("applovin", "alnative");
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        only("applovin");
        watchInterstitial("AppLovin interstitial ad");
    }

    @Test
    public void videoRewardsThenReloads() {
        only("applovin");
        watchVideo("AppLovin interstitial ad", true,
                "[video show gift, video rewarded, video clicked, video closed, video loaded]");
    }

    @Test
    public void bannerShowsTheAdAndReloadsWhenHidden() {
        only("applovin");
        assertTrue(SDKAgent.hasBanner("main"));
        SDKAgent.showBanner(activity, Gravity.TOP);
        idle();
        View banner = findText(activity.findViewById(android.R.id.content), "AppLovin banner ad");
        assertTrue(banner instanceof AppLovinAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        SDKAgent.hideBanner(activity);
        idle();
        // BannerManager loads the next ad once one is shown; the hidden ad is closed and loads again.
        assertEquals(Arrays.asList("banner show", "banner loaded", "banner closed", "banner loaded"), events);
    }

    @Test
    public void nativeBatchShowsInTheHostOpensFromTheModesViewsAndLoadsTheNextBatch() {
        only("applovin");
        assertTrue(SDKAgent.hasNative("main"));
        // The host is placed at 0,0 with size 600 by 500 on page "main"; the title below is looked
        // up by id under the activity's content view.
        SDKAgent.showNative(activity, 0, 0, 600, 500, "main");
        idle();
        View content = activity.findViewById(android.R.id.content);
        TextView title = content.findViewById(R.id.gameone_nativeAdTitle);
        assertTrue(title.getText().toString().startsWith("AppLovin native ad "));
        // click mode 5 (ad_config.json): the title opens the ad; the rest of the container does not
        tap(title);
        tap(content.findViewById(R.id.gameone_adLayout));
        assertEquals(Arrays.asList("native show main", "native clicked"), events);

        // the fifth ad of the batch of five loads the next batch
        for (int i = 0; i < 4; i++) {
            SDKAgent.showNative(activity, 0, 0, 600, 500, "main");
        }
        idle();
        assertEquals("native loaded", events.get(events.size() - 1));
    }
}
