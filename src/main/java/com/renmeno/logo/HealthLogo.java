/*
 * Shows the health notice layout for three seconds, or until the first touch, then starts the
 * activity named under meta-data key EGAME_LAUNCH_NEXT_ACTIVITY and finishes. A delayed message
 * and a touch message share what SEND_ID, and handling either one removes the others, so stopLogo
 * runs once.
 */
package com.renmeno.logo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.piggy.rescue.boom.piggies.free.R;

public class HealthLogo extends Activity {
	public static final int SEND_ID = 1;
	public static final int LOGO_TIME = 3 * 1000;
	/**
	 * Bound to the main thread's looper because it is created during activity construction.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Example: a touch at 2 s starts the next screen, and the pending 3 s message is
			// removed.
			if (msg.what == SEND_ID) {
				stopLogo();
				// 移除所有对主线程消息队列中的该 what 的Message
				removeMessages(msg.what);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// logo时长 3秒
		handler.sendEmptyMessageDelayed(SEND_ID, LOGO_TIME);

		setContentView(R.layout.healthlogo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a screen left before its 3 s (back) starts nothing later
		handler.removeMessages(SEND_ID);
		if (isFinishing()) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Consuming ACTION_DOWN ends the logo on the first press, without waiting for release.
			handler.sendEmptyMessage(SEND_ID);
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void stopLogo() {
		ActivityInfo actInfo = null;
		try {
			// 获取activity信息，这些配置参数可以在AndroidMainfest.xml中进行设置
			actInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Intent i = null;
		try {
			// Needs the activity's meta-data, loaded by the GET_META_DATA flag, to name a loadable
			// activity class.
			i = new Intent(this, Class.forName(actInfo.metaData.getString("EGAME_LAUNCH_NEXT_ACTIVITY")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		startActivity(i);
		this.finish();
	}
}
