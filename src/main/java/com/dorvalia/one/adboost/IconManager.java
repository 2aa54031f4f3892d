/*
 * Keeps at most one icon view. showIcon removes the old one, creates an IconAdView on the
 * activity's content view at the given size and left/top offset, and starts its refresh. The
 * lifecycle methods act on it only when getActivity matches.
 */
package com.dorvalia.one.adboost;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.ClickCallback;
import app.ads.IconAdListener;

/**
 * The one floating icon: placed over the activity's content at the game's rect, refreshed while
 * the activity runs, and its clicks handed to the game's listener.
 */
public class IconManager {
	private static final IconManager instance = new IconManager();
	public ClickCallback adListener;
	private IconAdView iconView;

	public static IconManager getInstance() {
		return instance;
	}

	public void showIcon(Activity activity, int width, int height, int x, int y, ClickCallback listener) {
		// Replaces rather than stacks: any earlier icon is stopped and detached first.
		hideIcon();
		adListener = listener;
		iconView = new IconAdView(activity);
		iconView.setAdListener(new IconAdListener(this));
		// Top-left gravity makes x and y pixel offsets from the content's top-left corner; for
		// example, x 20 and y 40 put the icon 20 px right and 40 px down.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		params.leftMargin = x;
		params.topMargin = y;
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(iconView, params);
		iconView.start();
	}

	public void hideIcon() {
		if (iconView != null) {
			iconView.stop();
			((ViewGroup) iconView.getParent()).removeView(iconView);
			iconView = null;
		}
	}

	/** Stops or restarts the refresh, as the icon's activity pauses and resumes. */
	void setRefreshing(boolean refreshing) {
		if (iconView != null) {
			if (refreshing) {
				iconView.start();
			} else {
				iconView.stop();
			}
		}
	}

	/** The activity that holds the icon, or null. */
	Activity getActivity() {
		// The cast holds because showIcon always builds the view with an Activity as its context.
		return iconView == null ? null : (Activity) iconView.getContext();
	}
}
