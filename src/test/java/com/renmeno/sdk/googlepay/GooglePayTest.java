package com.renmeno.sdk.googlepay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.common.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's purchases through GooglePay's JNI entries; results reach the native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {

    @Before
    public void setUp() {
        System.loadLibrary("cocos2dcpp");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GooglePay.getInstance().onCreate(activity);
        IabHelper.setPaying(false);
        GooglePay.init("gem1,gem2", "key");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        IabHelper.setPaying(false);
        GooglePay.getInstance().onDestroy();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GooglePay.TAG)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void buy(String sku) {
        GooglePay.buyItem(sku);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidPurchaseFails() {
        buy("gem1");
        assertTrue(logged("Error purchasing: response 1"));
        assertFalse(logged("Consumption finished"));
    }

    @Test
    public void paidPurchaseIsConsumed() {
        IabHelper.setPaying(true);
        buy("gem2");
        assertTrue(logged("Purchase is correct."));
        assertTrue(logged("Consumption successful. Provisioning."));
    }

    @Test
    public void alreadyOwnedItemIsQueriedAgainAndConsumed() {
        IabHelper.addOwned("gem1");
        buy("gem1");
        assertTrue(logged("Purchase finished: response 7"));
        assertTrue(logged("Query inventory was successful."));
        assertTrue(logged("Consumption successful. Provisioning."));
    }
}
