/*
 * Serves AdColony interstitial videos through a singleton that keeps one InterstitialHolder per
 * activity, keyed by the current activity's hash code. loadAd creates and initialises a holder the
 * first time an activity is seen, reports onAdInit, then asks that holder to request an ad.
 * showAd, isReady and onDestroy look up the same key and act on that holder. Each holder owns its
 * zone id, its filled AdColonyInterstitial and its loading and loaded flags, which its
 * AdColonyListener sets from SDK callbacks. Exceptions from holder calls are caught and reported
 * through the adapter's listener instead of being thrown.
 */
package app.ads;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.dorvalia.one.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

public final class AdColonyAdapter extends AbstractVideoAd {

    private static AdColonyAdapter instance = new AdColonyAdapter();
    /**
     * Keyed by Activity.hashCode(). An entry lives until onDestroy receives the activity with that
     * same hash code.
     */
    private Map<Integer, InterstitialHolder> holders = new HashMap<>();

    private AdColonyAdapter() {
    }

    public static AdColonyAdapter getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);

        if (isEnabled()) {
            try {
                // ActivityHolder.activity must be non-null here. A null makes hashCode throw, and
                // the catch below reports that through onAdError.
                int key = ActivityHolder.activity.hashCode();
                if (!holders.containsKey(key)) {
                    InterstitialHolder holder = new InterstitialHolder();
                    holder.init(this.adData);
                    holders.put(key, holder);
                    listener.onAdInit(this.adData, this.adData.adId);
                }

                // Reached for a new holder and for an existing one alike. The holder's own loading
                // flag keeps a repeat call from sending a second request.
                if (holders.containsKey(key)) {

                    holders.get(key).load();

                }
            } catch (Exception e) {
                listener.onAdError(this.adData, "AdColonyVideo loadAd error!", e);
            }
        }
    }

    @Override
    public void showAd(String page) {
        try {
            // The page is recorded on the adapter's ad data even when no holder exists for this
            // activity, in which case nothing is shown.
            adData.page = page;
            int key = ActivityHolder.activity.hashCode();
            if (holders.containsKey(key)) {
                holders.get(key).show(page);
            }
        } catch (Exception e) {
            listener.onAdError(adData, "showVideo error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            // Uses the passed activity as the key, which matches the key loadAd stored while that
            // activity was current. The holder's interstitial is destroyed before the entry is
            // removed.
            int key = activity.hashCode();
            if (holders.containsKey(key)) {
                holders.get(key).destroy();
                holders.remove(key);
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "onDestroy error!", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int key = ActivityHolder.activity.hashCode();
            if (holders.containsKey(key)) {
                return holders.get(key).isReady();
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "ready error!", e);
        }
        // No holder for the current activity, or a failed lookup, counts as not ready.
        return false;
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }

    class InterstitialHolder {
        // the enclosing adapter, used by the SDK callback listener
        final AdColonyAdapter adapter = AdColonyAdapter.this;
        /**
         * Stays empty when the ad id does not split into exactly two parts, and requests then go
         * out with an empty zone.
         */
        private String zoneId = "";
        AdData adData;
        AdColonyInterstitial interstitial;
        /**
         * One listener per holder, so SDK callbacks update only this holder's flags and ad data.
         */
        AdColonyListener listener = new AdColonyListener(this);
        boolean loading;
        boolean loaded;

        void load() {
            // loading blocks a second request until onRequestFilled or onRequestNotFilled clears
            // it, or the request throws.
            if (!loading) {
                loading = true;
                AdColonyAdapter.this.listener.onAdStartLoad(adData);
                try {
                    AdColony.requestInterstitial(zoneId, listener);
                } catch (Exception e) {
                    loading = false;
                    throw e;
                }
            }
        }

        public void init(AdData adData) {
            this.adData = adData;
            // ad id has the form "<app>_<zone>"
            String[] keys = adData.adId.split("_");
            // Only an id with exactly one underscore qualifies. For an id like a_b the app part is
            // a and the zone is b, while a_b_c splits into three parts and is ignored.
            if (keys != null && keys.length == 2) {
                zoneId = keys[1];

                // SDK initialisation is skipped once AdConfig3.initialized is set. The zone passed
                // in is the one this holder requests.
                if (!AdConfig3.initialized) {
                    AdColonyInitializer.initialize(keys[0], zoneId);
                }
            }
        }

        public void show(String page) {
            try {
                // In the code here, interstitial is set only by a filled request, so show does
                // nothing before the first fill.
                if (interstitial != null) {
                    adData.page = page;
                    // The SDK's one reward listener is this holder's while its ad shows.
                    AdColony.setRewardListener(listener);
                    interstitial.show();

                }

            } catch (Exception e) {
                AdColonyAdapter.this.listener.onAdError(adData, "showVideo error!", e);
            }
        }

        public boolean isReady() {
            // This holder's own loaded flag; the listener's fill and close callbacks set it.
            return loaded;
        }

        public void destroy() {
            try {
                if (interstitial != null) {
                    // The holder keeps its reference after destroy. The adapter's onDestroy
                    // removes the holder right after this call.
                    interstitial.destroy();

                }
            } catch (Exception e) {
                AdColonyAdapter.this.listener.onAdError(adData, "destroyVideo error!", e);
            }
        }
    }
}
