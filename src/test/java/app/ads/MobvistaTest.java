/*
 * Runs Mobvista's interstitial and rewarded video through SDKAgent. In the default run the
 * Application starts the SDK from the manifest keys. A nested Application removes those keys
 * first, so its test runs the video with the SDK never started. In that case the ad is expected to
 * come from the AppLovin mediation. Unlike the other networks, the expected video order reports
 * the reward after the close.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.dorvalia.one.BaseApplication;
import com.dorvalia.one.SDKAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Mobvista's interstitial and rewarded video through SDKAgent (the SDK started by the Application), and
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
        watchInterstitial("Mobvista interstitial mobvista-interstitial");
    }

    @Test
    public void videoRewardsAfterTheCloseThenReloads() {
        only("mobvista");
        // The reward id must be set before the video is watched.
        SDKAgent.setMobvistaRewardId("coins");
        watchVideo("Mobvista video mobvista-video", true,
                "[video show gift, video clicked, video closed, video rewarded, video loaded]");
    }

    /** The app started from a manifest without the Mobvista keys. */
    public static class NoMobvistaKeys extends BaseApplication {
        @Override
        public void onCreate() {
            // Robolectric's package manager holds the app's package info, which the Application
            // reads its keys from.
            ApplicationInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo;
            // The metaData is replaced by a copy before the two keys are removed.
            info.metaData = new Bundle(info.metaData);
            info.metaData.remove("mobvistaAppId");
            info.metaData.remove("mobvistaAppKey");
            // The keys are removed before super.onCreate, because that is where the SDKs are
            // started from the manifest.
            super.onCreate();
        }
    }

    @Test
    @Config(application = NoMobvistaKeys.class)
    public void videoWithoutTheSdkStartedPlaysAppLovinsThroughTheMediation() {
        only("mobvista");
        // With no SDK started, the expected text is the mediation's AppLovin ad, with the same
        // event order as the started case.
        watchVideo("AppLovin interstitial ad", true,
                "[video show gift, video clicked, video closed, video rewarded, video loaded]");
    }
}
