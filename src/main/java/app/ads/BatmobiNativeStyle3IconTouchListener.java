/*
 * Hands each touch to BatmobiNativeAd.dim with the owner's mediaView, read at touch time, as the
 * target, and returns dim's answer as whether the touch is consumed.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 3: pressing the icon dims the media; the view opens the ad on a click.
 */
class BatmobiNativeStyle3IconTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle3IconTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(v, event, owner.mediaView);
	}
}
