package app.ads;

import com.dorvalia.one.adboost.IconAdView;

/**
 * Reloads an icon ad view and reschedules itself on the view's handler after the configured
 * interval, converted from seconds to milliseconds; for example, 30 becomes 30000.
 */
public class RefreshTask implements Runnable {
    final IconAdView view;

    public RefreshTask(IconAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadAd();
        view.refreshTime = AdStrategy.getInstance().getRefreshInterval(Keys.ICON_AD) * 1000;
        view.handler.postDelayed(this, view.refreshTime);
    }
}
