package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 4: pressing the call to action dims media and icon; the touch goes on to the ad's click.
 */
class BatmobiNativeStyle4CtaTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle4CtaTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(event, owner.mediaView, owner.iconView);
	}
}
