/*
 * Passes an icon ad's click on to the IconManager's adListener when one is set, and ignores load
 * and error events.
 */
package app.ads;

import com.dorvalia.one.adboost.IconManager;

public class IconAdListener extends AdEventListener {
	final IconManager manager;
	public IconAdListener(IconManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void onAdClicked() {
		if(manager.adListener != null) {
			manager.adListener.onIconClick();
		}
	}

	@Override
	public void onAdLoaded() {
	
	}

	@Override
	public void onAdError(String message) {
	
	}

}
