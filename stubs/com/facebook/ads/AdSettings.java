// Stand-in for the Audience Network SDK's com.facebook.ads.AdSettings: test devices (the stand-in
// serves every device alike) and the server prefix (none is set here).
package com.facebook.ads;

public class AdSettings {
    static String urlPrefix;

    /**
     * Does nothing in this stub, unlike the Audience Network SDK, which records the hash so that
     * device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }

    public static String getUrlPrefix() {
        return urlPrefix;
    }
}
