/*
 * Returning true consumes each touch that no child took on the root layout, so the touch stops
 * there and never reaches the SDK-registered layout that contains it.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the root layout (inside the layout registered with the SDK) for every touch style but 0:
 * it takes every touch that none of the style's views took, so only those views open the ad, as
 * AppLovin's and Appnext's containers do.
 */
class BatmobiNativeRootTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeRootTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
