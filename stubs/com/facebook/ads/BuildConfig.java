// Stand-in for the Audience Network SDK's com.facebook.ads.BuildConfig: the version the app checks.
package com.facebook.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "4.27.0";
}
