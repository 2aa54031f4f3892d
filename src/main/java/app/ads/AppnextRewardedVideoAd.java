/*
 * Manages Appnext rewarded videos through a singleton that holds one RewardedVideo per activity,
 * keyed by that activity's hash. loadAd needs a current activity: on first use for that activity
 * it creates and stores a holder, then has it load. showAd and isReady look up the holder for the
 * current activity, and onActivityDestroy destroys and drops the holder of the activity passed in.
 * Readiness comes from the SDK's isAdLoaded; the holder's loading flag, set in startLoad and
 * cleared by AppnextRewardedVideoCallback, only stops loads from overlapping.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.dorvalia.one.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

final public class AppnextRewardedVideoAd extends AbstractVideoAd {
	
	private static AppnextRewardedVideoAd instance = new AppnextRewardedVideoAd();

    /**
     * ########## Holder ###########
     */
	
	class RewardedVideoHolder {
		
		AdData adData;
		private RewardedVideo rewardedVideo;
		/**
		 * True from startLoad until the callback's adLoaded or adError; also reset when the SDK
		 * call throws, before the exception is rethrown.
		 */
		boolean loading;

		final void startLoad() {
			if(!loading) {
				loading = true;
                listener.onAdStartLoad(adData);
				try {
					rewardedVideo.loadAd();
				} catch (Exception e) {
					loading = false;
					throw e;
				}
			}
		}
		
    	public AppnextAdCallbacks createCallback() {
        	return new AppnextRewardedVideoCallback(this);
        }
    
	    public void initAd(AdData adData) {
	    	this.adData = adData;
	        Activity act = ActivityHolder.activity;
	        // The RewardedVideo is built on the current activity. With no activity, nothing is
	        // created and no error is reported, which leaves rewardedVideo null, so loadAd keeps
	        // no holder.
	        if (rewardedVideo == null && act != null) {
		        try {
		        	rewardedVideo = new RewardedVideo(act, adData.adId);
                    AppnextAdCallbacks callback = createCallback();
                    rewardedVideo.setOnAdLoadedCallback(callback);
                    rewardedVideo.setOnAdOpenedCallback(callback);
                    rewardedVideo.setOnAdClickedCallback(callback);
                    rewardedVideo.setOnAdClosedCallback(callback);
                    rewardedVideo.setOnAdErrorCallback(callback);
                    rewardedVideo.setOnVideoEndedCallback(callback);
		        } catch (Exception e) {
		            listener.onAdError(adData, "initAd error", e);
		        }
	        }
	    }
	    
    	public void show(String page) {
        	try {
    	        // Readiness is asked of the SDK each time; page is recorded only when an ad is
    	        // shown.
    	        if(rewardedVideo.isAdLoaded()) {
    	        	adData.page = page;
    	        	rewardedVideo.showAd();
    	        }
        	} catch (Exception e) {
                listener.onAdError(adData, "showVideo error", e);
            }
        }
    
        public void destroyAd() {
            try {
                // The field is not cleared here; onActivityDestroy removes the whole holder right
                // after this call.
                if (rewardedVideo != null) {
                	rewardedVideo.destroy();
                }
            } catch (Exception e) {
                listener.onAdError(adData, "destroy error", e);
            }
        }
        
        /**
         * Returns false, and reports the error, when the SDK check throws.
         */
        public boolean isAdReady() {
        	boolean ready = false;
            try {
        		ready = rewardedVideo.isAdLoaded();
            } catch (Exception e) {
                listener.onAdError(adData, "ready error", e);
        	}
        	return ready;
        }
    }

    /**
     * ########## end Holder ###########
     */
	
	// key为activity.hashCode
	private Map<Integer, RewardedVideoHolder> holders = new HashMap<Integer, AppnextRewardedVideoAd.RewardedVideoHolder>();
	
	public static AppnextRewardedVideoAd getInstance() {
		return instance;
	}
	
    private AppnextRewardedVideoAd(){
    }

    @Override
    public void loadAd(AdData adData) {
    	super.loadAd(adData);
    	
    	//只创建一次rewarded video
    	if(this.adData == null || TextUtils.isEmpty(this.adData.adId)) {
            listener.onAdError(new AdData(getAdType(), "video"), "id is null!", null);
            return;
        }
    	
        try {
        	// With no current activity, hashCode throws; the catch below reports it as a load
        	// error.
        	int key = ActivityHolder.activity.hashCode();
    		if(!holders.containsKey(key)) {
				RewardedVideoHolder holder = new RewardedVideoHolder();
				holder.initAd(this.adData);
				// initAd reported its failure; no holder is kept, so the next loadAd tries again.
				if(holder.rewardedVideo == null) {
					return;
				}
				holders.put(key, holder);
				listener.onAdInit(this.adData, this.adData.adId);
    		}
    		
    		// Also reached for an existing holder, where startLoad does nothing while a load is in
    		// flight.
    		if(holders.containsKey(key)) {
				holders.get(key).startLoad();
    		}

		} catch (Exception e) {
			listener.onAdError(this.adData, "loadAd error", e);
		}
    }
    
	@Override
	public void showAd(String page) {
		try {
        	int key = ActivityHolder.activity.hashCode();
    		if(holders.containsKey(key)) {
    			holders.get(key).show(page);
    		}
		} catch(Exception e) {
            listener.onAdError(adData, "showVideo error", e);
		}
	}

	@Override
	public void onActivityDestroy(Activity activity) {
		super.onActivityDestroy(activity);
        try {
            // Uses the destroyed activity's own hash, which matches the key loadAd stored while
            // that activity was current.
            int key = activity.hashCode();
        	if(holders.containsKey(key)) {
        		holders.get(key).destroyAd();
        		holders.remove(key);
        	}
        } catch (Exception e) {
            listener.onAdError(adData, "onDestroy error", e);
        }
	}

	@Override
	public boolean isReady() {
		try {
        	// Throws when there is no current activity; the catch reports it and false is
        	// returned.
        	int key = ActivityHolder.activity.hashCode();
    		if(holders.containsKey(key)) {
    			return holders.get(key).isAdReady();
    		}
        } catch (Exception e) {
            listener.onAdError(adData, "ready error", e);
        }
		return false;
	}

	@Override
	public String getAdType() {
		return "appnext";
	}
}
