/*
 * Loads an Inneractive banner through one shared instance. loadAd takes the spot id from the ad
 * id, builds the banner container and ad spot on the first call that has an activity, and requests
 * an ad. InneractiveRequestListener then binds the ad into the container and sets ready, and
 * InneractiveEventsListener forwards clicks. The loading flag is set after a request is sent and
 * cleared by the request listener, and it blocks overlapping requests.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.model.AdData;

/**
 * A class deal with InneractiveAd banner
 */
public class InneractiveBanner extends AbstractBannerAd {
    /**
     * Eagerly created; since the constructor is private, getInstance is how callers reach it.
     */
    private static InneractiveBanner instance = new InneractiveBanner();
    /**
     * Set once requestAd has been called without throwing, and cleared by
     * InneractiveRequestListener on success or failure.
     */
    boolean loading;
    LinearLayout bannerContainer;
    InneractiveAdSpot spot;

    private InneractiveAdRequest adRequest;


    private InneractiveBanner() {
        super();

    }

    public static InneractiveBanner getInstance() {
        return instance;
    }

    private InneractiveAdSpot.RequestListener createRequestListener() {
        return new InneractiveRequestListener(this);
    }

    final InneractiveAdViewEventsListener createEventsListener() {
        return new InneractiveEventsListener(this);
    }

    @Override
    public void loadAd(AdData info) {
        super.loadAd(info);
        if (!isEnabled()) {
            return;
        }
        if (!InneractiveSetup.initialized) {
            InneractiveSetup.init();
        }
        if (loading) {
            Logger.log("inneractive on loading");
            return;
        }
        String spotId = "";
        // The ad id must split on "_" into exactly two parts, and the second part is the spot id.
        // "inneractive_12345" gives "12345"; "12345" alone or "a_b_c" leaves spotId empty, and the
        // load returns without a request.
        String[] adIds = adData.adId.split("_");
        if (adIds != null && adIds.length == 2) {
            spotId = adIds[1];
        }
        if (TextUtils.isEmpty(spotId)) {
            Logger.log("inneractive spotid is null");
            return;
        }
        adRequest = new InneractiveAdRequest(spotId);

        Logger.log("inneractive Banner init spotId: " + spotId);

        // The container and spot are built once and reused by later loads. With no activity yet,
        // spot stays null and the request below is skipped with a log line.
        if (spot == null && ActivityHolder.activity != null) {
            bannerContainer = new LinearLayout(ActivityHolder.activity);
            bannerContainer.setGravity(Gravity.CENTER);
            bannerContainer.setBackgroundResource(android.R.color.transparent);
            // Mode 0 gives a fixed 320 by 50 dp box, for example 640 by 100 pixels at density 2.0.
            // Other modes span the parent's width, with a 90 dp height for the 728 size and 50 dp
            // otherwise.
            if (RemoteConfig.getInstance().bannerWidthMode == 0){
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density),
                        (int) (50 * AdSize.density));
                bannerContainer.setLayoutParams(layoutParams);
            } else {
                if (AdSize.adSize == AdSize.BannerSize.ADSIZE_UNIT_728) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (90 * AdSize.density));
                    bannerContainer.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (50 * AdSize.density));
                    bannerContainer.setLayoutParams(layoutParams);
                }
            }
            InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
            spot = InneractiveAdSpotManager.get().createSpot();
            spot.addUnitController(controller);
            // Only the request listener is attached here; the events listener goes on the unit
            // controller after each successful request.
            spot.setRequestListener(createRequestListener());
        }
        Logger.log("inneractive Banner loadAd start");
        try {
            if (spot != null && adRequest != null) {
                spot.requestAd(adRequest);
                adListener.onAdStartLoad(adData);
                loading = true;
            } else {
                Logger.log("inneractive Banner loadAd error params empty");
            }
        } catch (Exception e) {
            // An exception from the request is reported to adListener and loading stays false, so
            // the next loadAd can try again.
            adListener.onAdError(adData, "destroy error!", e);
        }

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public boolean isAdReady() {
        return ready;
    }

    @Override
    public String getAdNetworkName() {
        return "inneractive";
    }

    @Override
    public View getAdView() {
        // Null until a load with an activity available has created the container.
        return bannerContainer;
    }

}
