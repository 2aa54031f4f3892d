// Stand-in for the Mobvista SDK's entry object com.mobvista.msdk.MobVistaSDK (ad service, not
// rebuilt): it keeps the app id and key it was started with; the ad handlers load only after that.
package com.mobvista.msdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    private Map<String, String> config;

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
        config = map;
    }

    public boolean isInitialized() {
        return config != null;
    }
}
