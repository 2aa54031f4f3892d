/*
 * Loads one AdxmiNativeAd and turns it into a banner view. loadAd works out the placement id,
 * creates the native ad and attaches a BannerNativeListener. When the load succeeds, that listener
 * calls inflateBanner, which builds and fills the view and sets shown. getView hands the view out
 * and clears shown. The loading flag is shared with the listener and blocks any new load until the
 * current one ends.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adxmi.android.AdxmiNativeAd;
import com.adxmi.android.AdxmiNativeAdListener;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.model.AdData;

/**
 * ax banner layer
 *
 */
public class AxNativeBannerManager extends AbstractBannerAd {
	private static AxNativeBannerManager instance = new AxNativeBannerManager();
	private AdxmiNativeAd nativeAd;
	private ViewGroup bannerView;

	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private TextView actionView;

	private AxNativeBannerManager() {
	}

	/**
	 * get instance
	 *
	 * @return
	 */
	public static AxNativeBannerManager getInstance() {
		return instance;
	}

	/**
	 * Each call makes a new listener bound to this manager; inflateBanner attaches another one
	 * after it registers the view.
	 */
	private AdxmiNativeAdListener createListener() {
		return new BannerNativeListener(AxNativeBannerManager.this);
	}
	
	/**
	 * Package-visible so BannerNativeListener can clear it; while it is true, loadAd does nothing
	 * beyond the super call.
	 */
	boolean loading;

	/**
	 * loadAd
	 *
	 * @param adData
	 */
	@Override
	public void loadAd(AdData adData) {
		super.loadAd(adData);

		if (!loading) {
			if (adData == null) {
				callback.onAdError(new AdData(getAdType(), "banner"),
						"adData is null!", null);
				return;
			}
			if(canLoad()){
				currentAd = adData;
				String id = adData.adId;
				// An id with at least three underscore-separated parts keeps only the third part,
				// e.g. "a_b_c_d" gives "c"; a shorter or empty id is used as is.
				if (!TextUtils.isEmpty(adData.adId)) {
					String[] strs = adData.adId.split("_");
					if (strs.length >= 3) {
						 id = strs[2];
					}
				}

				try {
					callback.onAdInit(adData, id);
					nativeAd = new AdxmiNativeAd(AppContext.context,
							id);
					nativeAd.setNativeListener(createListener());
					// Set before load() so that a listener callback that clears it is not
					// overwritten afterwards.
					loading = true;
					nativeAd.load();
					callback.onAdStartLoad(adData);
				} catch (Exception e) {
					// Any failure resets loading so that the next loadAd can try again.
					loading = false;
					callback.onAdError(adData,
							"init AdXmi native -> banner ads  error!", e);
				}
			}
		}

	}

	/**
	 * is shown
	 */
	@Override
	public boolean isShown() {
		return shown;
	}

	/**
	 * Ad type
	 */
	@Override
	public String getAdType() {
		return "axnative";
	}

	/**
	 * Ad view
	 */
	@Override
	public View getView() {
		// Reading the view consumes it; isShown stays false until the next inflateBanner.
		shown = false;
		return bannerView;
	}

	/**
	 * Called on load success; does nothing if no native ad has been created.
	 */
	public void inflateBanner() {
		if (nativeAd != null) {

			bannerView = (ViewGroup) ((LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.gameone_banner_fb, null);
			iconView = (ImageView) bannerView.findViewById(R.id.gameone_adIconImageView);
			titleView = (TextView) bannerView.findViewById(R.id.gameone_adTitleTextView);
			descView = (TextView) bannerView.findViewById(R.id.gameone_adDescTextView);
			actionView = (TextView) bannerView.findViewById(R.id.gameone_installBtn);

			// LayoutParamsHelper does the sizing; the icon and the banner receive its results.
			LayoutParamsHelper helper = new LayoutParamsHelper();
			helper.iconParams = iconView.getLayoutParams();
			helper.titleView = titleView;
			helper.descView = descView;
			LayoutParamsHelper.adjust(helper);

			iconView.setLayoutParams(helper.iconParams);
			bannerView.setLayoutParams(helper.bannerParams);
			
			try {
				String title = nativeAd.getTitle();
				String desc = nativeAd.getDescription();
				String buttonName = nativeAd.getActionName();

				nativeAd.displayIcon(iconView);
				actionView.setText(buttonName);
				titleView.setText(title);
				descView.setText(desc);

				if (DeviceUtil.isTablet()) {// is tablet device?
					actionView.setEms(6);// widen the button so its text fits
				}
				nativeAd.registerActionView(bannerView);
				nativeAd.setNativeListener(createListener());
			} catch (Exception e) {
				callback.onAdError(currentAd,
						"registerAdxmiNativeBannerView error!", e);
			}
			// Both flags change even if binding failed above, so a half-filled banner still counts
			// as shown.
			loading = false;
			shown = true;
		}
	}

}
