/*
 * Routes one interstitial holder's Appnext SDK events to the singleton's listener, first updating
 * that holder's loaded and loading flags so that its isAdReady answer follows the ad's state.
 */
package app.ads;

class AppnextInterstitialCallback implements AppnextAdCallbacks {

	final AppnextInterstitialAd.AppnextInterstitialHolder holder;

	AppnextInterstitialCallback(AppnextInterstitialAd.AppnextInterstitialHolder holder) {
		this.holder = holder;
	}
	
    @Override
    public void adClicked() {
    	AppnextInterstitialAd.getInstance().listener.onAdClicked(holder.adData);
    }

    @Override
    public void adError(String error) {
    	// A failed load leaves the holder neither loaded nor loading, so the next loadAd can send
    	// a new request; onLoadError is then called on the singleton.
    	holder.loaded = false;
    	holder.loading = false;
        AppnextInterstitialAd.getInstance().listener.onAdError(holder.adData, error, null);
        AppnextInterstitialAd.getInstance().onLoadError();
    }

    @Override
    public void adLoaded(String creative) {
    	holder.loaded = true;
    	holder.loading = false;
    	AppnextInterstitialAd.getInstance().listener.onAdLoadSucceeded(holder.adData, AppnextInterstitialAd.getInstance());
    }

    @Override
    public void adOpened() {
    	AppnextInterstitialAd.getInstance().listener.onAdShow(holder.adData);
    }

    @Override
    public void onAdClosed() {
    	// Only loaded is cleared, so isReady stays false until another load succeeds.
    	holder.loaded = false;
    	AppnextInterstitialAd.getInstance().listener.onAdClosed(holder.adData);
    }
    
	@Override
	public void videoEnded() {
		AppnextInterstitialAd.getInstance().listener.onAdViewEnd(holder.adData);
	}
}
