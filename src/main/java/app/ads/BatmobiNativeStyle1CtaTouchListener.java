/*
 * Hands each touch to BatmobiNativeAd.dim, with the touched view itself as the one to dim, and
 * returns dim's answer as whether the touch is consumed.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 1: the call to action dims itself; the view opens the ad on a click.
 */
class BatmobiNativeStyle1CtaTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle1CtaTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(v, event, v);
	}
}
