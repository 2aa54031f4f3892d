/*
 * Loads a native view for a single-instance provider and, on showAd, fills the inherited container
 * with that view or a task view. The choice is made from remote weight and priority settings. load
 * is guarded by adLoading, which NativeAdListener clears when a request ends; that listener's
 * loaded flag is the readiness the provider reports. Every display path clears the container,
 * reports onAdShow with adData and adds one view, and only the own view also gets showAd.
 */
package app.ads;

import com.dorvalia.one.adboost.NativeAdView;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.task.TaskAgent;

public class NativeAdProvider extends AbstractNativeAd {
    private static NativeAdProvider instance = new NativeAdProvider();
    AdBase adBase = new AdBase(getAdType(), "native");
    boolean adLoading;
    private NativeAdView nativeAdView;

    private NativeAdProvider() {
    }

    public static NativeAdProvider getInstance() {
        if (instance == null) {
            instance = new NativeAdProvider();
        }
        return instance;
    }

    private AdEventListener createNativeListener() {
        return new NativeAdListener(this);
    }

    @Override
    public void load(AdData adData) {
        super.load(adData);
        // Unlike the banner, each accepted load replaces the view and its listener and reports
        // onAdInit again; a view already placed in the container is not removed here.
        if (!adLoading) {
            listener.onAdInit(adBase, "self");
            nativeAdView = new NativeAdView(AppContext.context);
            nativeAdView.setAdListener(createNativeListener());
            adLoading = true;
            nativeAdView.loadAd();
            listener.onAdStartLoad(adBase);
        }
    }

    @Override
    public void showAd(String location) {
        // Nothing is shown until a container is set and load has built a view at least once.
        if (container != null && nativeAdView != null) {
            // The weight type decides whether the own native view or a task view is preferred
            int weightType = RemoteConfig.getInstance().getWeightType("native", location);
            if (weightType == -1) {
                if (AdAvailabilityChecker.isAvailable("native", location)) {
                    container.removeAllViews();
                    listener.onAdShow(adData);
                    container.addView(nativeAdView);
                    nativeAdView.showAd();
                }
            } else if (weightType == 1) {
                // Priority 1 tries the own view first and the task view second; any other priority
                // reverses that. For example weight 1, priority 0, no task data and the own ad
                // available show nativeAdView.
                if (RemoteConfig.getInstance().getPriority("native", location) == 1) {
                    if (AdAvailabilityChecker.isAvailable("native", location)) {
                        container.removeAllViews();
                        listener.onAdShow(adData);
                        container.addView(nativeAdView);
                        nativeAdView.showAd();
                    } else {
                        if (TaskAgent.hasNativeTaskData()) {
                            container.removeAllViews();
                            listener.onAdShow(adData);
                            container.addView(TaskAgent.getTaskNativeView());
                        }
                    }
                } else {
                    if (TaskAgent.hasNativeTaskData()) {
                        container.removeAllViews();
                        listener.onAdShow(adData);
                        container.addView(TaskAgent.getTaskNativeView());
                    } else {
                        if (AdAvailabilityChecker.isAvailable("native", location)) {
                            container.removeAllViews();
                            listener.onAdShow(adData);
                            container.addView(nativeAdView);
                            nativeAdView.showAd();
                        }
                    }
                }
            } else if (weightType == 2) {
                // Weight 2 uses task views only; without task data the container keeps whatever it
                // held.
                if (TaskAgent.hasNativeTaskData()) {
                    container.removeAllViews();
                    listener.onAdShow(adData);
                    container.addView(TaskAgent.getTaskNativeView());
                } else {
                    AdLog.debug("config: selfWeight=0 close ,hasNativeTaskData no data");
                }
            } else if (weightType == 3) {
                if (AdAvailabilityChecker.isAvailable("native", location)) {
                    container.removeAllViews();
                    listener.onAdShow(adData);
                    container.addView(nativeAdView);
                    nativeAdView.showAd();
                }
            } else {
                // Any weight other than -1, 1, 2 or 3 behaves like -1 and 3: the own view, if it
                // is available.
                if (AdAvailabilityChecker.isAvailable("native", location)) {
                    container.removeAllViews();
                    listener.onAdShow(adData);
                    container.addView(nativeAdView);
                    nativeAdView.showAd();
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        // Only the listener sets this, on a successful load; a show or an error clears it.
        return loaded;
    }

    @Override
    public String getAdType() {
        return "fine_adboost";
    }
}
