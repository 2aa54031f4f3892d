/*
 * Serves a single AdMob banner through a singleton AdView that is created on the first enabled
 * load and reused afterwards. loadAd builds a request, adding a test device and, for
 * family-directed apps, a child-directed flag with a families extras bundle, and then starts the
 * load. AdMobBannerListener reports the result, clears loading and updates loaded. isReady reports
 * that loaded flag, getView hands the AdView to the caller, and the pause and resume hooks forward
 * to the view.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvalia.one.ads.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdMobBannerAdapter extends AbstractBannerAd {

    private static AdMobBannerAdapter instance = new AdMobBannerAdapter();
    private AdView adView;
    /**
     * Package-private so AdMobBannerListener can clear it when a load ends.
     */
    boolean loading;

    private AdMobBannerAdapter() {
    }

    public static AdMobBannerAdapter getInstance() {
        return instance;
    }

    private AdListener createListener() {
        return new AdMobBannerListener(this);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (adView != null) {
            adView.pause();
            adView.resume();
        }
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        // loading is cleared by the banner listener's loaded or failed callbacks, or when the
        // request throws, so repeat calls while a request is pending do nothing.
        if (isEnabled() && !loading) {

            // The ad unit and size are fixed when the view is first built. A later change to the
            // ad id or to bannerType does not reach an existing view.
            if (adView == null) {
                adView = new AdView(AppContext.context);
                adView.setAdListener(createListener());
                adView.setAdUnitId(this.adData.adId);
                // bannerType 0 picks the fixed BANNER size; any other value picks SMART_BANNER.
                if (RemoteConfig.getConfig().bannerType == 0) {
                    adView.setAdSize(AdSize.BANNER);
                } else {
                    adView.setAdSize(AdSize.SMART_BANNER);
                }

            }

            AdRequest.Builder request = new AdRequest.Builder();

            // A test device is added only when a test device id is configured.
            if (!TextUtils.isEmpty(AdConfig3.testDeviceId)) {
                request.addTestDevice(AdConfig3.testDeviceId);
            }

            if (AdSwitchFilter.isForFamilies()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_designed_for_families", true);
                AdRequest familyRequest = request
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .tagForChildDirectedTreatment(true)
                        .build();

                // loading is set before the call, and a throw resets it so the next loadAd can try
                // again.
                try {
                    loading = true;
                    listener.onAdStartLoad(this.adData);
                    adView.loadAd(familyRequest);
                } catch (Exception e) {
                    loading = false;
                    listener.onAdError(this.adData,"loadAd error!", e);
                }
            } else {
                try {
                    loading = true;
                    listener.onAdStartLoad(this.adData);
                    adView.loadAd(request.build());
                } catch (Exception e) {
                    loading = false;
                    listener.onAdError(this.adData,"loadAd error!", e);
                }
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    @Override
    public boolean isReady() {
        // Set true on a successful load and false on a failed one by AdMobBannerListener.
        return this.loaded;
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }

    @Override
    public View getView() {
        // Null until the first enabled loadAd creates the view.
        return adView;
    }
}
