/*
 * While it runs, this service listens for screen on and off broadcasts through a receiver
 * registered in onCreate and removed in onDestroy. Binding is not supported, since onBind returns
 * null.
 */
package com.welrorel.vale.lscen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class MyService extends Service {
	/**
	 * Kept so onDestroy unregisters the same instance.
	 */
	BroadcastReceiver mReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// screen on/off are only sent to receivers registered at run time
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new lockScreenReeiver();
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}
