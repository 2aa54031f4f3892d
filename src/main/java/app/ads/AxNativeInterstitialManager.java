/*
 * Shows one AdxmiNativeAd as a full-screen interstitial dialog. loadAd creates the native ad once,
 * with an InterstitialNativeListener whose load success sets shown. showAd picks a close delay and
 * calls inflateLayout to build and bind the layout for the current orientation. If shown is set
 * and a view exists, it then calls applyLayoutStyle and opens an InterstitialDialog. The close
 * controls, the back key and the root-layout touch all go through tryClose, which finishes the ad
 * only once the delay since showTime has passed. finishAd reports the close and removes the
 * dialog; onDestroy removes it without reporting.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adxmi.android.AdxmiNativeAd;
import com.adxmi.android.AdxmiNativeAdListener;
import com.adxmi.android.AdxmiView;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.model.AdData;

import java.util.Random;

/**
 * ax interstitial layer
 *
 */
public class AxNativeInterstitialManager extends AbstractInterstitialAd {
	private static AxNativeInterstitialManager instance = new AxNativeInterstitialManager();

	private ViewGroup contentView;
	private InterstitialDialog dialog;
	private AdxmiNativeAd nativeAd;
	int adStyle = 1;
	/**
	 * Kept across shows; inflateLayout takes it off any old parent and replaces it when the layout
	 * has a media container.
	 */
	private AdxmiView adxmiView;

	private ImageView mediaIcon;
	private TextView titleView;
	private TextView descView;
	private ImageView mediaView;
	private ImageView mediaBigView;
	private TextView ctaView;// call to action
	private TextView closeTextView;

	private View rootLayout;
	private View adLayout;
	private View closeButton;
	private LinearLayout actionLayout;
	private View buttonLayout;

	/**
	 * Minimum time in milliseconds between showTime and a close that tryClose will accept; set on
	 * each showAd.
	 */
	private int closeDelayMillis;
	long showTime;
	boolean pending;

	private AxNativeInterstitialManager() {

	}

	/**
	 * get Instance
	 *
	 * @return
	 */
	public static AxNativeInterstitialManager getInstance() {
		return instance;
	}

	/**
	 * Applies per-config presentation to the newly inflated views: which close control shows and
	 * in what order, whether a touch on the root closes the ad, and which press-feedback listeners
	 * run. Does nothing when no config is loaded. It must run after inflateLayout, because it uses
	 * the view fields that method sets.
	 */
	@SuppressWarnings("deprecation")
	private void applyLayoutStyle() {
		NativeAdConfig adConfig = AdConfigManager.getInstance().getConfig();

		if (adConfig != null) {
			boolean randomClose = adConfig.isEnabledFor(getAdType());
			if (randomClose && closeButton != null && closeTextView != null) {

				// show either the close button or the close text, at random
				Random random = new Random();
				// nextInt(10) yields 0 to 9, so 6 to 9 (four in ten) shows only the close text,
				// and 0 to 5 (six in ten) shows only the close button.
				int value = random.nextInt(10);

				if (value > 5) {
					closeButton.setVisibility(View.GONE);
					closeTextView.setVisibility(View.VISIBLE);
				} else {
					closeButton.setVisibility(View.VISIBLE);
					closeTextView.setVisibility(View.GONE);
				}
			} else {
				// default -> close button
				if (closeButton != null) {
					closeButton.setVisibility(View.VISIBLE);
				}
				if (closeTextView != null) {
					closeTextView.setVisibility(View.VISIBLE);
				}

				// default -> close and install in random order
				if (closeTextView != null && ctaView != null) {
					Random random = new Random();
					int value = random.nextInt(10);
					if (value > 5) {// close, install
						actionLayout.removeAllViews();
						actionLayout.addView(closeTextView);
						actionLayout.addView(ctaView);
					} else {// install, close
						actionLayout.removeAllViews();
						actionLayout.addView(ctaView);
						actionLayout.addView(closeTextView);
					}
				}
			}

			

			// adStyle is read per ad type, while the layout type is read for the fixed pair
			// "axnative" and "interstitial".
			adStyle = adConfig.getAdStyle(getAdType());
			int layoutType = adConfig.getStyle("axnative", "interstitial");

			// touching the root layout closes the ad
			if (layoutType != 0) {
				// Set for any non-zero layout type; the release is consumed and passed to
				// tryClose, so the close delay still applies.
				rootLayout.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						if (action == MotionEvent.ACTION_UP) {
							tryClose();
							return true;
						}
						return false;
					}
				});
			}

			// Each case only adds press feedback. A listener dims some view to 0.3 alpha on
			// ACTION_DOWN and restores it on UP or CANCEL. It returns false, so the view's own
			// touch handling still runs. Values outside 1 to 5 add nothing.
			switch (layoutType) {
			// Case 1: pressing the button row dims the row itself.
			case 1:
				buttonLayout.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							view.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							view.setAlpha(1f);
							break;
						}
						return false;
					}
				});
				break;
			// Case 2: touching the media dims the icon, and pressing the button row dims the
			// media.
			case 2:
				mediaView.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaIcon.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaIcon.setAlpha(1f);
							break;
						}
						return false;
					}
				});

				buttonLayout.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaView.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaView.setAlpha(1f);
							break;
						}
						return false;
					}
				});
				break;
			// Case 3: touching the icon dims the media, and pressing the button row dims the icon.
			case 3:
				mediaIcon.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaView.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaView.setAlpha(1f);
							break;
						}
						return false;
					}
				});

				buttonLayout.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaIcon.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaIcon.setAlpha(1f);
							break;
						}
						return false;
					}
				});
				break;
			// Case 4: media and icon dim each other, and the button row dims both at once.
			case 4:
				mediaView.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaIcon.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaIcon.setAlpha(1f);
							break;
						}
						return false;
					}
				});
				mediaIcon.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaView.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaView.setAlpha(1f);
							break;
						}
						return false;
					}
				});

				buttonLayout.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							mediaView.setAlpha(0.3f);
							mediaIcon.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							mediaView.setAlpha(1f);
							mediaIcon.setAlpha(1f);
							break;
						}
						return false;
					}
				});

				break;
			// Case 5: touching the media, icon, title, description or button row dims the whole ad
			// layout.
			case 5:
				mediaView.setOnTouchListener(new OnTouchListener() {
					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							adLayout.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							
							adLayout.setAlpha(1f);
							break;
						}
						
						return false;
					}
				});
				mediaIcon.setOnTouchListener(new OnTouchListener() {
					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							adLayout.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							adLayout.setAlpha(1f);
							break;
						}
						return false;
					}
				});

				titleView.setOnTouchListener(new OnTouchListener() {
					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							adLayout.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							adLayout.setAlpha(1f);
							break;
						}
						return false;
					}
				});
				descView.setOnTouchListener(new OnTouchListener() {
					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							adLayout.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							adLayout.setAlpha(1f);
							break;
						}
						return false;
					}
				});

				buttonLayout.setOnTouchListener(new OnTouchListener() {
					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							adLayout.setAlpha(0.3f);

							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							adLayout.setAlpha(1f);
							break;
						}
						return false;
					}
				});
				break;
			default:
				break;

			}

		}
	}

	/**
	 * New listener bound to this manager; loadAd attaches it only when it first creates the native
	 * ad.
	 */
	private AdxmiNativeAdListener createListener() {
		return new InterstitialNativeListener(AxNativeInterstitialManager.this);
	}
	
	/**
	 * Shared with InterstitialNativeListener, which clears it on load success, load error and
	 * impression.
	 */
	boolean loading;

	@Override
	public void loadAd(AdData adData) {
		super.loadAd(adData);
		if (!loading) {
			if (canLoad()) {
				currentAd = adData;

				try {
					// The native ad is created once and then reused; later calls only reload it,
					// so the placement id and onAdInit come only from the first adData.
					if (nativeAd == null) {

						String id = adData.adId;
						// The third underscore-separated part, if present, becomes the placement
						// id. A null adData or adId throws here, and the catch below reports it.
						String[] strs = adData.adId.split("_");
						if (strs.length >= 3) {
							id = strs[2];
						}
						callback.onAdInit(adData, id);
						nativeAd = new AdxmiNativeAd(AppContext.context,
								id);
						nativeAd
								.setNativeListener(createListener());
					}
					// Set before load() so that a listener callback clearing it is not overwritten
					// afterwards.
					loading = true;
					nativeAd.load();
					callback.onAdStartLoad(adData);
				} catch (Exception e) {
					loading = false;
					callback.onAdError(
							adData,
							"load AXInterstitial native ads  error!",
							e);
				}
			}
		}
	}

	/**
	 * finish
	 */
	final void finishAd() {
		// The close is reported before dismissal; in this class this method is reached only
		// through tryClose.
		callback.onAdClosed(currentAd);
		dismissDialog();
	}

	/**
	 * dismiss dialog
	 */
	private void dismissDialog() {
		// Errors from dismissing are reported as ad errors and are not thrown.
		if (contentView != null && contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			callback.onAdError(currentAd, "finish error!", e);
		}
	}

	/**
	 * close button delay
	 * @return
	 */
	private boolean isDelayPassed() {
		// Strictly greater: with a 3000 ms delay and showTime 10000, a close at 13000 is refused
		// and one at 13001 passes.
		return System.currentTimeMillis() - showTime > closeDelayMillis;
	}

	/**
	 * show Ad
	 *
	 * @param pageName
	 */
	@Override
	public void showAd(String pageName) {
		// currentAd must have been set by loadAd; if it is null this line throws and the catch
		// reports the whole show as an error.
		try {
			currentAd.page = pageName;

			Activity activity = ActivityHolder.activity;

			// A configured delay in seconds becomes milliseconds, e.g. 3 gives 3000; zero or less
			// picks a random delay of 0 to 1999 ms.
			if (AdConfigHolder.getInstance().closeDelay > 0) {
				closeDelayMillis = AdConfigHolder.getInstance().closeDelay * 1000;
			} else {
				closeDelayMillis = new Random().nextInt(2000);
			}

			inflateLayout();
			// Taken after inflation, so the close delay counts from when the views are ready.
			showTime = System.currentTimeMillis();
			if (isShown() && contentView != null) {
				applyLayoutStyle();
				dialog = new InterstitialDialog(activity, R.style.gameone_dialog);
				dialog.setContentView(contentView);
				dialog.show();
				AdLifecycleManager.activeAd = dialog;

				// Cleared once displayed; isShown stays false until the next load success or
				// inflation.
				shown = false;
			}
		} catch (Exception e) {
			callback.onAdError(currentAd,
					"AXInterstitial  showInterstitial  error!", e);
		}
	}

	/**
	 * dialog
	 */
	public class InterstitialDialog extends Dialog {

		public InterstitialDialog(Context context, int theme) {
			super(context, theme);
		}

		/**
		 * The back key never dismisses directly: with closeDelay at -1 or below it does nothing,
		 * otherwise it goes through tryClose and its delay.
		 */
		@Override
		public void onBackPressed() {

			if(AdConfigHolder.getInstance().closeDelay>-1){
				tryClose();
			}
			
		}

	}

	public void tryClose() {
		// Before the delay passes, a close attempt only logs an event and the dialog stays open.
		if (isDelayPassed()) {
			finishAd();
		} else {
			AdLog.event(getAdType(), "interstitial", currentAd.page,
					"delay no close");
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		// Unlike finishAd, this does not report onAdClosed.
		super.onDestroy(activity);
		if (contentView != null && contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		try {
			if (dialog != null) {
				Context context = dialog.getContext();
				// A dialog whose Activity is already finishing is left alone; only a dialog on a
				// live context that is still showing is dismissed.
				boolean skipDestroy = context instanceof Activity
						&& ((Activity) context).isFinishing();
				if (!skipDestroy && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
			callback.onAdError(currentAd, "onDestroy error!", e);
		}
	}

	@Override
	public boolean isShown() {
		return shown;
	}

	@Override
	public String getAdType() {
		return "axnative";
	}

	/**
	 * inflate the interstitial layout for the current orientation and bind the native ad
	 */
	@SuppressWarnings("deprecation")
	public void inflateLayout() {

		// Builds a new contentView on each call: landscape, tablet portrait or phone portrait, and
		// only portrait gets adjustLayout. Any other orientation value keeps the previous
		// contentView.
		if (nativeAd != null) {
			boolean isTablet = DeviceUtil.isTablet();
			LayoutInflater layoutInflater = ((LayoutInflater) AppContext.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			int orientation = AdSize.getOrientation();
			if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
				contentView = (ViewGroup) layoutInflater.inflate(
								R.layout.gameone_interstitial_l_fb, null);
			} else if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
				if (isTablet) {
					contentView = (ViewGroup) layoutInflater.inflate(R.layout.gameone_interstitial_p_fb_4, null);
				} else {
					contentView = (ViewGroup) layoutInflater.inflate(R.layout.gameone_interstitial_p_fb_2, null);
				}
				adjustLayout(contentView);
			}

			// closeButton, mediaLayoutView and mediaBigView are null-checked before use, so a
			// layout may leave those ids out.
			rootLayout = contentView.findViewById(R.id.gameone_rootLayout);
			closeButton = contentView.findViewById(R.id.gameone_closeBtn);
			closeTextView = (TextView) contentView
					.findViewById(R.id.gameone_nativeAdClose);
			adLayout = contentView.findViewById(R.id.gameone_adLayout);
			mediaIcon = ((ImageView) contentView
					.findViewById(R.id.gameone_nativeAdIcon));
			titleView = (TextView) contentView
					.findViewById(R.id.gameone_nativeAdTitle);
			descView = (TextView) contentView
					.findViewById(R.id.gameone_nativeAdDesc);
			mediaView = ((ImageView) contentView
					.findViewById(R.id.gameone_nativeAdMedia));
			mediaBigView = ((ImageView) contentView
					.findViewById(R.id.gameone_nativeAdMediaBig));
			ctaView = (TextView) contentView
					.findViewById(R.id.gameone_nativeAdCallToAction);
			buttonLayout = contentView.findViewById(R.id.gameone_buttonLayout);
			actionLayout = (LinearLayout) contentView.findViewById(R.id.gameone_actionLayout);
			ViewGroup mediaLayoutView = (ViewGroup) contentView
					.findViewById(R.id.gameone_mediaLayout_view);
			// Consumes every event, and closes on release; a cancel only undoes the press.
			if (closeButton != null) {
				closeButton.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						case MotionEvent.ACTION_DOWN:
							view.setAlpha(0.3f);
							break;
						case MotionEvent.ACTION_CANCEL:
							view.setAlpha(1f);
							break;
						case MotionEvent.ACTION_UP:
							view.setAlpha(1f);
							tryClose();
							break;
						}
						return true;
					}
				});
			}

			// Closes on release, still subject to the delay.
			closeTextView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();

					if (action == MotionEvent.ACTION_UP) {
						tryClose();
						return true;
					}
					return false;
				}
			});

			try {
				// A view created here is kept only if the layout has no media container; otherwise
				// a new AdxmiView on the application context replaces it.
				if (adxmiView == null) {
					try {
						adxmiView = new AdxmiView(
								AppContext.context);
					} catch (Exception e) {
						callback.onAdError(currentAd,
								"add adxmiNativeView error!", e);
					}
				}

				if (adxmiView != null && adxmiView.getParent() != null) {
					((ViewGroup) adxmiView.getParent()).removeView(adxmiView);
				}

				
				String actionText = nativeAd.getActionName();
				String desText = nativeAd.getDescription();
				String titleText = nativeAd.getTitle();

				// The icon goes into mediaIcon here and, when the layout has one, into
				// mediaBigView below.
				nativeAd.displayIcon(mediaIcon);
				ctaView.setText(actionText);
				titleView.setText(titleText);
				descView.setText(desText);

				// Layouts with a media container get a new AdxmiView that is filled from the
				// native ad.
				if (mediaLayoutView != null) {
					adxmiView = new AdxmiView(
							AppContext.context.getApplicationContext());
					mediaLayoutView.addView(adxmiView);
					adxmiView.load(nativeAd);
				}
				// adLayout becomes the clickable action view that the native ad tracks.
				nativeAd.registerActionView(adLayout);
				if (mediaBigView != null) {
					nativeAd.displayIcon(mediaBigView);
				}

				if (adLayout != null) {
					nativeAd.registerActionView(adLayout);
				}

			} catch (Exception e) {
				callback.onAdError(currentAd, "registerActionView error!", e);
			}

			// Set whenever a native ad exists, even if binding above failed.
			shown = true;
		}

	}
}
