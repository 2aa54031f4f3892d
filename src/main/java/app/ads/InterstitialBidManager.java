/*
 * Loads Facebook interstitials through a bidding flow, keeping one InterstitialHolder per
 * activity. loadAd creates or reuses the holder, stores the AdData, derives the app id and asks
 * FacebookBidder for a bid. FacebookBidResultListener receives the bid result, and
 * parseBidResponse takes the notice URLs and price from the first bid of the first seat. loadBidAd
 * then loads the interstitial from the bid payload, and show displays it once the inherited ready
 * flag is set. onDestroy destroys an activity's holder and drops it from the map.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorvalia.one.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialBidManager extends AbstractInterstitialAd {
    /**
     * Keyed by the current activity's hash code, falling back to the application context's hash
     * code, or -1 when neither exists.
     */
    private Map<Integer, InterstitialHolder> adsByHash = new HashMap<Integer, InterstitialHolder>();

    class InterstitialHolder {
        /**
         * Gives the listener and runnable classes that receive a holder a way to reach the
         * manager's callback and state.
         */
        final InterstitialBidManager manager = InterstitialBidManager.this;
        String winNoticeUrl;
        String lossNoticeUrl;
        InterstitialAd interstitialAd;
        boolean loading;
        AdData adData;
        String bidPayload;
        String appId;
        String placementId;
        final AdSize adSize = AdSize.INTERSTITIAL;
        /**
         * Stays 0 until parseBidResponse finds a non-empty price.
         */
        float bidPrice = 0;
        private InterstitialAdListener createListener() {
            return new FacebookInterstitialListener(this);
        }

        private void requestBid(Context context) {
            AdLog.debug("facebook bidding placementId = " + adData.adId + " appId = " + appId);
            try {
                // The bid result goes to FacebookBidResultListener. A failure is logged and clears
                // loading, so the next startLoading requests a bid again.
                FacebookBidder.requestBid(context, adData.adId, appId, appId, adSize, 2000, new FacebookBidResultListener(this));
            } catch (Exception e) {
                loading = false;
                AdLog.error(e);
            }
        }

        final void parseBidResponse(String bidResponse) {
            AdLog.debug("facebook bidding response = " + bidResponse);
            // An empty response returns early, leaving the notice URLs and price from any earlier
            // bid in place.
            if(TextUtils.isEmpty(bidResponse)) {
                AdLog.debug("facebook bidding response is empty!");
                return;
            }
            try {
                JSONObject jsonResponse = new JSONObject(bidResponse);
                if (null != jsonResponse) {
                    // Only seatbid[0].bid[0] is read. A missing "seatbid" or "bid" key throws a
                    // JSONException, which is caught below and leaves the earlier fields
                    // unchanged.
                    JSONArray seatbidArray = jsonResponse.getJSONArray("seatbid");

                    if (null != seatbidArray && seatbidArray.length() > 0) {
                        JSONObject seat = (JSONObject) seatbidArray.get(0);

                        JSONArray bidArray = seat.getJSONArray("bid");
                        if (null != bidArray && bidArray.length() > 0) {
                            JSONObject bid = bidArray.getJSONObject(0);
                            if(null != bid) {
                                // optString returns an empty string for an absent key, so a bid
                                // without a notice URL stores "" rather than null.
                                winNoticeUrl = bid.optString("nurl");
                                lossNoticeUrl = bid.optString("lurl");
                                String price = bid.optString("price");
                                if(!TextUtils.isEmpty(price))
                                    bidPrice = Float.parseFloat(price);
                                AdLog.debug("nurl = " + winNoticeUrl + " lurl = " + lossNoticeUrl);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final void sendAuctionNoticeAsync(final String result) {
            // Each notice is sent on its own new thread, so the caller is not blocked by the
            // network call.
            new Thread(new BidRunnable(this, result)).start();
        }

        public void startLoading() {
            // Blocks a second bid request while one is pending; requestBid clears this flag again
            // when it fails.
            if(loading) return;
            loading = true;
            requestBid(AppContext.context);
        }

        public void setAdData(AdData data) {
            adData = data;
            try {
                if (!TextUtils.isEmpty(VirtualItemHolder.testDeviceId))
                    AdSettings.addTestDevice(VirtualItemHolder.testDeviceId);
                // The app id is the ad id's prefix before the first underscore; "123_456" gives
                // "123". Without an underscore, substring(0, -1) throws, which is reported as an
                // initAd error and leaves appId unchanged.
                appId = adData.adId.substring(0, adData.adId.indexOf("_"));
            } catch (Exception e) {
                callback.onAdError(data, "initAd error!", e);
            }
        }

        public void show(String page) {
            try {
                // Without the manager's ready flag or a built interstitial, this does nothing and
                // reports nothing.
                if (isReady() && interstitialAd != null) {
                    adData.page = page;
                    interstitialAd.show();
                }
            } catch (Exception e) {
                callback.onAdError(adData, "showInterstitial error!", e);
            }
        }

        public void loadInterstitial() {
            // This sets the manager's loading flag, not the holder's own one. Each call builds a
            // new InterstitialAd on the current activity.
            InterstitialBidManager.this.loading = true;
            interstitialAd = new InterstitialAd(ActivityHolder.activity, placementId);
            interstitialAd.setAdListener(createListener());
            interstitialAd.loadAdFromBid(bidPayload);
        }

        public float getBidPrice() {
            return bidPrice;
        }

        public boolean isReady() {
            // Reads the manager-wide ready flag, so every holder reports the same readiness.
            return ready;
        }

        public void destroy() {
            try {
                if (interstitialAd != null) interstitialAd.destroy();
            } catch (Exception e) {
                callback.onAdError(adData, "destroy error!", e);
            }
        }
    }

    private static InterstitialBidManager instance = new InterstitialBidManager();

    public static InterstitialBidManager getInstance() {
        return instance;
    }

    @Override
    public void loadAd(AdData data) {
        super.loadAd(data);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (canLoad()){
                try {
                    int hash = -1;
                    if(ActivityHolder.activity != null) {
                        hash = ActivityHolder.activity.hashCode();
                    } else if(AppContext.context != null) {
                        hash = AppContext.context.hashCode();
                    }
                    // A missing holder is created first, so the lookup that follows always finds
                    // one.
                    if(!adsByHash.containsKey(hash)) {
                        InterstitialHolder holder = new InterstitialHolder();
                        adsByHash.put(hash, holder);
                    }
                    if(adsByHash.containsKey(hash)) {
                        InterstitialHolder holder = adsByHash.get(hash);
                        holder.setAdData(adData);
                        // onAdInit is reported before startLoading. A repeat call while a bid is
                        // pending still updates the AdData and reports init, but it sends no new
                        // bid request.
                        callback.onAdInit(adData, adData.adId);
                        holder.startLoading();
                    }

                } catch (Exception e) {
                    callback.onAdError(adData, "loadAd error!", e);
                }
            }
        }
    }

    @Override
    public void showInterstitial(String page) {
        try {
            int hash = -1;
            if(ActivityHolder.activity != null) {
                hash = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                hash = AppContext.context.hashCode();
            }
            // The holder is found with the same key rule used in loadAd, so a show from a
            // different activity finds no holder and does nothing.
            if(adsByHash.containsKey(hash)) {
                InterstitialHolder holder = adsByHash.get(hash);
                holder.show(page);
            }
        } catch (Exception e) {
            callback.onAdError(adData, "showInterstitial error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if(activity != null) {
            // Only the activity's own hash is removed; a holder stored under the context's hash or
            // -1 stays in the map.
            int hash = activity.hashCode();
            if(adsByHash.containsKey(hash)) {
                InterstitialHolder holder = adsByHash.get(hash);
                holder.destroy();
                adsByHash.remove(hash);
            }
        }
    }

    @Override
    public Float getPrice() {
        try {
            int hash = -1;
            if(ActivityHolder.activity != null) {
                hash = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                hash = AppContext.context.hashCode();
            }
            if(adsByHash.containsKey(hash)) {
                InterstitialHolder holder = adsByHash.get(hash);
                return holder.getBidPrice();
            }
        } catch (Exception e) {
            callback.onAdError(adData, "showInterstitial error!", e);
        }
        // Reports 0 when no holder matches the current key or when the lookup throws.
        return 0f;
    }

    @Override
    public void loadBidAd() {
        try {
            int hash = -1;
            if(ActivityHolder.activity != null) {
                hash = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                hash = AppContext.context.hashCode();
            }
            if(adsByHash.containsKey(hash)) {
                InterstitialHolder holder = adsByHash.get(hash);
                holder.loadInterstitial();
            }
        } catch (Exception e) {
            // The manager's loading flag is cleared so that a later attempt is not blocked.
            loading = false;
            callback.onAdError(adData, "loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        try {
            int hash = -1;
            if(ActivityHolder.activity != null) {
                hash = ActivityHolder.activity.hashCode();
            } else if(AppContext.context != null) {
                hash = AppContext.context.hashCode();
            }

            if(adsByHash.containsKey(hash)) {
                InterstitialHolder holder = adsByHash.get(hash);
                return holder.isReady();
            }
        } catch (Exception e){
            callback.onAdError(adData, "ready error!", e);
        }
        return false;
    }

    @Override
    public String getName() {
        return "fbidding";
    }

}
