/*
 * Loads Google Mobile Ads native ads, app-install and content, through one AdLoader, and walks a
 * list of ad-unit layers on failure. loadAd picks the layer and timeout from AdConfigHolder and
 * AdConfigManager, rebuilds the loader when the ad unit changes and starts a request. The loaded
 * listeners store the ad, update ready and report success. reloadNextLayer retries or advances and
 * calls loadAd again with null data. Consumers ask shouldUseAppInstall, then take an ad, which
 * clears the stored copy.
 */
package app.ads;

import com.dorvalia.one.ads.model.AdData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Random;

import org.json.JSONObject;

/**
 * NativeAd Manager
 */
public class NativeAdManager {
	private static NativeAdManager instance = new NativeAdManager();
	/**
	 * The layer whose adId was last chosen; reloadNextLayer reloads only while it is set.
	 */
	protected AdLayer currentLayer;
	

	private NativeAdManager() {
	}

	/**
	 * get Instance
	 * 
	 * @return
	 */
	public static NativeAdManager getInstance() {
		return instance;
	}

	private AdLoader adLoader = null;
	/** The ad unit the loader was built with. */
	private String loaderId;
	AdCallback callback;
	/**
	 * True while at least one of appInstallAd and contentAd is held, as computed by updateReady.
	 */
	boolean ready = false;
	boolean loading;

	private NativeAppInstallAd.OnAppInstallAdLoadedListener createAppInstallListener() {
		return new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				if (ad != null) {
					appInstallAd = ad;
					updateReady();
					if (!ready) {
						return;
					}
				}

				// A success also calls reloadNextLayer, which moves the retry count or layer and
				// may start another load.
				loading = false;
				if(ready){
					callback.onAdLoadSucceeded(adData);
					reloadNextLayer();
				}
			}

		};
	}

	private NativeContentAd.OnContentAdLoadedListener createContentListener() {
		return new NativeContentAd.OnContentAdLoadedListener() {

			@Override
			public void onContentAdLoaded(NativeContentAd ad) {
				if (ad != null) {
					contentAd = ad;
					updateReady();
				}
				loading = false;
				if(ready){
					callback.onAdLoadSucceeded(adData);
					reloadNextLayer();
				}
			}

		};
	}

	private AdListener createAdListener() {
		return new AdListener() {

			// onAdLeftApplication counts as a click and onAdOpened as a show; success comes from
			// the two format listeners, not from onAdLoaded.
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				
				callback.onAdClosed(adData);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The four known AdRequest error codes map to text; any other code gets the
				// generic message.
				String text = "Failed to load native ad: "
						+ (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR ? "internal error"
								: (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST ? "invalid request"
										: (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR ? "network error"
												: (errorCode == AdRequest.ERROR_CODE_NO_FILL ? "no fill"
														: "Failed to request an ad"))));
				callback.onAdError(adData, text, null);
				// Cleared before reloadNextLayer so that its nested loadAd is not ignored.
				loading = false;
				reloadNextLayer();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				callback.onAdClicked(adData);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				callback.onAdShow(adData);
			}
			
		};
	}

	AdData adData;

	/**
	 * load Ad
	 * 
	 * @param adData
	 * @param callback
	 */
	public void loadAd(AdData adData, AdCallback callback) {
		// A null adData, as reloadNextLayer passes, keeps the previous adData, layer index and
		// count.
		if (adData != null) {
			// The "adnative" entry's own key wins over its "default"; optInt yields 0 for a
			// missing key, and a missing entry resets the limit to 3.
			if (AdConfigHolder.getInstance().layerTimeouts != null) {
				JSONObject config = AdConfigHolder.getInstance().layerTimeouts.get("adnative");
				if (config != null) {
					if (config.has("adnative")) {
						timeoutLimit = config.optInt("adnative");
					} else {
						timeoutLimit = config.optInt("default");
					}
				} else {
					timeoutLimit = 3;
				}
			}	
			// A new request restarts at the first layer; layers count only when layerMode is
			// non-zero and adIds is non-empty.
			layerIndex = 0;
			layerCount = 0;
			this.adData = adData;
			if (AdConfigHolder.getInstance().layerMode != 0) {
				if (this.adData.adIds != null && this.adData.adIds.size() > 0) {
					layerCount = this.adData.adIds.size();
				}
			}
		}

		// With layering enabled for this name, the layer at layerIndex is used; otherwise
		// layerMode 2 pins the last one, e.g. with three layers it always uses adIds.get(2).
		if(layerCount > 0){
			if(AdConfigManager.getInstance().isLayerEnabled("native", this.adData.name)){
				currentLayer = this.adData.adIds.get(layerIndex);
				this.adData.adId = currentLayer.adId;
				this.adData.layerName = currentLayer.name;
			}else if(AdConfigHolder.getInstance().layerMode==2){
				currentLayer = this.adData.adIds.get(layerCount-1);
				this.adData.adId = currentLayer.adId;
				this.adData.layerName = currentLayer.name;
			}
		}
		this.callback = callback;

		if (!loading) {
			try {
				// The loader is built again whenever the adId differs from its ad unit, so the next
				// layer's id is requested. onAdInit fires only then.
				if (adLoader == null || !this.adData.adId.equals(loaderId)) {
					AdLoader.Builder builder = new AdLoader.Builder(AppContext.context,
							this.adData.adId);
					builder.forAppInstallAd(createAppInstallListener());
					builder.forContentAd(createContentListener());

					adLoader = builder.withAdListener(createAdListener())
							.build();
					loaderId = this.adData.adId;
					callback.onAdInit(this.adData, this.adData.adId);
				}
				// Set before the request so that a failure callback clearing it is not overwritten
				// afterwards.
				loading = true;
				adLoader.loadAd(new AdRequest.Builder().build());
			} catch (Exception e) {
				loading = false;
				callback.onAdError(this.adData, "loadAd error!", e);
			}
		}

	}

	protected int layerIndex = 0;
	protected int layerCount = 0;

	protected int timeoutLimit = 3;
	protected int timeoutCount = 0;

	public void reloadNextLayer() {
		// Retries one layer timeoutLimit times before moving on: with a limit of 3, calls raise
		// timeoutCount to 1, 2 and 3, and the fourth resets it to 0 and advances layerIndex. A
		// layer named "default" reloads only in layerMode 2.
		if(timeoutLimit>timeoutCount){
			timeoutCount++;
		}else{
			timeoutCount = 0;
			layerIndex++;
		}

		if (AdConfigHolder.getInstance().layerMode != 0) {
			if (adData != null && adData.adIds != null && adData.adIds.size() > 0) {
				layerCount = adData.adIds.size();
			}
		}
		
		if(layerCount>layerIndex && currentLayer!=null){
			if(currentLayer.name.equals("default")){
				if(AdConfigHolder.getInstance().layerMode==2){
					AdLog.debug("reloadad "+adData.name+",type="+adData.type+" id="+currentLayer.adId+",layername="+currentLayer.name+",layersize="+layerCount+",layerindex="+layerIndex);
					AdLog.debug("reloadad "+adData.name+",type="+adData.type+" timeoutCount="+timeoutLimit+",timeoutIndex="+timeoutCount);
					// Null data carries over the stored adData and counters, and
					// AdsAgent.defaultListener replaces the caller's callback.
					loadAd(null,AdsAgent.defaultListener);
				}
			}else{
				AdLog.debug("reloadad "+adData.name+",type="+adData.type+" id="+currentLayer.adId+",layername="+currentLayer.name+",layersize="+layerCount+",layerindex="+layerIndex);
				AdLog.debug("reloadad "+adData.name+",type="+adData.type+" timeoutCount="+timeoutLimit+",timeoutIndex="+timeoutCount);
				loadAd(null,AdsAgent.defaultListener);	
			}
		}
		
	}

	NativeAppInstallAd appInstallAd;
	NativeContentAd contentAd;
	
	/**
	 * update ad ready
	 * 
	 * @return
	 */
	public boolean updateReady() {
		if (contentAd != null || appInstallAd != null) {
			ready = true;
		}else{
			ready = false;
		}
		return ready;
	}

	/**
	 * use appInstall or contentAd . 
	 * @return true : appIntallAd , false : contentAd
	 */
	public boolean shouldUseAppInstall() {
		// With both ads present a coin flip via nextInt(2) decides; with only install it is true;
		// with only content, or neither, it is false.
		boolean result = false;
		if(contentAd == null && appInstallAd == null){
			return false;//no result
		}
		
		if (contentAd != null && appInstallAd != null) {
			int i = new Random().nextInt(2);
			if (i == 1) {
				result = true;
			} else if (i == 0) {
				result = false;
			}
		} else if (contentAd == null && appInstallAd != null) {
			// only appinstall
			result = true;
		}
		return result;
	}
	
	/**
	 * take appInstall Ad
	 * @return
	 */
	public NativeAppInstallAd takeAppInstallAd(){
		// Taking an ad clears the field but not ready, which keeps its old value until updateReady
		// runs again.
		NativeAppInstallAd ad = appInstallAd;
		appInstallAd = null;
		return ad;
	}
	
	/**
	 * take contentAd
	 * @return
	 */
	public NativeContentAd takeContentAd(){
		NativeContentAd ad = contentAd;
		contentAd = null;
		return ad;
	}
}
