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
public class MobvistaTest extends GameTestBase {

    public MobvistaTest() {
        super("mobvista");
    }

    @Test
    public void interstitialShowsReportsClickAndCloseThenReloads() {
        only("mobvista");
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
        events.clear();
        AdsAgent.showInterstitialAt("main", 0);
        idle();
        watchAd("Mobvista interstitial mobvista-interstitial", true);
        assertEquals(Arrays.asList("interstitial show main", "interstitial clicked",
                "interstitial closed", "interstitial loaded"), events);
        assertTrue(AdsAgent.isInterstitialLoaded("main"));
    }

    @Test
    public void videoRewardsAfterTheCloseThenReloads() {
        only("mobvista");
        AdsAgent.setMobvistaRewardId("coins");
        assertTrue(AdsAgent.canShowVideo("gift"));
        events.clear();
        AdsAgent.showVideo("gift");
        idle();
        watchAd("Mobvista video mobvista-video", true);
        assertEquals(Arrays.asList("video show gift", "video clicked", "video closed",
                "video rewarded", "video loaded"), events);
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
        only("mobvista");
        assertTrue(SDKAgent.hasVideo("gift"));
        events.clear();
        SDKAgent.showVideo("gift");
        idle();
        watchAd("AppLovin interstitial ad", true);
        assertEquals(Arrays.asList("video show gift", "video clicked", "video closed",
                "video rewarded", "video loaded"), events);
    }
}
