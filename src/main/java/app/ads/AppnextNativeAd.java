/*
 * Shows Appnext native ads from one AppnextAPI whose requests each ask for up to five ads, binding
 * each picked ad into a freshly inflated view placed in adParent. loadAd creates the API once and
 * requests a batch. showAd takes the next ad from the ads list through nextAd, fills the view,
 * reports an impression, wires click listeners chosen by the native config and then clears ready.
 * nextAd cycles through the list; after enough picks while no load is running, it clears ready and
 * requests the next batch. Clicks go through reportAdClicked, which informs the API before the
 * listener.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.appnextsdk.API.Native;
import com.dorvalia.one.R;
import com.dorvalia.one.ads.model.AdData;

import java.util.List;

final public class AppnextNativeAd extends AbstractNativeAd {
	
	private static AppnextNativeAd instance = new AppnextNativeAd();
	
	/**
	 * The ad currently displayed; showAd replaces it on every show.
	 */
	AppnextAd ad;
	private AppnextAPI api;
	private AppnextAdRequest adRequest;
	/**
	 * Not assigned in this class; nextAd reads whatever list has been stored here.
	 */
	List<AppnextAd> ads;
	/**
	 * Batch size of each request, and the number of picks after which nextAd asks for a new batch.
	 */
	private final int maxCount = 5;
	/**
	 * Set when a request is sent; nextAd only requests another batch while it is false.
	 */
	boolean loading;
	
	private ViewGroup container;
	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private TextView ctaView;
	private ImageView mediaView;
	
	public static AppnextNativeAd getInstance() {
		return instance;
	}
	
    private AppnextListener createListener() {
        return new NativeApiListener(this);
    }

    private AppnextNativeAd(){  
    	try {
    		// Constructing a Native here serves only to read getVID for the log; any exception is
    		// logged and swallowed, so creating the singleton cannot fail.
    		String version = new Native(AppContext.context, "").getVID();
    		AdLog.log("appnext", "interstitial", null, "=========APPNEXT Version=======" + version);
    	} catch (Exception e) {
    		AdLog.error(e);
    	}
    }
    
    /**
     * With no native config, only the container opens the ad. Otherwise the container first gets
     * the default listener and the mode adds more: 1 the call-to-action; 2 media and
     * call-to-action; 3 icon and call-to-action; 4 media, icon and call-to-action; 5 those plus
     * title and description. An unknown mode keeps only the default container listener.
     */
    private void bindClicks() {
    	NativeAdConfig nc = AdConfigManager.getInstance().getNativeConfig();
    	if(nc == null) {
    		bindContainerClick();
    	} else {
    		container.setOnClickListener(new NativeDefaultClickListener(this));
			// the configured mode decides which views open the ad
			switch (nc.get("appnext", "native")) {
			case 0:
				
				// Replaces the default container listener set just above, since a view holds one
				// click listener.
				bindContainerClick();
				break;
			case 1:
				
				bindCtaClick();
				break;
			case 2:
				
				bindMediaClick();
				bindCtaClick();
				break;
			case 3:
				
				bindIconClick();
				bindCtaClick();
				break;
			case 4:
				
				bindMediaClick();
				bindIconClick();
				bindCtaClick();
				break;
			case 5:
				bindMediaClick();
				bindIconClick();
				bindTitleClick();
				bindDescClick();
				bindCtaClick();
				break;
			default:
				break;
			}
    		
    	}
    }
    
    private void bindDescClick() {
    	descView.setOnClickListener(new NativeDescClickListener(this));
    }
    
    private void bindTitleClick() {
    	titleView.setOnClickListener(new NativeTitleClickListener(this));
    }
    
    private void bindMediaClick() {
    	mediaView.setOnClickListener(new NativeMediaClickListener(this));
    }
    
    private void bindIconClick() {
    	iconView.setOnClickListener(new NativeIconClickListener(this));
    }
    
    private void bindCtaClick() {
    	ctaView.setOnClickListener(new NativeCtaClickListener(this));
    }
    
    private void bindContainerClick() {
    	container.setOnClickListener(new NativeContainerClickListener(this));
    }
    
    /**
     * The API is told first; if it throws, the listener gets an error instead of the click.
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
        // Tested after super.loadAd, so loadAd(null) from nextAd goes ahead as long as adData was
        // set by an earlier call.
        if (this.adData == null) {
            listener.onAdError(new AdData(getAdType(), "native"), "id is null!", null);
            return;
        }
        if (!canLoad()) {
        	return;
        }
        try {
        	// The API and its listener are created once; later calls only send a new request.
        	if (api == null) {
            	api = new AppnextAPI(AppContext.context, this.adData.adId);
            	api.setAdListener(createListener());
            	listener.onAdInit(this.adData, this.adData.adId);
        	}
	        // A fresh request is built for each load, each asking for maxCount ads.
	        adRequest = new AppnextAdRequest();
	        adRequest.setCount(maxCount);
            listener.onAdStartLoad(this.adData);
	        loading = true;
	        api.loadAds(adRequest);
        } catch (Exception e) {
            listener.onAdError(this.adData, "loadAd error!", e);
        }
    }
    
	@Override
	public void showAd(String page) {
		try {
			// The page is recorded even when no ad is available and nothing is shown.
			adData.page = page;
        	ad = nextAd();
            if (ad != null) {
            	//bind 几个内容
            	LayoutInflater inflater = (LayoutInflater) AppContext.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			// A new container is inflated for each show, so the bind methods below always
    			// target views of the ad now displayed.
    			container = (ViewGroup) inflater.inflate(R.layout.gameone_native_2, null);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(adWidth, adHeight);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(rlp);
    	        iconView = (ImageView)container.findViewById(R.id.gameone_nativeAdIcon);
    	        mediaView = (ImageView)container.findViewById(R.id.gameone_nativeAdMedia);
    	        titleView = (TextView)container.findViewById(R.id.gameone_nativeAdTitle);
    	        descView = (TextView)container.findViewById(R.id.gameone_nativeAdDesc);
    	        ctaView = (TextView)container.findViewById(R.id.gameone_nativeAdCallToAction);
    	        
            	String title = ad.getAdTitle();
            	String desc = ad.getAdDescription();
            	String wideImage = ad.getWideImageURL();
            	String image = ad.getImageURL();
            	String cta = ad.getButtonText();
		        
        		titleView.setText(title);
        		descView.setText(desc);
        		ctaView.setText(cta);
        		ImageLoader.getInstance().load(image, iconView);
        		ImageLoader.getInstance().load(wideImage, mediaView);
        		
                // The impression is reported before the click listeners are bound and before the
                // view is attached.
                reportImpression(ad);
                bindClicks();

            	// Without adParent, the view is built and the impression reported, but nothing is
            	// attached.
            	if(adParent != null) {
                    adParent.removeAllViews();
                	adParent.addView(container);
            	}
        		// ready is cleared after every show that had an ad, so isReady stays false until
        		// something sets it again.
        		ready = false;
            }
		} catch (Exception e) {
            listener.onAdError(this.adData, "bindView error!", e);
		}
	}

    public void reportImpression(AppnextAd ad) {
		try {
			api.adImpression(ad);
			listener.onAdShow(this.adData);
		} catch (Exception e) {
            listener.onAdError(this.adData, "adImpression error!", e);
        }
    }

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public String getAdType() {
		return "appnext";
	}

	int adIndex = 0;
	public AppnextAd nextAd() {
		AppnextAd ad = null;
        if (ads == null || ads.size() == 0) {
            return null;
        }
        
	    // With three ads, adIndex 0, 1 and 2 pick those ads, and adIndex 3 and 4 fall back to the
	    // first; the fifth pick raises adIndex to 5, which reaches maxCount.
	    ad = ads.get(adIndex < ads.size() ? adIndex : 0);
        if (ad == null) {
            return null;
        } 
        
        adIndex++;
        // After maxCount picks with loading false, ready is cleared and another load is requested.
        if (adIndex >= maxCount && !loading) {
            ready = false;
            loadAd(null);
        }

        return ad;
	}
}
