/*
 * Calls the static QiXunSDK entry points as the game would, on GameTestBase's running activity,
 * and checks outcomes only through log lines. SDKAgent tags the ad callbacks, GameOne the
 * analytics and GooglePay the billing flow. Before each test, initPayment registers the skus gem1
 * and gem2 and the log is cleared. After each test, IabHelper's paying switch is reset so it does
 * not carry into the next test.
 */
package com.renmeno.sdk.qixun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.common.util.IabHelper;
import com.dorvalia.one.adboost.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.GameTestBase;

/**
 * The calls the game's C++ makes on QiXunSDK, on the running game activity; results go back to
 * the game's native library through SDKCallBack and PayCallBack (the listener logs each first).
 */
@RunWith(RobolectricTestRunner.class)
public class QiXunSDKTest extends GameTestBase {

    @Before
    public void startPayment() {
        QiXunSDK.initPayment("gem1,gem2", "key");
        // Idling lets the payment setup finish before the log is cleared, so its lines can never
        // satisfy a later check.
        idle();
        ShadowLog.clear();
    }

    @After
    public void stopPaying() {
        IabHelper.setPaying(false);
    }

    private static void buy(String sku) {
        QiXunSDK.buyItem(sku);
        // Purchase steps run through the main looper, so idle must come before the log holds the
        // result.
        idle();
    }

    @Test
    public void rewardedVideoEndsWithSuccessAndClosed() {
        assertTrue(QiXunSDK.hasVideo("gift"));
        QiXunSDK.showVideo("gift");
        idle();
        // the player closes the ad if it shows as a dialog
        Dialog ad = ShadowDialog.getLatestDialog();
        // The check keeps the test valid whether or not the ad appears as a dialog.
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
        // Closing the dialog is what produces onAdClosed.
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
        // Backing out finishes the prompt without ending the analytics session.
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertFalse(logged("GameOne", "Statistics session end"));
    }

    @Test
    public void purchaseThroughQiXunEndsUnpaid() {
        // With paying left off, buying gem1 fails with response 1 and nothing is consumed.
        buy("gem1");
        assertTrue(logged("GooglePay", "Error purchasing: response 1"));
        assertFalse(logged("GooglePay", "Consumption finished"));
    }

    @Test
    public void paidPurchaseIsConsumed() {
        IabHelper.setPaying(true);
        buy("gem2");
        assertTrue(logged("GooglePay", "Purchase is correct."));
        assertTrue(logged("GooglePay", "Consumption successful. Provisioning."));
    }

    @Test
    public void alreadyOwnedItemIsQueriedAgainAndConsumed() {
        // Because gem1 is already owned, the purchase answers 7 (item already owned). The flow
        // then queries inventory again and consumes it.
        IabHelper.addOwned("gem1");
        buy("gem1");
        assertTrue(logged("GooglePay", "Purchase finished: response 7"));
        assertTrue(logged("GooglePay", "Query inventory was successful."));
        assertTrue(logged("GooglePay", "Consumption successful. Provisioning."));
    }
}
