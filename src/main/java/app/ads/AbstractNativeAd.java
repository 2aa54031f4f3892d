/*
 * Keeps the host view and size handed over by setContainer. It routes show to bindView, an empty
 * hook that a native adapter overrides to draw into that host; getAdView returns null here.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * A native adapter: show(page) (-> showAd -> bindView) draws the ad into the host view that
 * setContainer gave. The host and its size are read under several names; setContainer fills all.
 */
public abstract class AbstractNativeAd extends AbstractVungleAd {

    public ViewGroup container;
    public ViewGroup adLayout;
    public ViewGroup adParent;
    public ViewGroup parent;
    public int width;
    public int height;
    public int adWidth;
    public int adHeight;

    /**
     * Until this runs, the hosts are null and the sizes zero. The aliases are plain fields, so a
     * later write to one leaves the others as they were.
     */
    public void setContainer(ViewGroup container, int width, int height) {
        this.container = container;
        this.adLayout = container;
        this.adParent = container;
        this.parent = container;
        this.width = width;
        this.adWidth = width;
        this.height = height;
        this.adHeight = height;
    }

    @Override
    public void showAd(String page) {
        bindView(page);
    }

    public void bindView(String page) {
    }

    public View getAdView() {
        return null;
    }
}
