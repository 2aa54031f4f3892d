/*
 * Shows a native ad from NativeAdManager3's batch inside an inflated layout. loadAd forwards to
 * the manager only on API level 15 (ICE_CREAM_SANDWICH_MR1) and above, and only when the platform
 * is enabled. showAd takes the next ad from the manager and fills the icon, the 320x200 creative,
 * the title, the description and the call to action. It then registers adLayout with the SDK,
 * installs the style's touch listeners and replaces the parent's children with the new container.
 * The views are kept in fields so that setupTouchListeners and dim can reach them through the
 * shared instance.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.ads.model.AdData;
import com.mnt.Ad;

public class BatmobiNativeAd extends AbstractNativeAd {
	private static BatmobiNativeAd instance = new BatmobiNativeAd();
	// Native ad
	RelativeLayout adLayout;
	private LinearLayout rootLayout;
	ImageView iconView;
	ImageView mediaView;
	private TextView titleView;
	private TextView descView;
	private TextView ctaView;
	private Ad nativeAd;
	boolean nativeBound;
	private ViewGroup container;

	private BatmobiNativeAd() {
	}

	public static BatmobiNativeAd getInstance() {
		return instance;
	}

	/**
	 * The touch listeners of the click mode: the touched view v takes its touches and opens the ad
	 * on a click through the layout registered with the SDK, as AppLovin's and Appnext's click
	 * views do; as press feedback the views dim while v is pressed. Returns false, so v handles the
	 * press and the click itself.
	 */
	static boolean dim(View v, MotionEvent event, View... views) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// set before v handles the press, so it takes the gesture as a click view
			v.setOnClickListener(new NativeContainerClickListener(instance.adLayout));
		}
		// Only down, up and cancel change the alpha, so move events leave the dim state as it is;
		// up and cancel both restore full opacity.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			for (View view : views) {
				view.setAlpha(action == MotionEvent.ACTION_DOWN ? 0.3f : 1f);
			}
		}
		return false;
	}

	private void setupTouchListeners() {
		// Without a native config nothing is installed. Any non-zero style gives the root layout a
		// touch listener, so a style above 5 gets only that one, and style 0 gets none.
		NativeAdConfig config = AdConfigManager.getInstance().getNativeConfig();
		if (config != null)
		{
			int style = config.getStyle("batmobi", "native");
			if (style != 0) {
				rootLayout.setOnTouchListener(new BatmobiNativeRootTouchListener(this));
			}

			// Each style sets which views take clicks: 1 only the call to action, 2 adds the
			// media, 3 adds the icon instead, 4 adds both, 5 adds every image and text view.
			switch (style) {
				case 1:
					ctaView.setOnTouchListener(new BatmobiNativeStyle1CtaTouchListener(this));
					break;
				case 2:
					mediaView.setOnTouchListener(new BatmobiNativeStyle2MediaTouchListener(this));
					ctaView.setOnTouchListener(new BatmobiNativeStyle2CtaTouchListener(this));
					break;
				case 3:
					iconView.setOnTouchListener(new BatmobiNativeStyle3IconTouchListener(this));
					ctaView.setOnTouchListener(new BatmobiNativeStyle3CtaTouchListener(this));
					break;
				case 4:
					mediaView.setOnTouchListener(new BatmobiNativeStyle4MediaTouchListener(this));
					iconView.setOnTouchListener(new BatmobiNativeStyle4IconTouchListener(this));
					ctaView.setOnTouchListener(new BatmobiNativeStyle4CtaTouchListener(this));
					break;
				case 5:
					mediaView.setOnTouchListener(new BatmobiNativeStyle5MediaTouchListener(this));
					iconView.setOnTouchListener(new BatmobiNativeStyle5IconTouchListener(this));
					titleView.setOnTouchListener(new BatmobiNativeStyle5TitleTouchListener(this));
					descView.setOnTouchListener(new BatmobiNativeStyle5DescTouchListener(this));
					ctaView.setOnTouchListener(new BatmobiNativeStyle5CtaTouchListener(this));
					break;
			}
		}
	}

	@Override
	public void loadAd(AdData adData) {
		super.loadAd(adData);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && isEnabled()) {
			NativeAdManager3.getInstance().loadAd(this.adData);
		}
	}

	@Override
	public void showAd(String page) {
		try
		{
			// Each call takes another ad from the manager, which steps through its batch and may
			// start a new load, so showAd also advances the batch.
			nativeAd = NativeAdManager3.getInstance().getNativeAd();
			if (nativeAd != null)
			{
				adData.page = page;
				LayoutInflater inflater = (LayoutInflater) AppContext.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new layout is inflated without a parent on every show, so the view fields
				// always point into the most recent container.
				container = (ViewGroup) inflater.inflate(R.layout.gameone_native_2, null, false);
				adLayout = (RelativeLayout) container.findViewById(R.id.gameone_adLayout);
				rootLayout = (LinearLayout) container.findViewById(R.id.gameone_rootLayout);

				// width and height are inherited fields and size the container, which is centred
				// in its RelativeLayout parent.
				RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
				containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				container.setLayoutParams(containerParams);

				iconView = (ImageView) container.findViewById(R.id.gameone_nativeAdIcon);
				mediaView = (ImageView) container.findViewById(R.id.gameone_nativeAdMedia);
				titleView = (TextView) container.findViewById(R.id.gameone_nativeAdTitle);
				descView = (TextView) container.findViewById(R.id.gameone_nativeAdDesc);
				ctaView = (TextView) container.findViewById(R.id.gameone_nativeAdCallToAction);
				String cta = nativeAd.getAdCallToAction();
				String title = nativeAd.getName();
				String desc = nativeAd.getDescription();
				String iconUrl = nativeAd.getIcon();
				String postUrl = null;
				// Only the first 320x200 creative is used; with none, no image is loaded into the
				// media view.
				if (nativeAd.getCreatives(Ad.AD_CREATIVE_SIZE_320X200).size() > 0)
				{
					postUrl = nativeAd.getCreatives(Ad.AD_CREATIVE_SIZE_320X200).get(0);
				}

				if (iconUrl != null)
				{
					ImageLoader.getInstance().display(iconUrl, iconView);
				}

				if (postUrl != null)
				{
					ImageLoader.getInstance().display(postUrl, mediaView);
				}

				ctaView.setText(cta);
				titleView.setText(title);
				descView.setText(desc);

				// Without a parent the views are filled, but nothing is registered, wired or
				// attached, so nothing is displayed.
				if (parent != null)
				{

					NativeAdManager3.getInstance().registerView(adLayout, nativeAd);
					setupTouchListeners();
					parent.removeAllViews();
					parent.addView(container);
				}
			}

		}
		catch (Exception e)
		{
			// Any exception while building or binding the view is reported as a bind error instead
			// of being thrown.
			listener.onAdError(adData, "bindView error!", e);
		}
	}

	@Override
	public boolean isReady()
	{
		return NativeAdManager3.getInstance().isReady();
	}

	@Override
	public String getPlatformName()
	{
		return "batmobi";
	}

}
