package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.dorvalia.one.BaseApplication;
import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Mobvista's interstitial and rewarded video through AdsAgent (the SDK started by the Application), and
 * without the SDK started, its mediation's AppLovin video through SDKAgent.
 */
@RunWith(RobolectricTestRunner.class)
public class MobvistaTest extends NetworkAdsTestBase {

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        start("mobvista");
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("Mobvista interstitial mobvista-interstitial");
        assertEquals(Arrays.asList("mobvista interstitial show", "mobvista interstitial clicked",
                "mobvista interstitial closed", "mobvista interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void videoRewardsAfterTheCloseThenReloads() {
        start("mobvista");
        AdsAgent.setMobvistaRewardId("coins");
        assertTrue(AdsAgent.canShowVideo("gift"));
        events.clear();
        AdsAgent.showVideo("gift");
        idle();
        watchAd("Mobvista video mobvista-video");
        assertEquals(Arrays.asList("mobvista video show", "mobvista video clicked", "mobvista video closed",
                "mobvista video rewarded", "mobvista video loaded"), events);
        assertTrue(AdsAgent.canShowVideo("gift"));
    }

    /** The app started from a manifest without the Mobvista keys. */
    public static class NoMobvistaKeys extends BaseApplication {
        @Override
        public void onCreate() {
            ApplicationInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo;
            info.metaData = new Bundle(info.metaData);
            info.metaData.remove("mobvistaAppId");
            info.metaData.remove("mobvistaAppKey");
            super.onCreate();
        }
    }

    @Test
    @Config(application = NoMobvistaKeys.class)
    public void videoWithoutTheSdkStartedPlaysAppLovinsThroughTheMediation() {
        start("mobvista");
        assertTrue(SDKAgent.hasVideo("gift"));
        events.clear();
        SDKAgent.showVideo("gift");
        idle();
        watchAd("AppLovin interstitial ad");
        assertEquals(Arrays.asList("mobvista video show", "mobvista video clicked", "mobvista video closed",
                "mobvista video rewarded", "mobvista video loaded"), events);
    }
}
