// Stand-in for the Unity Ads SDK's com.unity3d.ads.webview.WebView: only the debugging switch.
package com.unity3d.ads.webview;

public class WebView {
    static boolean debuggingEnabled;

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debuggingEnabled = enabled;
    }
}
