/*
 * Gives each touch to BatmobiNativeAd.dim with the owner's iconView, read at touch time, as the
 * target; whether the touch is consumed is whatever dim returns.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 4: pressing the media dims the icon; the view opens the ad on a click.
 */
class BatmobiNativeStyle4MediaTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle4MediaTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(v, event, owner.iconView);
	}
}
