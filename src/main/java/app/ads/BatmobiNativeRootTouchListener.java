package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the root layout for every touch style but 0: a release on the root itself is taken here,
 * so only the views of the style open the ad.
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
		return event.getAction() == MotionEvent.ACTION_UP;
	}
}
