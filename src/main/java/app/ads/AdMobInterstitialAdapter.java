/*
 * Loads and shows one AdMob interstitial through a singleton. Each load that passes the enabled
 * and not-loading checks builds a fresh InterstitialAd with its own listener and reports onAdInit.
 * It then sends a request that carries a test device when one is configured, and child-directed
 * settings for family apps. show displays the current ad after storing the page on its ad data,
 * and isReady needs both a built ad and the loaded flag.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdMobInterstitialAdapter extends AbstractInterstitialAd {

    private static AdMobInterstitialAdapter instance = new AdMobInterstitialAdapter();
    private InterstitialAd interstitialAd;
    /**
     * Holds the last request built; every load replaces it.
     */
    private AdRequest adRequest;
    private int retryCount = 0;
    /**
     * Set while a request is pending. In this class it is cleared only when sending the request
     * throws.
     */
    boolean loading;

    private AdMobInterstitialAdapter() {
    }

    public static AdMobInterstitialAdapter getInstance() {
        return instance;
    }

    private void loadInterstitial() {
        try {
            // Each load replaces any earlier ad object, so this class no longer references the
            // previous ad or its listener.
            interstitialAd = new InterstitialAd(AppContext.context);
            interstitialAd.setAdUnitId(adData.adId);
            interstitialAd.setAdListener(createListener());
            listener.onAdInit(adData, adData.adId);
        } catch (Exception ex) {
            listener.onAdError(adData, "init error!", ex);
            // If building the ad fails, no request is sent and loading keeps its value.
            return;
        }

        try {
            AdRequest.Builder request = new AdRequest.Builder();
            if (!TextUtils.isEmpty(AdConfig3.testDeviceId)) {
                request.addTestDevice(AdConfig3.testDeviceId);

            }
            if (AdSwitchFilter.isForFamilies()) {
                Logger.log(getNetworkName(), "interstitial", adData.page, "for family");
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_designed_for_families", true);
                adRequest = request
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .tagForChildDirectedTreatment(true)
                        .build();
            } else {
                Logger.log(getNetworkName(), "interstitial", adData.page, "no family");
                adRequest = request.build();
            }
            // loading is set just before the request is sent, and the catch below resets it if
            // anything in this block throws.
            loading = true;
            listener.onAdStartLoad(adData);
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            loading = false;
            listener.onAdError(adData, "load add error!", e);
        }
    }

    private AdListener createListener() {
        return new AdMobInterstitialListener(this);
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if (isEnabled() && !loading) {
            loadInterstitial();
        }
    }

    @Override
    public void show(String page) {
        if (interstitialAd != null) {
            try {
                if (adData != null) {
                    adData.page = page;
                }


                interstitialAd.show();

            } catch (Exception e) {
                listener.onAdError(adData, "admob show interstitial error!", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        // A built ad alone is not enough; loaded must also be set.
        return interstitialAd != null && loaded;
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }
}
