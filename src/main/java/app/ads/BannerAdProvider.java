/*
 * Serves one reused banner view for a single-instance provider and chooses, at display time,
 * between that view and a task banner. load builds the view and its BannerAdListener once, sets
 * the size and starts a request, guarded by adLoading. The listener clears adLoading when the
 * request ends and sets the loaded flag that isReady reads. getView marks the banner used, shows
 * it and picks the view to return from remote weight and priority settings.
 */
package app.ads;

import android.view.View;

import com.dorvalia.one.adboost.BannerAdView;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.task.TaskAgent;

public class BannerAdProvider extends AbstractBannerAd {
    private static BannerAdProvider instance = new BannerAdProvider();
    AdBase adBase = new AdBase(getAdType(), "banner");
    /**
     * Set while a request is in flight; load issues nothing until BannerAdListener clears it on
     * load or error.
     */
    boolean adLoading;
    private BannerAdView bannerView;

    private BannerAdProvider() {
    }

    public static BannerAdProvider getInstance() {
        if (instance == null) {
            instance = new BannerAdProvider();
        }
        return instance;
    }

    private AdEventListener createBannerListener() {
        return new BannerAdListener(this);
    }

    @Override
    public void load(AdData adData) {
        super.load(adData);
        if (!adLoading) {
            // The view and listener are built once, so onAdInit is reported only on the first
            // load.
            if (bannerView == null) {
                listener.onAdInit(adBase, "self");
                bannerView = new BannerAdView(AppContext.context);
                bannerView.setAdListener(createBannerListener());
            }
            // The size is reapplied on every load: a bannerSizeType of 0 gives AdSize2.banner, any
            // other value fullWidth.
            if (AdConfigHolder.getInstance().bannerSizeType == 0) {
                bannerView.setAdSize(AdSize2.banner);
            } else {
                bannerView.setAdSize(AdSize2.fullWidth);
            }
            adLoading = true;
            bannerView.loadAd();
            listener.onAdStartLoad(adBase);
        }
    }

    @Override
    public boolean isReady() {
        // Needs both the listener's loaded flag and the view's own readiness; getView clears
        // loaded, so a loaded banner reports ready only until it is fetched once.
        return loaded && bannerView != null && bannerView.isReady();
    }

    @Override
    public String getAdType() {
        return "fine_adboost";
    }

    @Override
    public View getView() {
        // Cleared, and the banner shown, before the choice below, so the own banner counts as used
        // even when a task view is returned.
        loaded = false;
        if (bannerView != null) {
            bannerView.showAd();
        }
        // The weight type decides whether the own banner or a task banner is preferred
        int weightType = RemoteConfig.getInstance().getWeightType("banner", null);
        if (weightType == -1) {
            if (AdAvailabilityChecker.isAvailable("banner", null)) {
                return bannerView;
            }
        } else if (weightType == 1) {
            // Priority 1 tries the own banner first and the task banner second; any other priority
            // reverses the order. For example weight 1, priority 2, task data present and
            // taskBannerStyle 0 return getTaskBannerView(2, null).
            if (RemoteConfig.getInstance().getPriority("banner", null) == 1) {
                if (AdAvailabilityChecker.isAvailable("banner", null)) {
                    return bannerView;
                } else {
                    if (TaskAgent.hasBannerTaskData()) {
                        if (RemoteConfig.getInstance().taskBannerStyle == 0) {
                            return TaskAgent.getTaskBannerView(2, null);
                        } else {
                            return TaskAgent.getTaskBannerView(1, null);
                        }
                    }
                }
            } else {
                if (TaskAgent.hasBannerTaskData()) {
                    if (RemoteConfig.getInstance().taskBannerStyle == 0) {
                        return TaskAgent.getTaskBannerView(2, null);
                    } else {
                        return TaskAgent.getTaskBannerView(1, null);
                    }
                } else {
                    if (AdAvailabilityChecker.isAvailable("banner", null)) {
                        return bannerView;
                    }
                }
            }
        } else if (weightType == 2) {
            if (TaskAgent.hasBannerTaskData()) {
                if (RemoteConfig.getInstance().taskBannerStyle == 0) {
                    return TaskAgent.getTaskBannerView(2, null);
                } else {
                    return TaskAgent.getTaskBannerView(1, null);
                }
            }
        } else if (weightType == 3) {
            if (AdAvailabilityChecker.isAvailable("banner", null)) {
                return bannerView;
            }
        } else {
            if (AdAvailabilityChecker.isAvailable("banner", null)) {
                return bannerView;
            }
        }

        // Reached when no preferred source is available; the own view is returned even then.
        return bannerView;
    }
}
