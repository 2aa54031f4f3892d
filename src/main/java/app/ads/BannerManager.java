/*
 * Places one banner at a time in a FrameLayout added to an activity's content view. The banner
 * comes from the first adapter in AdLifecycleManager's banner list that is ready and gives a view.
 * show records the wanted gravity and that a banner is wanted, replaces any earlier layer, and
 * asks the shown adapter to load its next ad. onDestroy removes the layer only for the activity
 * that holds it.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the banner of the first network (in config order) that has one ready, in a layer over the
 * activity's content at the top or the bottom.
 */
public class BannerManager {

    private static BannerManager instance = new BannerManager();

    private FrameLayout layout;
    private Activity activity;
    private int gravity = Gravity.BOTTOM;
    /** Whether the game wants a banner: set by show, cleared by HideBannerTask. */
    boolean bannerShown;

    public static BannerManager getInstance() {
        return instance;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        if (activity == instance.activity) {
            instance.remove();
            instance.activity = null;
        }
    }

    public boolean isReady() {
        for (AbstractVungleAd ad : AdLifecycleManager.adapters("banner")) {
            if (ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null activity means the current one and shows only a banner the game wanted; gravity 0
     * keeps the last gravity.
     */
    public void show(Activity activity, int gravity) {
        try {
            // With no activity given, the call is a re-show: it does nothing unless an earlier
            // show left bannerShown set, and otherwise uses the current activity.
            if (activity == null) {
                if (!bannerShown) {
                    return;
                }
                activity = ActivityHolder.activity;
            }
            if (gravity != 0) {
                this.gravity = gravity;
            }
            // This is set before the activity check, so a wanted banner is still remembered when
            // there is no current activity, and a later null-activity show can try again.
            bannerShown = true;
            if (activity == null) {
                return;
            }
            // Taking a banner's view uses it up, so only the one shown is taken.
            AbstractBannerAd ad = null;
            View view = null;
            for (AbstractVungleAd each : AdLifecycleManager.adapters("banner")) {
                if (each.isReady() && (view = ((AbstractBannerAd) each).getView()) != null) {
                    ad = (AbstractBannerAd) each;
                    break;
                }
            }
            if (ad == null) {
                return;
            }
            // The old layer is removed only once a replacement view is in hand, so when no adapter
            // is ready the current banner stays up.
            remove();
            // A view can have only one parent, so a view still attached elsewhere must be detached
            // first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            layout = new FrameLayout(activity);
            layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Only the vertical part of the gravity is kept, always centered horizontally:
            // TOP|LEFT becomes TOP|CENTER_HORIZONTAL.
            content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL));
            this.activity = activity;
            ad.listener.onAdShow(ad.adData);
            // The shown ad is reported, and its adapter is asked for a new ad at once.
            ad.loadAd(ad.adData);
        } catch (Exception e) {
            AdLog.logError("BannerManager show error", e);
        }
    }

    /** Takes the banner off the screen. */
    public void remove() {
        try {
            if (layout != null) {
                layout.removeAllViews();
                if (layout.getParent() != null) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                layout = null;
            }
        } catch (Exception e) {
            AdLog.logError("BannerManager remove error", e);
        }
    }
}
