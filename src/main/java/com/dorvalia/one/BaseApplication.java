/*
 * Stores the application for app-wide use and starts third-party ad network SDKs when the
 * process's application is created. onCreate runs the superclass setup first, then initAdPlugins
 * records the application in AppContext.app. It then checks each of four network keys with
 * AdNetworkSwitch and, for each enabled one, logs and calls that network's initSdk.
 */
package com.dorvalia.one;

import app.ads.AdNetworkSwitch;
import app.ads.AdxmiSdkInitializer;
import app.ads.AppContext;
import app.ads.BatmobiSdkInitializer;
import app.ads.DuapposSdkInitializer;
import app.ads.Logger;
import app.ads.MobvistaSdkInitializer;

public class BaseApplication extends com.dorvalia.one.base.plugin.BaseApplication {

    /**
     * 按开关初始化第三方广告平台
     */
    private static void initAdPlugins(com.dorvalia.one.base.plugin.BaseApplication application) {
        // Set before any initializer runs, so an initializer that reads AppContext.app finds this
        // application.
        AppContext.app = application;

        // The four checks are independent: any subset can start, always in the order mobvista,
        // duapps, adxmi, batmobi.
        if (AdNetworkSwitch.isEnabled("mobvista")) {
            Logger.debug("mobvista init from application");
            MobvistaSdkInitializer.initSdk();
        }

        if (AdNetworkSwitch.isEnabled("duapps")) {
            Logger.debug("duapps init from application");
            DuapposSdkInitializer.initSdk();
        }

        if (AdNetworkSwitch.isEnabled("adxmi")) {
            Logger.debug("youmi init from application");
            AdxmiSdkInitializer.initSdk();
        }

        if (AdNetworkSwitch.isEnabled("batmobi")) {
            Logger.debug("Batmobi init from application");
            BatmobiSdkInitializer.initSdk();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the base plugin application is set up before any ad SDK
        // starts.
        initAdPlugins(this);

    }
}
