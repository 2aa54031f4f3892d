// Stand-in for the Google Mobile Ads SDK (AdMob): only the members this app calls. No network use;
// a banner size in dp (-1 = full width).
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * The SDK gives smart banners an automatic height, not a fixed 50.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
