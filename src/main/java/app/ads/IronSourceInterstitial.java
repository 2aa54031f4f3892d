/*
 * Wraps the IronSource interstitial as a shared singleton. loadAd initializes the SDK once with
 * the ad id as app key, registers one IronSourceInterstitialListener, and starts a load. That
 * listener sets ready and clears the loading flag that blocks overlapping loads. Show and
 * lifecycle calls go straight to the SDK.
 */
package app.ads;

import android.app.Activity;

import com.dorvalia.one.ads.model.AdData;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * A class deal with IronSource interstitial
 */
public class IronSourceInterstitial extends AbstractInterstitialAd {
	private static IronSourceInterstitial instance = new IronSourceInterstitial();
	/**
	 * Created on the first load that passes the guards and kept afterwards, so the SDK is given
	 * the listener only once.
	 */
	private InterstitialListener listener = null;
    boolean loading = false;
	private IronSourceInterstitial() {
		super();
	}

	public static IronSourceInterstitial getInstance() {
		return instance;
	}

    @Override
    public void loadAd(final AdData adInfo) {
        super.loadAd(adInfo);
        if (!isEnabled()) {
            return;
        }
        if (loading){
            return;
        }
        IronSourceManager.init(adInfo.adId);
        try {
            if (listener == null) {
                listener = createListener();
                IronSource.setInterstitialListener(listener);
            }
            // Set before the SDK call, so a load error thrown by it can clear the flag again in
            // the catch.
            loading = true;
            IronSource.loadInterstitial();
            adListener.onAdStartLoad(adInfo);
        } catch (Exception exception) {
            loading = false;
            adListener.onAdError(adInfo, "ironSource load error!", exception);
        }
    }

    @Override
	public void showAd(String page) {
		try {
            // The page is stored on adData before showing, so the listener's callbacks report it
            // along with each show event.
            adData.page = page;
			IronSource.showInterstitial();
		} catch (Exception e) {
			adListener.onAdError(adData, "ironSource interstitial show error!", e);
		}
	}

    @Override
    public void onResume(Activity activity) {
        IronSourceManager.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        IronSourceManager.onPause(activity);
    }

	@Override
	public boolean isAdReady() {
		return ready;
	}

	@Override
	public String getAdNetworkName() {
		return "ironsource";
	}

    public InterstitialListener createListener() {
        return new IronSourceInterstitialListener(this);
    }
}
