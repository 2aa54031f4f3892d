/*
 * Loads and shows Facebook rewarded videos with one RewardedVideoHolder per key. The key is the
 * current activity's hash code, or else the application context's hash code, or -1 when neither
 * exists. loadAd finds or creates the holder and starts a load, while show, isReady and onDestroy
 * look the holder up by the same rule. RewardedVideoListener2 passes each video's events to the
 * inherited callback. Readiness comes from the Facebook ad's own isAdLoaded rather than from a
 * stored flag.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.dorvalia.one.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoManager extends AbstractVideoAd {
    // One video ad per activity, keyed by its hash code
    private Map<Integer, RewardedVideoHolder> adsByHash = new HashMap<Integer, RewardedVideoHolder>();

    class RewardedVideoHolder {
        final RewardedVideoManager manager = RewardedVideoManager.this;
        private RewardedVideoAd rewardedVideoAd = null;
        /**
         * Set while a request is pending; any listener event or a throw in loadVideo clears it.
         */
        boolean loading = false;

        private RewardedVideoAdListener createListener() {
            return new RewardedVideoListener2(this);
        }

        public void loadVideo(AdData data) {
            if(loading)
                return;
            try {
                loading = true;
                // Each load builds a new RewardedVideoAd for the given ad id and stores it in
                // place of the previous one.
                rewardedVideoAd = new RewardedVideoAd(AppContext.context, data.adId);
                rewardedVideoAd.setAdListener(createListener());
                rewardedVideoAd.loadAd();
                // onAdStartLoad is reported only after loadAd returned without throwing.
                callback.onAdStartLoad(data);
            } catch (Exception e) {
                loading = false;
                callback.onAdError(data, "load video error!", e);
            }
        }

        public void showVideo(String page) {
            if (rewardedVideoAd != null) {
                // The page is recorded on the manager's AdData, which all holders share.
                adData.page = page;
                rewardedVideoAd.show();
            }
        }

        public boolean isReady() {
            boolean adLoaded = false;
            try {
                // Any exception while checking counts as not loaded, and is not reported.
                if (rewardedVideoAd != null)
                    adLoaded = rewardedVideoAd.isAdLoaded();
            } catch (Exception e) {}
            return adLoaded;
        }

        public void destroy() {
            if (rewardedVideoAd != null)
                rewardedVideoAd.destroy();
        }
    }

    private static RewardedVideoManager instance = new RewardedVideoManager();

    private RewardedVideoManager() {

    }

    public static RewardedVideoManager getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (canLoad()) {
                try {
                    int hash = -1;
                    if (ActivityHolder.activity != null) {
                        hash = ActivityHolder.activity.hashCode();
                    } else if (AppContext.context != null) {
                        hash = AppContext.context.hashCode();
                    }
                    RewardedVideoHolder holder = null;
                    // Reuses the key's existing holder, so a second call while loading is ignored
                    // inside loadVideo.
                    if (!adsByHash.containsKey(hash)) {
                        holder = new RewardedVideoHolder();
                        adsByHash.put(hash, holder);
                    } else {
                        holder = adsByHash.get(hash);
                    }
                    holder.loadVideo(adData);
                    // onAdInit comes after loadVideo, so callbacks see the start of the load
                    // before the init.
                    callback.onAdInit(adData, adData.adId);
                } catch (Exception e) {
                    callback.onAdError(adData, "loadAd error!", e);
                }
            }
        }
    }

    @Override
    public void show(String page) {
        try {
            int hash = -1;
            if (ActivityHolder.activity != null) {
                hash = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                hash = AppContext.context.hashCode();
            }
            if (adsByHash.containsKey(hash)) {
                RewardedVideoHolder holder = adsByHash.get(hash);
                holder.showVideo(page);
            }
        } catch (Exception e) {
            callback.onAdError(adData, "showVideo error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Only the destroyed activity's own holder is removed; holders stored under the context's
        // hash or -1 remain.
        int hash = activity.hashCode();
        if (adsByHash.containsKey(hash)) {
            RewardedVideoHolder holder = adsByHash.get(hash);
            holder.destroy();
            adsByHash.remove(hash);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int hash = -1;
            if (ActivityHolder.activity != null) {
                hash = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                hash = AppContext.context.hashCode();
            }
            if (adsByHash.containsKey(hash)) {
                RewardedVideoHolder holder = adsByHash.get(hash);
                return holder.isReady();
            }
        } catch (Exception e){
            callback.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public String getName() {
        // Shares the name "facebook" with the native ad adapter.
        return "facebook";
    }

}
