package com.renmeno.sdk.qixun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorvalia.one.adboost.AdActivity;

import org.cocos2dx.letpiggo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdsAgent;
import app.ads.InterstitialManager;

/**
 * The calls the game's C++ makes on QiXunSDK, on the running game activity; results go back to
 * the game's native library through SDKCallBack and PayCallBack (the listener logs each first).
 */
@RunWith(RobolectricTestRunner.class)
public class QiXunSDKTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(letpiggo.class).setup();
        // the ads as the game's first start loads them (an earlier test may have used that start up)
        AdsAgent.init(RuntimeEnvironment.getApplication());
        // the exit screen's starter was made with the JVM's first Application: give it this test's
        InterstitialManager.getInstance().init();
        idle();
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rewardedVideoEndsWithSuccessAndClosed() {
        assertTrue(QiXunSDK.hasVideo("gift"));
        QiXunSDK.showVideo("gift");
        idle();
        // the player closes the ad if it shows as a dialog
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            idle();
        }
        assertTrue(logged("SDKAgent", "onRewarded"));
        assertTrue(logged("SDKAgent", "onAdClosed"));
    }

    @Test
    public void interstitialShowsAndCloses() {
        assertTrue(QiXunSDK.hasInterstitial("main"));
        QiXunSDK.showInterstitial("main");
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(logged("SDKAgent", "onAdShow"));
        assertTrue(logged("SDKAgent", "onAdClosed"));
    }

    @Test
    public void exitPromptCancelledGoesBackToTheGame() {
        QiXunSDK.exitGame();
        idle();
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(prompt);
        AdActivity exit = Robolectric.buildActivity(AdActivity.class, prompt).setup().get();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertFalse(logged("GameOne", "Statistics session end"));
    }

    @Test
    public void purchaseThroughQiXunEndsUnpaid() {
        QiXunSDK.initPayment("gem1", "key");
        idle();
        QiXunSDK.buyItem("gem1");
        idle();
        assertTrue(logged("GooglePay", "Error purchasing: response 1"));
    }
}
