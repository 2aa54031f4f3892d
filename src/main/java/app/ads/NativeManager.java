/*
 * Singleton that picks a ready native adapter for a page and places it either in an overlay it
 * adds to the activity's content at a given rectangle, or inside a parent view the caller owns.
 * Every show first calls remove, so only one placement exists at a time. The rectangle and page
 * are kept for NativeShowTask, and each shown ad is at once asked to load its next one.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Shows the native ad of the first network (in config order) that has one ready and is allowed on
 * the page, in a rectangle over the activity's content or inside a view the game gives.
 */
public class NativeManager {

    private static NativeManager instance = new NativeManager();

    /** A native ad is shown; set by the ad's show event, cleared when the game hides it. */
    public static boolean nativeShown;

    /**
     * The overlay this manager created and added to the content view; null when none is shown.
     */
    private ViewGroup layout;
    /**
     * The caller's view now holding a native ad; remove empties it but leaves it attached.
     */
    private ViewGroup inView;
    /** The last rectangle, for showing the ad again after an interstitial. */
    Activity activity;
    int x;
    int y;
    int width;
    int height;
    String page;

    public static NativeManager getInstance() {
        return instance;
    }

    /** Some adapters keep one native or video ad per activity: a new activity loads its own. */
    public static void onCreate(Activity activity) {
        // Both kinds are requested on every activity creation; nothing here depends on which
        // activity it is.
        AdLifecycleManager.requestLoad("native");
        AdLifecycleManager.requestLoad("video");
    }

    public static void onDestroy(Activity activity) {
        // Only the activity holding the last rectangle clears it, so destroying another activity
        // leaves the shown ad alone; with activity null, NativeShowTask no longer re-shows it.
        if (activity == instance.activity) {
            instance.remove();
            instance.activity = null;
        }
    }

    private AbstractNativeAd ready(String page) {
        // Adapters are tried in the order AdLifecycleManager returns them; a ready ad that the
        // page's switch filter blocks is skipped and the next one can still win.
        for (AbstractVungleAd ad : AdLifecycleManager.adapters("native")) {
            if (!AdSwitchFilter.isFiltered("native", page, ad.getName()) && ad.isReady()) {
                return (AbstractNativeAd) ad;
            }
        }
        return null;
    }

    public boolean isReady(String page) {
        return ready(page) != null;
    }

    public void show(Activity activity, int x, int y, int width, int height, String page) {
        try {
            AbstractNativeAd ad = ready(page);
            if (ad == null) {
                return;
            }
            // The old placement goes before the new rectangle is recorded; with no ready ad the
            // current one stays as it is.
            remove();
            this.activity = activity;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.page = page;
            layout = new RelativeLayout(activity);
            // The margins put the overlay's top-left corner at x, y; all four numbers are used as
            // pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = x;
            params.topMargin = y;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout, params);
            show(ad, layout, width, height, page);
        } catch (Exception e) {
            // Failures, such as a missing content view, are only logged; the caller is not told.
            AdLog.logError("NativeManager show error", e);
        }
    }

    private static void show(AbstractNativeAd ad, ViewGroup container, int width, int height, String page) {
        // The container is set before show so the ad has somewhere to draw; loadAd then starts
        // fetching the next ad with the same adData.
        ad.setContainer(container, width, height);
        ad.show(page);
        ad.loadAd(ad.adData);
    }

    /** Kind 2 puts the banner into the view; any other kind a native ad. */
    public static void showInView(ViewGroup parent, int kind, String page) {
        try {
            // For kind 2 the first ready banner with a view is taken out of any current parent,
            // since a view can have only one, and becomes the parent's only child; with no such
            // banner the parent is left unchanged.
            if (kind == 2) {
                for (AbstractVungleAd ad : AdLifecycleManager.adapters("banner")) {
                    View view;
                    if (ad.isReady() && (view = ((AbstractBannerAd) ad).getView()) != null) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        parent.removeAllViews();
                        parent.addView(view);
                        ad.listener.onAdShow(ad.adData);
                        ad.loadAd(ad.adData);
                        return;
                    }
                }
                return;
            }
            AbstractNativeAd ad = instance.ready(page);
            if (ad != null) {
                instance.remove();
                // Only a native in the last rectangle comes back after an interstitial.
                instance.activity = null;
                instance.inView = parent;
                // The size is read from the parent now, so a parent not yet laid out gives 0 by 0.
                show(ad, parent, parent.getWidth(), parent.getHeight(), page);
            }
        } catch (Exception e) {
            AdLog.logError("NativeManager showInView error", e);
        }
    }

    /** Takes the native ad off the screen. */
    public void remove() {
        try {
            // Children are removed before the overlay leaves its parent, and both references are
            // nulled, so a second remove does nothing.
            if (layout != null) {
                layout.removeAllViews();
                if (layout.getParent() != null) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                layout = null;
            }
            if (inView != null) {
                inView.removeAllViews();
                inView = null;
            }
        } catch (Exception e) {
            AdLog.logError("NativeManager remove error", e);
        }
    }
}
