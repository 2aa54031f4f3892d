// Stand-in for the Mobvista SDK's entry object com.mobvista.msdk.MobVistaSDK (ad service, not
// rebuilt): init needs an app id and key and keeps the application it was started in; the ad
// handlers fill only while that is the running application (a new one is a new start, which this
// object outlives here, as each test starts its own application).
package com.mobvista.msdk;

import android.app.ActivityThread;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    private Context application;

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context) {
        if (context == null || TextUtils.isEmpty(map.get("appId")) || TextUtils.isEmpty(map.get("appKey"))) {
            throw new IllegalArgumentException("mobvista: app id, app key and context are required");
        }
        application = context.getApplicationContext();
    }

    public boolean isInitialized() {
        return application != null && application == ActivityThread.currentApplication();
    }
}
