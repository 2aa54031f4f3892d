/*
 * Wraps one ExitAd. Construction attaches a listener that forwards the exit ad's dismiss and click
 * to the AdListener2 set later, then starts the exit ad. Events that arrive before setListener are
 * dropped.
 */
package app.ads;

/**
 * Interstitial Manager
 *
 */
public class InterstitialManager {
	private static InterstitialManager instance = new InterstitialManager();
	private ExitAd exitAd = new ExitAd();
	AdListener2 listener;
    public static boolean isShowing;
	
	/**
	 * init ExitAd
	 */
	public InterstitialManager(){
		init();
	}
	
	public static InterstitialManager getInstance() {
		return instance;
	}
	
	public void setListener(AdListener2 listener) {
		this.listener = listener;
	}
	
	public void show() {
		// Any exception from showExit is logged, not thrown.
		try {
			if (exitAd != null) {
				exitAd.showExit();
			}
		} catch (Exception e) {
			AdLog.error("Interstitial show e", e);
		}
	}
	
	public void init() {
		exitAd.setListener(new ExitAd.ExitAdListener() {
			@Override
			public void onExitAdDismiss() {
				if (listener != null) {
					listener.onAdClose();
				}
			}
			@Override
			public void onExitAdClick() {
				if (listener != null) {
					listener.onAdClick();
				}
			}
		});
		exitAd.start(AppContext.context);
	}
}
