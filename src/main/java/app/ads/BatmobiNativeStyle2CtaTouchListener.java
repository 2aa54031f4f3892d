/*
 * Passes each touch to BatmobiNativeAd.dim with the owner's mediaView, read at touch time, as the
 * target, and reports dim's result as whether the touch is consumed.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 2: pressing the call to action dims the media; the view opens the ad on a click.
 */
class BatmobiNativeStyle2CtaTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle2CtaTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(v, event, owner.mediaView);
	}
}
