/*
 * Checks DataAgent's analytics through SDKAgent by reading the lines it writes under the "GameOne"
 * log tag. setUp brings the shared state to a known point: data and switches are started, the
 * launch task is run, events queued by other tests are flushed and the log is cleared. The tests
 * then expect good events and purchases to be logged at once and bad events to throw YiException
 * without logging. Ad events are expected to follow the "ad" switch, with some sent at once and
 * others only on pause.
 */
package com.dorvalia.one.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvalia.one.SDKAgent;
import com.dorvalia.one.data.utils.YiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.AdTimer;
import app.ads.EventTracker;
import app.ads.GameTestBase;
import app.ads.StatisticsInitTask;

@RunWith(RobolectricTestRunner.class)
public class DataAgentTest {

    @Before
    public void setUp() throws InterruptedException {
        DataAgent.initData(RuntimeEnvironment.getApplication());
        // the first initData reads the switches on its own thread: let it end before the test sets them
        for (int i = 0; i < 100 && AdTimer.logSwitches == null; i++) {
            Thread.sleep(50);
        }
        // The launch task is run by hand here, since the tests need its setup done before they
        // run.
        new StatisticsInitTask().run();
        // events other tests left queued
        EventTracker.getInstance().flush();
        // The log is cleared last, so setup's own lines cannot satisfy a test's checks.
        ShadowLog.clear();
    }

    private static boolean logged(String text) {
        return GameTestBase.logged("GameOne", text);
    }

    /**
     * Takes alternating keys and values, so an odd count leaves a key without a value and throws.
     */
    private static ConcurrentHashMap<String, String> map(String... keyValues) {
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void launchGoodEventAndPurchaseAreSentAtOnce() {
        new StatisticsInitTask().run();
        assertTrue(logged("Statistics event => app_launch"));
        // The launch is expected to have filled the switches, with "game" set to 1.
        assertEquals(Integer.valueOf(1), AdTimer.logSwitches.get("game"));
        SDKAgent.trackEvent("level_info", map("_level", "3", "_state", "1"));
        assertTrue(logged("Statistics event => level_info"));
        SDKAgent.verifyPurchase("order1", "gem1", "token1", "", 0.99, "USD");
        assertTrue(logged("Statistics purchase => orderId=order1, sku=gem1"));
    }

    /**
     * Both the missing exception and a wrong one fail the test; catching Throwable lets a wrong
     * type be named in the message.
     */
    private static void assertRejected(String token, ConcurrentHashMap<String, String> infos) {
        try {
            SDKAgent.trackEvent(token, infos);
            fail("accepted " + token + " " + infos);
        } catch (Throwable e) {
            assertTrue(e.toString(), e instanceof YiException);
        }
    }

    @Test
    public void badEventsThrowYiException() {
        assertRejected("", map());
        // Eleven keys are expected to be too many for one event.
        ConcurrentHashMap<String, String> eleven = new ConcurrentHashMap<>();
        for (int i = 0; i < 11; i++) {
            eleven.put("k" + i, "v");
        }
        assertRejected("game_event", eleven);
        // user_level is expected to need its info: null, a value that is not a number, and an
        // extra key are all rejected.
        assertRejected("user_level", null);
        assertRejected("user_level", map("_user_level", "x"));
        assertRejected("user_level", map("_user_level", "2", "extra", "1"));
        // level_info is expected to need a _state, and 4 is expected to be out of its range.
        assertRejected("level_info", map("_level", "3"));
        assertRejected("level_info", map("_level", "3", "_state", "4"));
        // pay_info is expected to be rejected for a price that is not a number and for a _state of
        // 0.
        assertRejected("pay_info", map("_product_id", "p", "_transaction_id", "t", "_price", "x", "_currency", "USD", "_state", "1"));
        assertRejected("pay_info", map("_product_id", "p", "_transaction_id", "t", "_price", "0.99", "_currency", "USD", "_state", "0"));
        // No rejected event may reach the log.
        assertFalse(logged("Statistics event =>"));
    }

    @Test
    public void adEventsAreTrackedOnlyWhileTheirSwitchIsOn() {
        // A new modifiable map with "ad" at 0 replaces the switches, so the put below can turn it
        // on.
        AdTimer.logSwitches = new HashMap<>(Collections.singletonMap("ad", 0));
        DataAgent.trackAdEvent("banner", "show", null, null, "admob", null);
        // Pausing normally sends the queued ad info, so it is called here to show that nothing was
        // queued while the switch was off.
        DataAgent.onPause(RuntimeEnvironment.getApplication());
        assertFalse(logged("ad_info"));
        assertFalse(logged("adjust-banner-show"));

        AdTimer.logSwitches.put("ad", 1);
        DataAgent.trackAdEvent("banner", "show", null, null, "admob", null);
        // With the switch on, the adjust event is logged at once, but ad_info waits for the pause.
        assertTrue(logged("Statistics adjust event => adjust-banner-show"));
        assertFalse(logged("ad_info"));
        DataAgent.onPause(RuntimeEnvironment.getApplication());
        assertTrue(logged("Statistics event => ad_info"));
        assertTrue(logged("_adtype=2"));
    }
}
