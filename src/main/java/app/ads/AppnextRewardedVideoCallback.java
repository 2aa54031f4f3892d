/*
 * Forwards one rewarded-video holder's Appnext SDK events to the singleton's listener, keeping the
 * holder's loading flag in step with load results.
 */
package app.ads;

class AppnextRewardedVideoCallback implements AppnextAdCallbacks {

	final AppnextRewardedVideoAd.RewardedVideoHolder holder;
	
	
	AppnextRewardedVideoCallback(AppnextRewardedVideoAd.RewardedVideoHolder holder) {
		this.holder = holder;
	}
	
    @Override
    public void adClicked() {
        AppnextRewardedVideoAd.getInstance().listener.onAdClicked(holder.adData);
    }

    @Override
    public void adError(String error) {
    	// Clearing loading lets the next loadAd send a new request.
    	holder.loading = false;
        AppnextRewardedVideoAd.getInstance().listener.onAdError(holder.adData, error, null);
        AppnextRewardedVideoAd.getInstance().onLoadError();
    }

    @Override
    public void adLoaded(String creative) {
    	holder.loading = false;
        AppnextRewardedVideoAd.getInstance().listener.onAdLoadSucceeded(holder.adData, AppnextRewardedVideoAd.getInstance());
    }

    @Override
    public void adOpened() {
        AppnextRewardedVideoAd.getInstance().listener.onAdShow(holder.adData);
    }

    @Override
    public void onAdClosed() {
    	// Starts loading the next video before close and reward are reported, so onRewarded
    	// follows every close whether or not videoEnded fired. If startLoad throws, neither
    	// listener call runs.
    	holder.startLoad();
    	AppnextRewardedVideoAd.getInstance().listener.onAdClosed(holder.adData);
        AppnextRewardedVideoAd.getInstance().listener.onRewarded(holder.adData);
    }

	@Override
	public void videoEnded() {
		AppnextRewardedVideoAd.getInstance().listener.onAdViewEnd(holder.adData);
	}
}
