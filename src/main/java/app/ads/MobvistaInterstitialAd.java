/*
 * Loads and shows one Mobvista interstitial through a single MVInterstitialHandler made on the
 * first preload. preloaded is set while a preload is pending, and loadAd does nothing while it is
 * set. MobvistaInterstitialListener clears it on any callback, and loadAd clears it when loading
 * throws. showAd plays the ad only once the listener has set ready.
 */
package app.ads;

import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

public class MobvistaInterstitialAd extends AbstractInterstitialAd {
	boolean preloaded;
	private MVInterstitialHandler handler;
	private String unitId;

	private static MobvistaInterstitialAd instance = new MobvistaInterstitialAd();

	private MobvistaInterstitialAd() {
	}

	public static MobvistaInterstitialAd getInstance() {
		return instance;
	}


	private void preload() {
		preloaded = true;

		// The handler is built once with the unitId current at that time, so later changes to
		// unitId do not reach it.
		if(handler == null){
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("unit_id", unitId);
			handler = new MVInterstitialHandler(AppContext.context, properties);
			handler.setInterstitialListener(createListener());
		}
		handler.preload();
		listener.onAdStartLoad(adData);
	}

	private InterstitialListener createListener() {
		return new MobvistaInterstitialListener(this);
	}

	@Override
	public void loadAd(AdData adData) {
		super.loadAd(adData);
		if (!preloaded) {
			if (this.adData == null) {
				listener.onAdError(new AdData(getPlatformName(), "interstitial"), "adData is null!", null);
				return;
			}
			if (isEnabled()) {
				try {


					if (!TextUtils.isEmpty(this.adData.adId)) {
						// Unlike the Batmobi classes, only the third part is kept: an id a_b_c
						// gives unitId c.
						String[] ids = this.adData.adId.split("_");
						if (ids.length != 3)
							return;
						unitId = ids[2];
					}

					listener.onAdInit(this.adData, unitId);
					preload();
				} catch (Exception e) {
					preloaded = false;
					listener.onAdError(this.adData, "load ad error!", e);
				}
			}
		}
	}

	@Override
	public void showAd(String page) {
		if (handler != null && ready) {
			adData.page = page;
			handler.show();
		}
	}

	@Override
	public boolean isReady() {
		return this.ready;
	}

	@Override
	public String getPlatformName() {
		return "mobvista";
	}
}
