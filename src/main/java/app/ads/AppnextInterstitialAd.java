/*
 * Manages Appnext interstitials through one eagerly created singleton. It keeps a separate holder
 * per key, and the key comes from the current activity or the application context; each holder has
 * its own SDK Interstitial and load flags. loadAd creates and stores a holder for the current key
 * on first use, then asks it to load, while showAd, isReady and onActivityDestroy recompute the
 * same key and act on that holder. Each holder's AppnextInterstitialCallback sets its loaded and
 * loading flags as SDK events arrive and passes the events to the shared listener, so isReady
 * follows the adLoaded, close and error events.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.appnext.ads.interstitial.Interstitial;
import com.dorvalia.one.ads.model.AdData;

import java.util.HashMap;
import java.util.Map;

final public class AppnextInterstitialAd extends AbstractInterstitialAd {
	
	private static AppnextInterstitialAd instance = new AppnextInterstitialAd();

    /**
     * ########## holder ###############
     *
     */
	
	class AppnextInterstitialHolder {
		
		AdData adData;
		private Interstitial interstitial;
		/**
		 * Set by the callback's adLoaded and cleared by its adError and onAdClosed; isAdReady and
		 * show read only this flag.
		 */
		boolean loaded;
		/**
		 * True from startLoad until the callback's adLoaded or adError, so repeated loadAd calls
		 * during one request do not start another.
		 */
		boolean loading;

		/**
		 * Reports onAdStartLoad before the SDK call, so the listener hears of the start even when
		 * the call then throws.
		 */
		public void startLoad() {
			if(!loading) {
				loading = true;
	            listener.onAdStartLoad(adData);
				try {
					interstitial.loadAd();
				} catch (Exception e) {
					// Resetting loading lets a later call retry; the rethrown exception is
					// reported by loadAd's catch.
					loading = false;
					throw e;
				}
			}
		}
    
	    /**
	     * Stores adData on every call but creates the Interstitial only once per holder, on the
	     * application context, with one callback object wired to all five events. When the
	     * constructor throws, interstitial stays null, and that is how loadAd detects the failure.
	     */
	    public void initAd(AdData adData) {
	    	this.adData = adData;
	    	if(interstitial == null) {
		        try {
		            interstitial = new Interstitial(AppContext.context, adData.adId);
		            AppnextAdCallbacks callback = createCallback();
		            interstitial.setOnAdLoadedCallback(callback);
                    interstitial.setOnAdOpenedCallback(callback);
                    interstitial.setOnAdClickedCallback(callback);
                    interstitial.setOnAdClosedCallback(callback);
                    interstitial.setOnAdErrorCallback(callback);
		        } catch (Exception e) {
		            listener.onAdError(adData, "initAd error!", e);
		        }
		    }
	    }
	    
    	/**
    	 * Records page on adData even when no ad is ready; nothing is shown unless the loaded flag
    	 * is set.
    	 */
    	public void show(String page) {
        	try {
                adData.page = page;
            	if(isAdReady()) {
			    	interstitial.showAd();
                }
        	} catch (Exception e) {
                listener.onAdError(adData, "showInterstitial error!", e);
            }
        }
    
    	public AppnextAdCallbacks createCallback() {
        	return new AppnextInterstitialCallback(this);
        }
    
        public boolean isAdReady() {
        	return loaded;
        }
    
        /**
         * Nulling interstitial after destroy makes a repeated call do nothing.
         */
        public void destroyAd() {
            try {
                if (interstitial != null) {
                	interstitial.destroy();
                	interstitial = null;
                }
            } catch (Exception e) {
                listener.onAdError(adData, "destroy error!", e);
            }
        }
    }
	
    /**
     * ########## end holder ###############
     *
     */

    // keyed by the current activity's hashCode, or the application context's when there is none
	private Map<Integer, AppnextInterstitialHolder> holders = new HashMap<Integer, AppnextInterstitialAd.AppnextInterstitialHolder>();

	/**
	 * Returns the instance created at class load; the callbacks also reach the shared listener
	 * through it.
	 */
	public static AppnextInterstitialAd getInstance() {
		return instance;
	}

    private AppnextInterstitialAd() {
    }

    @Override
    public void loadAd(AdData adData) {
    	super.loadAd(adData);
    	// The check reads this.adData rather than the argument, so it tests whatever super.loadAd
    	// left there; a missing or empty id reports an error tagged with the type from getAdType.
    	if(this.adData == null || TextUtils.isEmpty(this.adData.adId)) {
            listener.onAdError(new AdData(getAdType(), "interstitial"), "id is null!", null);
            return;
        }
        try {
    		// Key rule shared with showAd, isReady and onActivityDestroy: the current activity's
    		// hash, else the context's, else -1, so all calls made with neither share the holder
    		// stored under -1.
    		int key = -1;
    		if(ActivityHolder.activity != null) {
    			key = ActivityHolder.activity.hashCode();
    		} else if (AppContext.context != null) {
    			key = AppContext.context.hashCode();
    		}
    		if(!holders.containsKey(key)) {
				AppnextInterstitialHolder holder = new AppnextInterstitialHolder();
				holder.initAd(this.adData);
				// initAd reported its failure; no holder is kept, so the next loadAd tries again.
				if(holder.interstitial == null) {
					return;
				}
				holders.put(key, holder);
				listener.onAdInit(this.adData, this.adData.adId);
    		}
    		
    		// Runs for a new holder and an existing one alike; for a holder that is already
    		// loading, startLoad does nothing.
    		if(holders.containsKey(key)) {
				holders.get(key).startLoad();
    		}

		} catch (Exception e) {
			// Also catches the exception that startLoad rethrows.
			listener.onAdError(this.adData, "loadAd error!", e);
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
    		// With no holder for the current key, nothing is shown and no error is reported.
    		if(holders.containsKey(key)) {
    			holders.get(key).show(page);
    		}
        } catch (Exception e) {
            listener.onAdError(adData, "showInterstitial error!", e);
        }
	}

	@Override
	public void onActivityDestroy(Activity activity) {
		super.onActivityDestroy(activity);

        try {
        	int key = -1;
        	if (ActivityHolder.activity != null) {
        		key = ActivityHolder.activity.hashCode();
        	} else if (AppContext.context != null) {
        		key = AppContext.context.hashCode();
        	}
    		// Keyed by the current activity or context, as in loadAd, not by the activity
    		// argument; the holder is destroyed and removed, so the next loadAd under this key
    		// builds a new Interstitial.
    		if(holders.containsKey(key)) {
    			holders.get(key).destroyAd();
    			holders.remove(key);
    		}
        } catch (Exception e) {
            listener.onAdError(adData, "onDestroy error!", e);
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
    		if(holders.containsKey(key)) {
    			return holders.get(key).isAdReady();
    		}
        } catch (Exception e) {
            listener.onAdError(adData, "ready error!", e);
        }
		// False when no holder exists for the current key or when the lookup throws.
		return false;
	}

	@Override
	public String getAdType() {
		return "appnext";
	}
}
