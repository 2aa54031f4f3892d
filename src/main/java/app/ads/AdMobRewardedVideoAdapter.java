/*
 * Serves AdMob rewarded videos through a singleton that keeps one RewardedVideoHolder per screen.
 * The key is the current activity's hash code, else the application context's, else -1. loadAd
 * creates a holder on first use, which initialises MobileAds and takes the SDK's rewarded video
 * instance, and then asks it to load. showAd plays the video only once the holder's loaded flag is
 * set. The lifecycle hooks forward pause, resume and destroy to the holder's ad with the passed
 * activity, and AdMobRewardedVideoListener moves the loading and loaded flags as SDK callbacks
 * arrive.
 */
package app.ads;

import android.app.Activity;

import com.dorvalia.one.ads.model.AdData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public final class AdMobRewardedVideoAdapter extends AbstractVideoAd {

    private static AdMobRewardedVideoAdapter instance = new AdMobRewardedVideoAdapter();
    /**
     * loadAd adds entries, and only onDestroy removes the entry for the current key.
     */
    private Map<Integer, RewardedVideoHolder> holders = new HashMap<>();

    private AdMobRewardedVideoAdapter() {
    }

    public static AdMobRewardedVideoAdapter getInstance() {
        return instance;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        try {
            // The lookup uses the same key rule as loadAd. The passed activity is only handed on
            // to the SDK.
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (holders.containsKey(key)) {
                holders.get(key).onResume(activity);
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "onResume error!", e);
        }

    }

    @Override
    public void loadAd(AdData adData) {
        super.loadAd(adData);
        if (isEnabled()) {
            try {
                int key = -1;
                if (ActivityHolder.activity != null) {
                    key = ActivityHolder.activity.hashCode();
                } else if (AppContext.context != null) {
                    key = AppContext.context.hashCode();
                }
                // A holder is built once per key. If its init fails, the holder is still stored,
                // and load then does nothing because it has no ad object.
                if (!holders.containsKey(key)) {

                    {
                        RewardedVideoHolder holder = new RewardedVideoHolder();
                        holder.init(this.adData);
                        holders.put(key, holder);
                        listener.onAdInit(this.adData, this.adData.adId);
                    }

                }

                if (holders.containsKey(key)) {

                    {
                        // The holder's own guard stops a second request while one is pending.
                        holders.get(key).load();
                    }
                }
            } catch (Exception e) {
                listener.onAdError(this.adData, "AdMobVideo loadAd error!", e);
            }
        }
    }

    @Override
    public void showAd(String page) {
        try {
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            // Does nothing when no holder exists for the current key.
            if (holders.containsKey(key)) {
                holders.get(key).show(page);
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "showVideo error!", e);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        try {
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (holders.containsKey(key)) {
                holders.get(key).onPause(activity);
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "onPause error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }

            if (holders.containsKey(key)) {
                holders.get(key).onDestroy(activity);
                // Once the entry is removed, a later loadAd for this key builds and initialises a
                // fresh holder.
                holders.remove(key);
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "onDestroy error!", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }

            if (holders.containsKey(key)) {
                // Readiness is the holder's loaded flag; the ad reference itself is not checked.
                return holders.get(key).isLoaded();
            }

        } catch (Exception e) {
            listener.onAdError(this.adData, "onDestroy error!", e);
        }
        // A missing holder, or any failure in the lookup, reads as not ready.
        return false;
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }

    class RewardedVideoHolder {
        // the enclosing adapter, used by the SDK callback listener
        final AdMobRewardedVideoAdapter adapter = AdMobRewardedVideoAdapter.this;
        private RewardedVideoAd rewardedVideoAd;
        boolean loaded;
        AdData adData;
        boolean loading;

        private RewardedVideoAdListener createListener() {
            return new AdMobRewardedVideoListener(this);
        }

        public void load() {
            try {
                // Needs a successfully initialised ad object. The request is built with default
                // settings.
                if (!loading && rewardedVideoAd != null) {
                    loading = true;
                    AdRequest.Builder request = new AdRequest.Builder();
                    listener.onAdStartLoad(adData);

                    // The ad unit id is passed with each request rather than stored on the ad
                    // object.
                    rewardedVideoAd.loadAd(adData.adId, request.build());
                }
            } catch (Exception e) {
                loading = false;
                listener.onAdError(adData, "loadAd error!", e);
            }

        }

        public void onResume(Activity activity) {
            if (rewardedVideoAd != null) {
                try {
                    rewardedVideoAd.resume(activity);
                } catch (Exception e) {
                    listener.onAdError(adData, "resume", e);
                }
            }

        }

        public void init(AdData adData) {
            this.adData = adData;


            if (rewardedVideoAd == null) {
                try {
                    // MobileAds is initialised before the rewarded instance is fetched. A throw
                    // leaves rewardedVideoAd null, and load checks for that.
                    MobileAds.initialize(AppContext.context);
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppContext.context);
                    rewardedVideoAd.setRewardedVideoAdListener(createListener());

                } catch (Exception e) {
                    listener.onAdError(adData, "initAd error!", e);
                }

            }
        }

        public void show(String page) {
            // loaded turns true only after AdMobRewardedVideoListener reports a loaded video, so
            // an unloaded ad is never shown.
            if (isLoaded()) {
                try {
                    adData.page = page;


                    rewardedVideoAd.show();


                } catch (Exception e) {
                    listener.onAdError(adData, "show error!", e);
                }
            }
        }

        public void onPause(Activity activity) {
            if (rewardedVideoAd != null) {
                try {
                    rewardedVideoAd.pause(activity);
                } catch (Exception e) {
                    listener.onAdError(adData, "pause", e);
                }
            }

        }

        public boolean isLoaded() {
            return loaded;
        }

        public void onDestroy(Activity activity) {
            if (rewardedVideoAd != null) {
                try {
                    // The SDK receives the activity that was passed to the adapter's onDestroy.
                    rewardedVideoAd.destroy(activity);
                } catch (Exception e) {
                    listener.onAdError(adData, "destroy", e);
                }
            }
        }
    }
}
