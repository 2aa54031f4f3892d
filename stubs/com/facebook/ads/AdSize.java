// Stand-in for the Audience Network SDK's com.facebook.ads.AdSize: the sizes a bid asks for.
package com.facebook.ads;

public class AdSize {
    public static final AdSize INTERSTITIAL = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
