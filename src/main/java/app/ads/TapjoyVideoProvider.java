/*
 * Drives Tapjoy video ads for a single-instance provider. load reads the app key and placement
 * name from the ad id, then connects the SDK when it is not connected, or requests content
 * otherwise. TapjoyConnectCallback calls loadVideo after a successful connect. loadVideo creates
 * the placement once, with TapjoyPlacementCallback and TapjoyVideoCallback attached, and the
 * placement callback reports readiness and failures and clears loading. showAd plays content only
 * when isReady finds it available and ready.
 */
package app.ads;

import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyVideoProvider extends AbstractVideoAd {
    private static TapjoyVideoProvider instance = new TapjoyVideoProvider();
    /**
     * Set by loadVideo before a request and cleared by TapjoyPlacementCallback when the request
     * ends.
     */
    boolean loading = false;
    String placementName = "";
    String appKey = "";
    private TJPlacement placement;

    private TapjoyVideoProvider() {
    }

    public static TapjoyVideoProvider getInstance() {
        return instance;
    }

    final void loadVideo() {
        // onContentReady or onRequestFailure clears loading (as a request that throws does), so only
        // one request is in flight at a time.
        if (loading) {
            AdLog.debug("TapjoyVideo on loading --");
        } else {
            // The placement is built once with the placement name current at that time; later ad
            // ids with another name keep the first placement.
            if (placement == null) {
                try {
                    AdLog.debug("TapjoyVideo loadVideo - Tapjoy.getPlacement --");
                    placement = Tapjoy.getPlacement(placementName,
                            new TapjoyPlacementCallback(this));
                } catch (Exception e) {
                    // A failed getPlacement returns before loading is set, so the next call tries
                    // again.
                    listener.onAdError(adData, "TapjoyVideo create videoPlacement error!", e);
                    return;
                }
                placement.setVideoListener(createVideoListener());
            }
            loading = true;
            listener.onAdStartLoad(adData);
            try {
                placement.requestContent();
            } catch (Exception e) {
                loading = false;
                listener.onAdError(adData, "TapjoyVideo load ad Error!", e);
            }
        }
    }

    private TJPlacementVideoListener createVideoListener() {
        return new TapjoyVideoCallback(this);
    }

    @Override
    public void load(AdData adData) {
        super.load(adData);
        if (!checkId()) {
            AdLog.debug("TapjoyVideo loadAd checkId error --");
        } else {
            if (!TextUtils.isEmpty(adData.adId)) {
                // adId holds the app key and the placement name separated by "||"
                String[] idString = adData.adId.split("\\|\\|");
                // For example "key1||videoA" gives appKey key1 and placementName videoA. An id
                // without "||" leaves both at their previous values, initially empty, and any
                // parts after the second are ignored.
                if (idString.length >= 2) {
                    appKey = idString[0];
                    placementName = idString[1];
                }
            } else {
                AdLog.debug("TapjoyVideo adData.adId is empty --");
            }
            if (!Tapjoy.isConnected()) {
                initAd();
                // Reported even when initAd skipped the connect for a missing key or name.
                listener.onAdInit(adData, adData.adId);
            } else {
                loadVideo();
            }
        }
    }

    @Override
    public void showAd(String page) {
        AdLog.debug("TapjoyVideo showVideo");
        adData.page = page;
        try {
            if (isReady()) {
                // When content is not ready the call does nothing and reports nothing.
                placement.showContent();
            }
        } catch (Exception e) {
            listener.onAdError(adData, "show Video error!", e);
        }
    }

    @Override
    public boolean isReady() {
        boolean isReady = false;
        if (placement == null || !Tapjoy.isConnected()) {
            return isReady;
        } else {
            AdLog.debug("TapjoyVideo isContentAvailable=" + placement.isContentAvailable());
            AdLog.debug("TapjoyVideo isContentReady=" + placement.isContentReady());
            if (placement.isContentAvailable() && placement.isContentReady()) {
                isReady = true;
            }
        }
        return isReady;
    }

    @Override
    public String getAdType() {
        return "tapjoy";
    }

    public void initAd() {
        AdLog.debug("TapjoyVideo initAd --");
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placementName)) {
            AdLog.debug("TapjoyVideo tapjoyAppKey or placementName is empty --");
        } else {
            Tapjoy.setActivity(ActivityHolder.activity);
            Hashtable<String, String> connectFlags = new Hashtable<>();
            if (AdLog.isDebug()) {
                // SDK logging follows AdLog's debug setting.
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            } else {
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
            }
            Tapjoy.connect(ActivityHolder.activity, appKey, connectFlags, new TapjoyConnectCallback(this));
        }
    }
}
