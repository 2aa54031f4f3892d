/*
 * Checks, with no base class and no extra setup, what the manifest's Application did at start. It
 * must be the app's BaseApplication and must be stored in AppContext. The SDKs that the ad
 * config's switch turns on must report being initialised. The missing Duapps SDK must be logged as
 * not found instead of failing the start.
 */
package com.dorvalia.one;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adxmi.android.AdxmiSdk;
import com.mnt.MntLib;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppContext;
import app.ads.GameTestBase;
import app.ads.Logger;

/** The manifest's Application starts the ad SDKs that ad_config.json's "switch" turns on. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsTheEnabledAdSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // assertSame requires the very same object, not only one of the same class.
        assertSame(app, AppContext.app);
        // with the manifest's mobvistaAppId/mobvistaAppKey and batmobiAppKey
        assertTrue(MobVistaSDKFactory.getMobVistaSDK().isInitialized());
        assertTrue(MntLib.isInitialized());
        // with the manifest's adxmiAppId
        assertTrue(AdxmiSdk.isInitialized());
        // no Duapps SDK in the app: reported as not found
        assertTrue(GameTestBase.logs(Logger.TAG)
                .contains("duapps_app_id error:duapps sdk not found,if not use duapps, please ignore!"));
    }
}
