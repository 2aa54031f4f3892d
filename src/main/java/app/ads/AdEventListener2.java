/*
 * Receives ad lifecycle callbacks, logs each one, reports most of them to DataAgent, and then
 * forwards them to an optional delegate. When an interstitial shows, it applies the configured
 * mutex flags: it cancels pending banner and native show tasks and removes those ads. When an
 * interstitial closes, the same flags repost the native task at once and the banner task after
 * 3000 ms. The two show tasks are single reused instances, so a later removeCallbacks can cancel
 * what onAdClosed posted. It also keeps the static showing flags of the interstitial and native
 * managers in step with what is on screen.
 */
package app.ads;

import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdBase;
import com.dorvalia.one.ads.model.AdData;
import com.dorvalia.one.data.DataAgent;

public class AdEventListener2 extends AdCallback {

    /**
     * Set through AdsAgent.setListener. While it is null, the callbacks still log and track but
     * forward nothing.
     */
    public AdCallback delegate;

    /**
     * Kept as fields rather than built per call because removeCallbacks matches by instance. A
     * fresh task in onAdShow would leave the one posted by onAdClosed still pending.
     */
    private Runnable bannerShowTask = new BannerShowTask(this);
    private Runnable nativeShowTask = new NativeShowTask(this);
    
    @Override
    public void onAdLoadSucceeded(final AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            AdLog.logAdEvent(ad.name, ad.type, null, "cache success!");

            // Ads named "fine_adboost" are logged and forwarded but never reported to analytics.
            // The same name check guards every trackAdEvent call in this class.
            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "fetched");
            }
            if (this.delegate != null) {
                this.delegate.onAdLoadSucceeded(ad);
            }
        }
    }

    /**
     * Used for adapter-driven loads. It stamps the adapter's loadedTime and then does the same
     * work as the single-argument form. The delegate only ever receives the single-argument
     * callback.
     */
    @Override
    public void onAdLoadSucceeded(AdBase ad, AbstractVungleAd adapter) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            // The adapter is dereferenced without a check, so it must be non-null whenever ad is
            // non-null.
            adapter.loadedTime = System.currentTimeMillis();
            AdLog.logAdEvent(ad.name, ad.type, null, "cache success!");
            
            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "fetched");
            }
            if (this.delegate != null) {
                this.delegate.onAdLoadSucceeded(ad);
            }
        }
    }

    @Override
    public void onAdShow(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            // The page is logged only for AdData with a non-empty page; otherwise null is passed,
            // so an empty page and a missing page log the same way.
            if(ad instanceof AdData && !TextUtils.isEmpty(((AdData) ad).page)) {
                AdLog.logAdEvent(ad.name, ad.type, ((AdData) ad).page, "ad show!");
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "ad show!");
            }

            if("interstitial".equals(ad.type)){
                //下面是互斥逻辑,显示插屏时关闭Banner和原生
                if (AdConfigHolder.getInstance().nativeInterstitialMutex == 1) {
                    AdLog.logDebug("remove native because native_interstitial_mutex = 1 and showInterstitial");
                    // Cancels a native show that is still queued from an earlier interstitial
                    // close, so the native cannot reappear over this interstitial after it is
                    // removed.
                    ActivityHolder.handler.removeCallbacks(nativeShowTask);
                    NativeManager.getInstance().remove();
                }
                
                if (AdConfigHolder.getInstance().bannerInterstitialMutex == 1) {
                    AdLog.logDebug("remove banner because banner_interstitial_mutex = 1 and showInterstitial");
                    // Likewise cancels the banner show that onAdClosed posts with a 3000 ms delay,
                    // in case a new interstitial opens within that window.
                    ActivityHolder.handler.removeCallbacks(bannerShowTask);
                    BannerManager.getInstance().remove();
                }

                // SwitchInListener reads this flag, so a home-key press while it is true does not
                // arm the switch-in interstitial.
                InterstitialManager2.showing = true;
                InterstitialManager2.lastShowTime = System.currentTimeMillis();
            }

            if("native".equals(ad.type)){
                //下面是互斥逻辑,显示原生时关闭Banner
                if (AdConfigHolder.getInstance().bannerNativeMutex == 1) {
                    AdLog.logDebug("remove banner because banner_native_mutex = 1 and showNative");
                    // Unlike the interstitial branch, no queued banner task is cancelled here, and
                    // closing a native never re-shows the banner.
                    BannerManager.getInstance().remove();
                }
                
                NativeManager.nativeShown = true;
            }

            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "show");
            }
            if (this.delegate != null) {
                this.delegate.onAdShow(ad);
            }
        }
    }

    /**
     * View starts are only logged and forwarded; they are not reported to analytics.
     */
    @Override
    public void onAdView(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            // This passes the page even when it is empty, unlike onAdShow and onAdClicked.
            if(ad instanceof AdData) {
                AdLog.logAdEvent(ad.name, ad.type, ((AdData) ad).page, "ad view!");
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "ad view!");
            }

            if (this.delegate != null) {
                this.delegate.onAdView(ad);
            }
        }
    }

    /**
     * Same shape as onAdView: the event is logged and forwarded but never tracked.
     */
    @Override
    public void onAdViewEnd(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            if(ad instanceof AdData) {
                AdLog.logAdEvent(ad.name, ad.type, ((AdData) ad).page, "view end!");
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "view end!");
            }

            if (this.delegate != null) {
                this.delegate.onAdViewEnd(ad);
            }
        }
    }

    @Override
    public void onAdClicked(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            if(ad instanceof AdData && !TextUtils.isEmpty(((AdData) ad).page)) {
                AdLog.logAdEvent(ad.name, ad.type, ((AdData) ad).page, "ad clicked!");
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "ad clicked!");
            }

            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "click");
            }
            if (this.delegate != null) {
                this.delegate.onAdClicked(ad);
            }
        }
    }

    /**
     * Unlike the other callbacks, this forwards to the delegate before tracking "init", so a
     * delegate that throws also stops the tracking.
     */
    @Override
    public void onAdInit(AdBase ad, String id) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            AdLog.logAdEvent(ad.name, ad.type, null, "init ad, id==>" + id);

            if (this.delegate != null) {
                this.delegate.onAdInit(ad, id);
            }
            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "init");
            }
        }
    }

    public void onAdWillShow(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            AdLog.logAdEvent(ad.name, ad.type, null, "will show!");
        }
    }

    @Override
    public void onAdStartLoad(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            if(ad instanceof AdData) {
                // The log line includes the ad unit id only for AdData; trackAdEvent sends that id
                // separately.
                AdLog.logAdEvent(ad.name, ad.type, null, "load ad, id = " + ((AdData) ad).adId);
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "load ad");
            }

            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "load");
            }
            if (this.delegate != null) {
                this.delegate.onAdStartLoad(ad);
            }
        }
    }

    /**
     * A no-fill is tracked as "failed", the same event onAdError sends, so analytics cannot tell
     * the two apart.
     */
    @Override
    public void onAdNoFound(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            AdLog.logAdEvent(ad.name, ad.type, null, "no filled!");

            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "failed");
            }
            if (this.delegate != null) {
                this.delegate.onAdNoFound(ad);
            }
        }
    }

    @Override
    public void onAdError(AdBase ad, String errorMsg, Exception e) {
        // When an exception is present, only the error is logged, and nothing is tracked or
        // forwarded even if ad is non-null. The null-ad warning appears only when both the
        // exception and the ad are null.
        if (e != null) {
            AdLog.logError(errorMsg, e);
        } else if (ad != null) {
            AdLog.logAdEvent(ad.name, ad.type, null, "error:" + errorMsg);

            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "failed");
            }
            if (this.delegate != null) {
                this.delegate.onAdError(ad, errorMsg, e);
            }
        } else {
            AdLog.logWarning("ad is null!");
        }
    }

    @Override
    public void onAdClosed(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            if(ad instanceof AdData && !TextUtils.isEmpty(((AdData) ad).page)) {
                AdLog.logAdEvent(ad.name, ad.type, ((AdData) ad).page, "ad closed!");
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "ad closed!");
            }

            // Mirrors onAdShow: for each mutex flag set to 1, the matching show task is posted,
            // native immediately and banner after 3000 ms.
            if("interstitial".equals(ad.type)){
                if (AdConfigHolder.getInstance().nativeInterstitialMutex == 1) {
                    AdLog.logDebug("native show because native_interstitial_mutex = 1 and interstitial close");
                    ActivityHolder.handler.post(nativeShowTask);
                }

                if (AdConfigHolder.getInstance().bannerInterstitialMutex == 1) {
                    AdLog.logDebug("banner show because banner_interstitial_mutex = 1 and interstitial close");
                    ActivityHolder.handler.postDelayed(bannerShowTask, 3000);
                }
                
                InterstitialManager2.getInstance().onInterstitialClosed();
                
                // Clearing the flag lets a later home-key press arm the switch-in interstitial
                // again.
                InterstitialManager2.showing = false;
                
                // A new task is built for each close and queued on the shared handler rather than
                // run inline within this callback.
                ActivityHolder.handler.post(new InterstitialCloseTask(this));
            }

            if("video".equals(ad.type)){
                ActivityHolder.handler.post(new VideoCloseTask(this));
            }

            if(!"fine_adboost".equals(ad.name)) {
                trackAdEvent(ad, "close");
            }
            if (this.delegate != null) {
                this.delegate.onAdClosed(ad);
            }
        }
    }

    /**
     * Rewards are logged and forwarded only; nothing is tracked, so the delegate is the only place
     * a reward is acted on.
     */
    @Override
    public void onRewarded(AdBase ad) {
        if (ad == null) {
            AdLog.logWarning("ad is null!");
        } else {
            if(ad instanceof AdData) {
                AdLog.logAdEvent(ad.name, ad.type, ((AdData) ad).page, "ad rewarded!");
            }else {
                AdLog.logAdEvent(ad.name, ad.type, null, "ad rewarded!");
            }
            
            if (this.delegate != null) {
                this.delegate.onRewarded(ad);
            }
        }
    }

    /**
     * Sends one event to DataAgent with the type, event name and ad name. AdData also supplies its
     * id, page and layer name, while other ads send null id and page and an empty layer. The whole
     * method is skipped when AdLifecycleManager.dataLibrary is null. Any exception is logged and
     * swallowed, so a tracking failure never interrupts the callback that called it.
     */
    private void trackAdEvent(AdBase ad, String event) {
        try {
            if (AdLifecycleManager.dataLibrary != null) {
                if (ad instanceof AdData) {
                    AdLog.logDebug("adjust send event ad_name=" + ad.name + "   ad_type=" + ad.type + "   ad_page=" + ((AdData) ad).page + "   event_type = " + event);
                    DataAgent.trackAdEvent(ad.type, event, ((AdData) ad).adId, ((AdData) ad).page, ad.name, ((AdData) ad).layerName);
                } else {
                    AdLog.logDebug("adjust send event ad_name=" + ad.name + "   ad_type=" + ad.type + "   event_type=" + event);
                    DataAgent.trackAdEvent(ad.type, event, null, null, ad.name, "");
                }
            } else {
                AdLog.logDebug("no fineData library!");
            }
        } catch (Exception e) {
            AdLog.logException(e);
        }
    }

}
