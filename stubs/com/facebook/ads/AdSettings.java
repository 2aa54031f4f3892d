// Stand-in for the Audience Network SDK's com.facebook.ads.AdSettings: test devices and the
// server prefix (none is set here).
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    static final Set<String> testDevices = new HashSet<String>();
    static String urlPrefix;

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static String getUrlPrefix() {
        return urlPrefix;
    }
}
