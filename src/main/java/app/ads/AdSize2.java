/*
 * Ad dimensions held in density-independent units and converted to pixels on request. A width of
 * -1 passes through unchanged, and a height of -2 picks a height from the screen width.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize2 {
	public static final AdSize2 banner = new AdSize2(320, 50);
	public static final AdSize2 fullWidth = new AdSize2(-1, -2);
	public static final AdSize2 mediumRectangle = new AdSize2(320, 250);

	private final int width;
	private final int height;

	public AdSize2(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Turns the screen width into dp, picks 50, 60 or 90 dp by width band, and scales back to
	 * pixels; e.g. 1080 px at density 3.0 is 360 dp, so 50 dp, returning 150. Widths under 320 dp
	 * also get 50.
	 */
	private static int smartHeight(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
		int height;
		// 返回 pixel 尺寸
		if (width >= 320 && width < 468) {
			height = 50;
		} else if (width >= 468 && width < 728) {
			height = 60;
		} else if (width >= 728) {
			height = 90;
		} else {
			height = 50;
		}
		return (int) (height * displayMetrics.density);
	}

	public int getHeight(Context context) {
		// Any height other than -2 is scaled by ScreenUtils.density; banner at density 2 gives
		// 100.
		switch (height) {
		case -2:
			return smartHeight(context);
		default:
			return (int) (height * ScreenUtils.density(context));
		}
	}

	public int getWidth(Context context) {
		switch (width) {
		case -1:
			return -1;
		default:
			return (int) (width * ScreenUtils.density(context));
		}
	}
}
