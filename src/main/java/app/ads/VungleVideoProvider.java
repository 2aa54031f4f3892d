/*
 * Manages one Vungle SDK handle shared by interstitial and video placements. load takes the
 * placement ids from VirtualItemHolder, picks which one to preload and calls initVungle.
 * initVungle initializes the SDK once with VungleInitCallback and VungleEventCallback, and the
 * init callback clears loading and starts the first loadAd. Later loads call loadAd directly once
 * initialized is set. Plays go through playAd and readiness through isAdReady, both keyed by type
 * through VirtualItemHolder.placementIds.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;

public final class VungleVideoProvider extends AbstractVungleAd {

    /**
     * Static, and overwritten by each accepted load.
     */
    static String videoPlacementId;
    static String interstitialPlacementId;
    /**
     * Static and chosen by load; it changes only when videoPlacementKey is set, and otherwise
     * keeps its last value, initially "interstitial".
     */
    private static String adType = "interstitial";
    VunglePub vunglePub;
    /**
     * True from the start of an init until VungleInitCallback reports or the init throws; load
     * ignores calls while it is set.
     */
    boolean loading;
    /**
     * Set only by VungleInitCallback.onSuccess and not cleared again.
     */
    boolean initialized = false;

    private void initVungle() {
        Activity activity = ActivityHolder.activity;
        // The SDK is initialized only while vunglePub is null; with a handle present, this call
        // only loads, and only after a successful init.
        if (vunglePub == null) {
            loading = true;
            try {
                vunglePub = VunglePub.getInstance();
                listener.onAdInit(adData, adData.adId);
                List<String> placementIds = new ArrayList<>();
                if (!TextUtils.isEmpty(interstitialPlacementId)) {
                    placementIds.add(interstitialPlacementId);
                }
                if (!TextUtils.isEmpty(videoPlacementId)) {
                    placementIds.add(videoPlacementId);
                }
                // Only non-empty ids go in, interstitial first: with just a video id set, the
                // array holds that one id.
                String[] ids = new String[placementIds.size()];
                for (int i = 0; i < placementIds.size(); i++) {
                    ids[i] = placementIds.get(i);
                }
                vunglePub.init(activity, VirtualItemHolder.vungleAppId, ids, createInitListener());
                vunglePub.clearAndSetEventListeners(createEventListener());
            } catch (Exception e) {
                // No init callback follows a throw: as after a failed init, the next load starts over.
                loading = false;
                vunglePub = null;
                listener.onAdError(adData, "load ad！", e);
            }
        }
        // On the first call initialized is still false, so the load waits for
        // VungleInitCallback.onSuccess.
        if (initialized) {
            loadAd();
        }
    }

    final void loadAd() {
        listener.onAdStartLoad(adData);
        // The placement of adType is loaded, unless it is already playable.
        if (adType.equals("video")) {
            if (!vunglePub.isAdPlayable(videoPlacementId) && !TextUtils.isEmpty(videoPlacementId)) {
                vunglePub.loadAd(videoPlacementId);
            }
        } else {
            if (!vunglePub.isAdPlayable(interstitialPlacementId) && !TextUtils.isEmpty(interstitialPlacementId)) {
                vunglePub.loadAd(interstitialPlacementId);
            }
        }
    }

    private VungleInitListener createInitListener() {
        return new VungleInitCallback(this);
    }

    private VungleAdEventListener createEventListener() {
        return new VungleEventCallback(this);
    }

    @Override
    public void onResume(Activity activity) {
        if (vunglePub != null) {
            try {
                vunglePub.onResume();
            } catch (Exception e) {
                listener.onAdError(adData, "onResume Exception", e);
            }
        }
    }

    @Override
    public synchronized void load(AdData adData) {
        // While an init is pending the call is dropped, including its new adData.
        if (!loading) {
            this.adData = adData;
            if (TextUtils.isEmpty(VirtualItemHolder.vungleAppId)) {
                AdLog.log("nvungle", "all", this.adData.page, "vungleAppId is null");
            } else if (TextUtils.isEmpty(VirtualItemHolder.placementIds.get("interstitial")) && TextUtils.isEmpty(VirtualItemHolder.placementIds.get("video"))) {
                AdLog.log("nvungle", "all", this.adData.page, "interstitial and video placementId is null");
            } else {
                interstitialPlacementId = VirtualItemHolder.placementIds.get("interstitial");
                videoPlacementId = VirtualItemHolder.placementIds.get("video");
                if (!TextUtils.isEmpty(AdConfigHolder.getInstance().videoPlacementKey)) {
                    // Example: key "rv" with video id "rv_main" gives adType video; video id
                    // "main" with the same key gives interstitial.
                    if (!TextUtils.isEmpty(videoPlacementId) && videoPlacementId.contains(AdConfigHolder.getInstance().videoPlacementKey)) {
                        adType = "video";
                    } else {
                        adType = "interstitial";
                    }
                }
                initVungle();
            }
        }
    }

    public void playAd(String type, String page) {
        // The play reports on an AdData of its own type: the one loaded last is a configured ad of
        // one type, shared with the managers, and keeps its type.
        AdData played = new AdData(adData.name, type);
        played.adId = adData.adId;
        adData = played;
        adData.page = page;
        boolean playAble = false;
        try {
            if (vunglePub != null) {
                // Uses the live id for the type, not the static fields, so any key of placementIds
                // can be played; an empty id leaves playAble false.
                if (!TextUtils.isEmpty(VirtualItemHolder.placementIds.get(type))) {
                    playAble = this.vunglePub.isAdPlayable(VirtualItemHolder.placementIds.get(type));
                }
                if (playAble) {
                    AdConfig adConfig = new AdConfig();
                    // Video plays get the reward user id, a video-matched orientation and a back
                    // button that is not enabled at once.
                    if ("video".equals(type)) {
                        adConfig.setIncentivizedUserId("Reward");
                        adConfig.setOrientation(Orientation.matchVideo);
                        adConfig.setBackButtonImmediatelyEnabled(false);
                    }
                    this.vunglePub.playAd(VirtualItemHolder.placementIds.get(type), adConfig);
                }
            }
        } catch (Exception e) {
            listener.onAdError(adData, "show vungle" + type + " Exception", e);
        }
    }

    @Override
    public boolean isReady() {
        // Always false; readiness is asked per type through isAdReady.
        return false;
    }

    public boolean isAdReady(String type) {
        if (vunglePub != null) {
            try {
                String placementId = VirtualItemHolder.placementIds.get(type);
                if (!TextUtils.isEmpty(placementId)) {
                    return vunglePub.isAdPlayable(placementId);
                }
            } catch (Exception e) {
                // A throw is reported and the placement treated as not ready.
                listener.onAdError(adData, "Vungle load Exception", e);
            }
        }
        return false;
    }

    @Override
    public void onPause(Activity activity) {
        if (vunglePub != null) {
            try {
                vunglePub.onPause();
            } catch (Exception e) {
                listener.onAdError(adData, "onPause Exception", e);
            }
        }
    }

    @Override
    public String getAdType() {
        return "nvungle";
    }
}
