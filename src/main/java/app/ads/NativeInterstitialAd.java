/*
 * Shows Appnext native ads as a full-screen interstitial dialog. loadAd creates one AppnextAPI and
 * requests a batch of up to five ads. showAd picks the next ad through nextAd, and bindAdContent
 * inflates a layout for the screen orientation and reports the impression. applyLayoutConfig then
 * sets click targets and close controls, and showAd opens an InterstitialDialog. The close
 * controls and the back key end the ad through closeAd, and the back key works only once a
 * per-show delay has passed since lastShowTime; the current ad, its views, ready, loaded and the
 * delay live in fields shared across these steps.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.common.AdSize;
import com.dorvalia.one.ads.model.AdData;

import java.util.List;
import java.util.Random;

final public class NativeInterstitialAd extends AbstractInterstitialAd {

	private static NativeInterstitialAd instance = new NativeInterstitialAd();
	
	/**
	 * Back-press delay for the current show: closeDelay seconds times 1000, or a random 0 to 1999
	 * ms when closeDelay is not positive.
	 */
	private int delayMillis;
	AppnextAd ad;
	private AppnextAPI api;
	private AppnextAdRequest adRequest;
	List<AppnextAd> ads;
	private final int maxCount = 5;
	/**
	 * Set before a request is sent and, within this class, cleared only when sending it throws;
	 * loadAd does nothing while it is true.
	 */
	boolean loaded;
	/**
	 * Time of the latest showAd call, set whether or not a dialog opened.
	 */
	long lastShowTime;
	private InterstitialDialog dialog;
	
	private ViewGroup container;
	private View closeButton;
	private TextView closeTextView;
	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private TextView ctaView;
	private ImageView mediaView;
	private ImageView mediaBigView;

	int adStyle = 1;
	private View buttonLayoutView;
	private LinearLayout actionLayout;
	
	public static NativeInterstitialAd getInstance() {
		return instance;
	}
	
    private AppnextListener createListener() {
        return new NativeInterstitialApiListener(this);
    }
    
    public class InterstitialDialog extends Dialog {

		public InterstitialDialog(Context context, int theme) {
			super(context, theme);
		}
		
		@Override
		public void onBackPressed() {
			// With closeDelay below zero, the back key is swallowed entirely and the dialog stays
			// open; otherwise handleBack decides by the delay.
			if(AdConfigHolder.getInstance().closeDelay > -1) {
				handleBack();
			}
		}
     
    }

    /**
     * The listener hears of the close before the dialog is dismissed; a failed dismissal is
     * reported as an error.
     */
    final void closeAd() {
		listener.onAdClosed(adData);
    	dismissDialog();
    }
    
    private void dismissDialog() {
        try {
        	if(dialog != null && dialog.isShowing()) {
        		dialog.dismiss();
        	}
        } catch (Exception e) {
            listener.onAdError(adData, "finish error!", e);
        }   
    }
    
    /**
     * Example: closeDelay 3 gives delayMillis 3000, so a back press 2000 ms after showAd only
     * logs, while one at 3500 ms closes the ad.
     */
    private boolean isDelayPassed() {
    	return System.currentTimeMillis() - lastShowTime > delayMillis;
    }

    private NativeInterstitialAd(){  
    	super();
    }
    
    private void bindContainerClick() {
        if(container != null) {
        	container.setOnClickListener(new InterstitialContainerClickListener(this));
        }
    }

    /**
     * Each bind method does nothing until an ad and its view exist, and reports a failure to set
     * the listener without rethrowing it.
     */
    private void bindButtonLayoutClick() {
        if (ad == null || buttonLayoutView == null) {
            return;
        }
        try {
	        if (buttonLayoutView != null) {
	            buttonLayoutView.setOnClickListener(new InterstitialButtonLayoutClickListener(this));
	        }
        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error!", e);
        }
    }
    
    private void bindMediaClick() {
        if (ad == null || mediaView == null) {
            return;
        }
        try {
	        if (mediaView != null) {
	            mediaView.setOnClickListener(new InterstitialMediaClickListener(this));
	        }
        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }
    

    private void bindIconClick() {
        if (ad == null || iconView == null) {
            return;
        }
        try {
	        if (iconView != null) {
	            iconView.setOnClickListener(new InterstitialIconClickListener(this));
	        }
        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }
    
    private void bindTitleClick() {
        if (ad == null || titleView == null) {
            return;
        }
        try {
	        if (titleView != null) {
	            titleView.setOnClickListener(new InterstitialTitleClickListener(this));
	        }
        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }
    
    private void bindDescClick() {
        if (ad == null || descView == null) {
            return;
        }
        try {
	        if (descView != null) {
	            descView.setOnClickListener(new InterstitialDescClickListener(this));
	        }
        } catch (Exception e) {
            listener.onAdError(adData, "refreshAction error", e);
        }
    }
    
    /**
     * The API is told of the click first; if it throws, the listener receives an error instead.
     */
    public void reportAdClicked(AppnextAd ad) {
		try {
			api.adClicked(ad);
			listener.onAdClicked(adData);
		} catch (Exception e) {
            listener.onAdError(adData, "adClick error!", e);
        }
    }
    
    @Override
    public void loadAd(AdData adData) {
    	super.loadAd(adData);
        // Checked on this.adData after super.loadAd, not on the argument.
        if (this.adData == null) {
            listener.onAdError(new AdData(getAdType(), "interstitial"), "addata is null!", null);
            return;
        }
        if (!canLoad()) {
        	return;
        }
        if(loaded) {
        	return;
        }
        try {
        	
	        if (api == null) {
	            api = new AppnextAPI(AppContext.context, this.adData.adId);
	            api.setAdListener(createListener());
	            listener.onAdInit(this.adData, this.adData.adId);
	        }
	        // Set before the request so that a call arriving during it is ignored; the catch
	        // undoes it when sending fails.
	        loaded = true;
	        adRequest = new AppnextAdRequest();
	        adRequest.setCount(maxCount);
            listener.onAdStartLoad(this.adData);
	        api.loadAds(adRequest);
        } catch (Exception e) {
            loaded = false;
            listener.onAdError(this.adData, "loadAd error!", e);
        }
    }
    
	@Override
	public boolean checkReady(String page) {
	
		// The page is ignored; readiness alone decides.
		return isReady();
	}
	
	int adIndex = 0;

    public void reportImpression(AppnextAd ad) {
		try {
			api.adImpression(ad);
			listener.onAdShow(adData);
		} catch (Exception e) {
            listener.onAdError(adData, "adImpression error!", e);
        }
    }
    
	@Override
	public void showAd(String page) {
		try {
			adData.page = page;
			Activity act = ActivityHolder.activity;
		
			// The delay is recomputed on every show, so each dialog gets a fresh random delay when
			// no positive closeDelay is configured.
			if(AdConfigHolder.getInstance().closeDelay > 0) {
				delayMillis = AdConfigHolder.getInstance().closeDelay * 1000;
			} else {
				delayMillis = new Random().nextInt(2000);
			}
	    	
	    	// Only a ready ad advances to the next ad and reports its impression.
	    	if(isReady()) {
	    		bindAdContent();
	    	}
	    	
	    	lastShowTime = System.currentTimeMillis();
	    	
			// ready is tested again because nextAd inside bindAdContent can clear it; container is
			// also needed, and it stays null until some call to bindAdContent has inflated one.
			if(isReady() && container != null) {

		    	// Runs on the views just bound, before the dialog takes them; an exception from it
		    	// lands in the catch below, and no dialog opens.
		    	applyLayoutConfig();
	    			
				dialog = new InterstitialDialog(act, R.style.gameone_dialog);
	    		dialog.setContentView(container);
	    		dialog.show();
	    		AdLifecycleManager.activeAd = dialog;
	    		
	    		// The ad just shown uses up the readiness.
	    		ready = false;
	    	} 
			
		} catch(Exception e) {
            listener.onAdError(adData, "show interstitial error!", e);
		}
	}

	@Override
	public void onActivityDestroy(Activity activity) {
		super.onActivityDestroy(activity);

        try {
            // The dialog is dismissed only when the activity is null or finishing, so a destroy
            // where isFinishing is false leaves it open.
            if (activity == null || activity.isFinishing()) {
            	if(dialog != null && dialog.isShowing()) {
                	dialog.dismiss();
                }
            }
        } catch (Exception e) {
            listener.onAdError(adData, "onDestroy error!", e);
        }
    }

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public String getAdType() {
		// This type string also selects the interstitial config entries and tags log lines.
		return "annative";
	}

	public AppnextAd nextAd() {
		AppnextAd ad = null;
        if (ads == null || ads.size() == 0) {
            return null;
        }
        
	    // With two ads, adIndex 0 and 1 return them, and later indexes fall back to the first.
	    // After the fifth pick adIndex reaches maxCount, and if loaded is false, ready is cleared;
	    // no new load is started here.
	    ad = ads.get(adIndex < ads.size() ? adIndex : 0);
        if (ad == null) {
            return null;
        } 
        
        adIndex++;
        if (adIndex >= maxCount && !loaded) {
            ready = false;
        }

        return ad;
	}

	public void applyLayoutConfig() {
    	NativeAdConfig config = AdConfigManager.getInstance().getInterstitialConfig();
    	
    	// Without an interstitial config, only the container is clickable, and the close controls
    	// and adStyle keep their current state.
    	if(config == null) {
    		bindContainerClick();
    	} else {
			// the configured mode decides which views open the ad
			switch (config.get("annative", "interstitial")) {
			// Modes follow the native ad's, with the button layout taking the place of the
			// call-to-action: 0 the container; 1 the buttons; 2 to 5 the button layout plus media,
			// icon, media and icon, or media, icon, title and description. Unknown modes bind
			// nothing.
			case 0:
				bindContainerClick();
				break;
			case 1:
				bindButtonLayoutClick();
				break;
			case 2:
				bindMediaClick();
				bindButtonLayoutClick();
				break;
			case 3:
				bindIconClick();
				bindButtonLayoutClick();
				break;
			case 4:
				bindMediaClick();
				bindIconClick();
				bindButtonLayoutClick();
				break;
			case 5:
				bindMediaClick();
				bindIconClick();
				bindTitleClick();
				bindDescClick();
				
				bindButtonLayoutClick();
				break;
			default:
				break;
			}
			
	    	if (config.isRandomClose(getAdType()) && closeButton != null && closeTextView != null) {
		    	// nextInt(10) > 5 holds for 6 to 9, four values out of ten, so the close text
		    	// replaces the close button about 40% of the time.
		    	if (new java.util.Random().nextInt(10) > 5) {
		    		closeButton.setVisibility(View.GONE);
		    		closeTextView.setVisibility(View.VISIBLE);
		    	} else {
		    		closeButton.setVisibility(View.VISIBLE);
		    		closeTextView.setVisibility(View.GONE);
		    	}
			} else {
				if(closeButton != null) {
					closeButton.setVisibility(View.VISIBLE);
				}
				if(closeTextView != null) {
					closeTextView.setVisibility(View.VISIBLE);
				}
				
				// Both close controls stay visible, and the close text and the call-to-action are
				// put in a random order, close text first about 40% of the time. removeAllViews
				// detaches them first so each can be added back; if actionLayout is null, the
				// exception aborts the show.
				if(closeTextView != null && ctaView != null) {
					if (new java.util.Random().nextInt(10) > 5) {
						actionLayout.removeAllViews();
						actionLayout.addView(closeTextView);
						actionLayout.addView(ctaView);
					} else {
						actionLayout.removeAllViews();
						actionLayout.addView(ctaView);
						actionLayout.addView(closeTextView);
					}
				}
			}
	    	adStyle = config.getStyle(getAdType());
    	}
    	
	}
	
	public void bindAdContent() {
        try {
            // Everything here depends on nextAd returning an ad; with none, the views from the
            // previous call stay in place. Exceptions are only logged, not reported to the
            // listener, and because the impression is reported last, a failure skips it.
            ad = nextAd();
            if (ad != null) {
            	boolean isTablet = DeviceUtil.isTablet();
            	
            	LayoutInflater inflater = (LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	
            	int orientation = AdSize.getOrientation();
            	// Landscape uses one layout; portrait picks a tablet or a phone layout and passes
            	// it through adaptLayout. Any other orientation value inflates nothing, so the
            	// lookups below use the previous container, or throw if there is none.
            	if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            		container = (ViewGroup)inflater.inflate(R.layout.gameone_interstitial_l_fb, null);
            	} else if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            		if(isTablet) {
            			container = (ViewGroup)inflater.inflate(R.layout.gameone_interstitial_p_fb_4, null);
            		} else {
            			container = (ViewGroup)inflater.inflate(R.layout.gameone_interstitial_p_fb_2, null);
            		}
            		adaptLayout(container);
            	}
            	closeButton = container.findViewById(R.id.gameone_closeBtn);
            	
            	closeTextView = (TextView)container.findViewById(R.id.gameone_nativeAdClose);
            	iconView = (ImageView)container.findViewById(R.id.gameone_nativeAdIcon);
            	titleView = (TextView)container.findViewById(R.id.gameone_nativeAdTitle);
            	descView = (TextView)container.findViewById(R.id.gameone_nativeAdDesc);
            	mediaView = (ImageView)container.findViewById(R.id.gameone_nativeAdMedia);
            	mediaBigView = (ImageView)container.findViewById(R.id.gameone_nativeAdMediaBig);
            	ctaView = (TextView)container.findViewById(R.id.gameone_nativeAdCallToAction);
            	buttonLayoutView = container.findViewById(R.id.gameone_buttonLayout);
            					
        		actionLayout = (LinearLayout)container.findViewById(R.id.gameone_actionLayout);
            	
            	// The close button is optional, but closeTextView and the title and description
            	// views are used without a null check.
            	if(closeButton != null) {
	            	closeButton.setOnClickListener(new InterstitialCloseButtonClickListener(this));
            	}
	            	
            	closeTextView.setOnClickListener(new InterstitialCloseTextClickListener(this));
            	
            	String title = ad.getAdTitle();
				String desc = ad.getAdDescription();
				String url = ad.getWideImageURL();
				String iconUrl = ad.getImageURL();

	            titleView.setText(title);
	    		descView.setText(desc);

            	if(iconView != null) {
					ImageLoader.getInstance().load(iconUrl, iconView);
            	}
            	if(mediaView != null) {
	            	ImageLoader.getInstance().load(url, mediaView);
            	}
            	// The wide image goes to both media views when the layout has them.
            	if(mediaBigView != null) {
	            	ImageLoader.getInstance().load(url, mediaBigView);
            	}

            	reportImpression(ad);
            }
        } catch (Exception e) {
            AdLog.error(e);
        }
    }
	
	/**
	 * Called from the dialog's back handling; closes the ad only once delayMillis has passed since
	 * lastShowTime, and otherwise logs against the current page.
	 */
	public void handleBack(){
		if(isDelayPassed()) {
			closeAd();
		} else {
    		AdLog.log(getAdType(), "interstitial", adData.page, "delay no close");
		}
	}
}
