/*
 * Gives each touch to BatmobiNativeAd.dim, targeting the owner's iconView as it is at touch time;
 * dim's return value decides whether the touch is consumed.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 3: pressing the call to action dims the icon; the view opens the ad on a click.
 */
class BatmobiNativeStyle3CtaTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle3CtaTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(v, event, owner.iconView);
	}
}
