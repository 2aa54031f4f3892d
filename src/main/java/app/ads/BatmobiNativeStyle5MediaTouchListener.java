/*
 * Gives each touch to BatmobiNativeAd.dim with the owner's adLayout, read when the touch arrives,
 * as the target; whatever dim returns says whether the touch is consumed.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Native touch style 5: pressing the media dims the whole ad; the view opens the ad on a click.
 */
class BatmobiNativeStyle5MediaTouchListener implements View.OnTouchListener
{
	final BatmobiNativeAd owner;

	BatmobiNativeStyle5MediaTouchListener(BatmobiNativeAd owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return BatmobiNativeAd.dim(v, event, owner.adLayout);
	}
}
