package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 4: pressing the icon dims the media; the touch goes on to the ad's click.
 */
class BatmobiNativeStyle4IconTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle4IconTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(event, owner.mediaView);
	}
}
