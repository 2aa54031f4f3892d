/*
 * Shows AdMob medium-rectangle ads in the container field through a singleton that keeps one
 * NativeHolder per screen. Every method derives the same key: the current activity's hash code,
 * else the application context's, else -1. It then acts only on the holder stored under that key.
 * loadAd creates and initialises a holder on first use and asks it to load, bindView moves the
 * holder's AdView into the container, and pause, resume and destroy forward to that AdView.
 * AdMobNativeListener sets each holder's loading and loaded flags, and show resets them.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvalia.one.ads.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public final class AdMobNativeAdapter extends AbstractNativeAd {

    private static AdMobNativeAdapter instance = new AdMobNativeAdapter();
    /**
     * When both ActivityHolder.activity and AppContext.context are null, every call shares the -1
     * entry.
     */
    private Map<Integer, NativeHolder> holders = new HashMap<>();


    private AdMobNativeAdapter() {
    }

    public static AdMobNativeAdapter getInstance() {
        return instance;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        try {
            // -1 is the key when neither an activity nor an application context is available.
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (holders.containsKey(key)) {
                holders.get(key).resume();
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
                // A holder is created once per key. Later loads reuse it and its AdView.
                if (!holders.containsKey(key)) {


                    NativeHolder holder = new NativeHolder();
                    holder.init(this.adData);
                    holders.put(key, holder);
                    listener.onAdInit(this.adData, this.adData.adId);


                }

                if (holders.containsKey(key)) {


                    // The holder skips the request while one is already pending.
                    holders.get(key).load();


                }
            } catch (Exception e) {
                listener.onAdError(this.adData, "AdMobNative loadAd error!", e);
            }
        }
    }

    @Override
    public void bindView(String page) {

        try {

            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (holders.containsKey(key)) {

                holders.get(key).show(page);
                // Clears the adapter's own loaded flag even if the holder had no container or view
                // to bind. The holder resets its own flags only when it actually binds.
                loaded = false;
            }

        } catch (Exception e) {
            listener.onAdError(adData, "bindView error!", e);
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
                holders.get(key).pause();
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "onPause error!", e);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            // The key comes from the current activity or context, not from the activity passed in,
            // so it matches the holder that loadAd stored for whichever screen is current.
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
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
            int key = -1;
            if (ActivityHolder.activity != null) {
                key = ActivityHolder.activity.hashCode();
            } else if (AppContext.context != null) {
                key = AppContext.context.hashCode();
            }
            if (holders.containsKey(key)) {
                // Readiness is the holder's loaded flag, which AdMobNativeListener sets on a
                // successful load.
                return holders.get(key).isLoaded();
            }
        } catch (Exception e) {
            listener.onAdError(this.adData, "ready error!", e);
        }
        // A missing holder, or a failed lookup, reads as not ready.
        return false;
    }

    @Override
    public String getNetworkName() {
        return "admob";
    }

    class NativeHolder {
        // the enclosing adapter, used by the SDK callback listener
        final AdMobNativeAdapter adapter = AdMobNativeAdapter.this;
        /**
         * Built once in init and reused for every load and show by this holder.
         */
        private AdView adView;
        boolean loaded;
        AdData adData;
        boolean loading;

        private AdListener createListener() {
            return new AdMobNativeListener(this);
        }


        public void load() {
            try {

                // A pending request blocks another one until AdMobNativeListener reports success
                // or failure, or show resets the flag.
                if (!loading) {

                    AdRequest.Builder request = new AdRequest.Builder();
                    if (!TextUtils.isEmpty(AdConfig3.testDeviceId)) {
                        request.addTestDevice(AdConfig3.testDeviceId);

                    }


                    if (AdSwitchFilter.isForFamilies()) {
                        Logger.log(getNetworkName(), "native", adData.page, "for family");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_designed_for_families", true);
                        AdRequest familyRequest = request
                                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                                .tagForChildDirectedTreatment(true)
                                .build();
                        loading = true;
                        listener.onAdStartLoad(adData);
                        adView.loadAd(familyRequest);
                    } else {
                        AdRequest adRequest = request.build();
                        loading = true;
                        listener.onAdStartLoad(adData);
                        adView.loadAd(adRequest);
                    }
                }

            } catch (Exception e) {
                // Any throw, including one from building the request, clears loading so a later
                // load can retry.
                loading = false;
                listener.onAdError(adData, "loadAd error!", e);
            }
        }

        public void init(AdData adData) {
            this.adData = adData;
            // Guarded so a second init keeps the existing view and listener.
            if (adView == null) {
                adView = new AdView(AppContext.context);
                adView.setAdUnitId(adData.adId);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdListener(createListener());
                // Wrap-content size, centred when the parent is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adView.setLayoutParams(layoutParams);
            }
        }

        public void show(String page) {
            // Needs both a container and a built view; otherwise nothing is shown and the flags
            // keep their values.
            if (container != null && adView != null) {
                this.adData.page = page;


                // Clearing first detaches the view if it already sits in this container, since
                // addView throws for a child that still has a parent.
                container.removeAllViews();


                Logger.log("admob", "adView is null ?  ==>", adData.page, "" + (adView == null));

                container.addView(adView);
                // Keeps focus from reaching the ad's child views.
                container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                listener.onAdShow(adData);

                // A shown ad counts as used. Clearing both flags makes isReady false and lets the
                // next load send a new request.
                loaded = false;
                loading = false;
            }
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * The view is destroyed but the reference is kept. The adapter removes the whole holder
         * right after this call.
         */
        public void destroy() {
            if (adView != null) {
                try {
                    adView.destroy();

                } catch (Exception e) {
                    listener.onAdError(adData, "destroy", e);
                }
            }
        }

        public void pause() {

            if (adView != null) {
                try {
                    adView.pause();
                } catch (Exception e) {
                    listener.onAdError(adData, "pause", e);
                }
            }
        }

        public void resume() {
            if (adView != null) {
                try {
                    adView.resume();
                } catch (Exception e) {
                    listener.onAdError(adData, "resume", e);
                }
            }
        }


    }
}
