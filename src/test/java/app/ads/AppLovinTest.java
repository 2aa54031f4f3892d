package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** AppLovin's interstitial, rewarded video and banner through AdsAgent. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinTest extends NetworkTestBase {

    public AppLovinTest() {
        super("applovin");
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("AppLovin interstitial ad", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked", "interstitial closed",
                "interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void videoRewardsThenReloads() {
        onlyThisNetwork();
        assertTrue(AdsAgent.canShowVideo("gift"));
        AdsAgent.showVideo("gift");
        idle();
        watchAd("AppLovin interstitial ad", true);
        assertEquals(Arrays.asList("video show gift", "video rewarded", "video clicked", "video closed",
                "video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }

    @Test
    public void bannerShowsTheAdAndReloadsWhenHidden() {
        onlyThisNetwork();
        assertTrue(AdsAgent.isBannerReady("main"));
        AdsAgent.showBanner(activity, Gravity.TOP);
        idle();
        AppLovinAdView banner = find(activity.findViewById(android.R.id.content));
        assertEquals("AppLovin banner ad", banner.getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());

        AdsAgent.hideAllBanners(activity);
        idle();
        // BannerManager loads the next ad once one is shown; the hidden ad is closed and loads again.
        assertEquals(Arrays.asList("banner show null", "banner loaded", "banner closed", "banner loaded"), events);
    }

    private static AppLovinAdView find(View view) {
        if (view instanceof AppLovinAdView) {
            return (AppLovinAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AppLovinAdView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
