/*
 * Wraps one lazily created InterstitialAd for a single-instance provider. load builds the ad and
 * its InterstitialAdListener2 on first use and requests an ad on every call. The readiness checks
 * trigger that first load themselves and then ask the static InterstitialAd.hasInterstitial.
 */
package app.ads;

import com.dorvalia.one.adboost.InterstitialAd;
import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;

public class InterstitialAdProvider extends AbstractInterstitialAd {
    private static InterstitialAdProvider instance = new InterstitialAdProvider();
    AdBase adBase = new AdBase(getAdType(), "interstitial");
    boolean adLoading;
    InterstitialAd interstitialAd;

    private InterstitialAdProvider() {
    }

    public static InterstitialAdProvider getInstance() {
        if (instance == null) {
            instance = new InterstitialAdProvider();
        }
        return instance;
    }

    private AdEventListener createInterstitialListener() {
        return new InterstitialAdListener2(this);
    }

    @Override
    public void load(AdData adData) {
        super.load(adData);
        // Built once; later loads only call loadAd again, so onAdInit is reported once.
        if (interstitialAd == null) {
            listener.onAdInit(adBase, "self");
            interstitialAd = new InterstitialAd();
            interstitialAd.setAdListener(createInterstitialListener());
        }
        interstitialAd.loadAd();
        listener.onAdStartLoad(adBase);
    }

    @Override
    public boolean isAdReady(String page) {
        if (interstitialAd == null) {
            // A first query starts loading with null ad data before readiness is asked.
            load(null);
        }
        // Readiness comes from the static hasInterstitial for the page, not from a field.
        return InterstitialAd.hasInterstitial(page);
    }

    @Override
    public void showInterstitial(String page) {
        // Without a prior load nothing happens; otherwise a new request is made before
        // InterstitialShowTask runs with the page on a new thread.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
            new Thread(new InterstitialShowTask(this, page)).start();
        }
    }

    @Override
    public boolean isReady() {
        if (interstitialAd == null) {
            load(null);
        }
        // Same check as isAdReady, with a null page.
        return InterstitialAd.hasInterstitial(null);
    }

    @Override
    public String getAdType() {
        return "fine_adboost";
    }
}
