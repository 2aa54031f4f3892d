// Stand-in for the Unity Ads SDK's com.unity3d.ads.BuildConfig: the version the app checks.
package com.unity3d.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "2.0.8";
}
