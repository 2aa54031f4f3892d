/*
 * A self icon view that reloads its icon ad. The ad reports through the inherited bridge, and
 * start posts the RefreshTask on the shared handler, which stop cancels.
 */
package com.dorvalia.one.adboost;

import android.content.Context;
import android.os.Handler;

import com.dorvalia.one.R;

import app.ads.ActivityHolder;
import app.ads.IconAd;
import app.ads.RefreshTask;

/**
 * The floating icon: it loads the icon ad, and loads it again on each refresh while started.
 */
public class IconAdView extends AdView {
	public Handler handler = ActivityHolder.handler;
	public long refreshTime;
	private final IconAd iconAd = new IconAd();
	private final RefreshTask refreshTask = new RefreshTask(this);

	public IconAdView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.gameone_placeholder);
		iconAd.setListener(bridge);
	}

	@Override
	public void loadAd() {
		// Each load makes a new image view, so the last one goes first.
		removeAllViews();
		iconAd.load(getContext());
	}

	/** Loads now and then on every refresh interval. */
	public void start() {
		// Removing any pending task first means calling start again never leaves two queued copies
		// of the task.
		stop();
		handler.post(refreshTask);
	}

	public void stop() {
		handler.removeCallbacks(refreshTask);
	}
}
