/*
 * Starts the lock screen in response to screen and boot broadcasts, but only while CHK_ENABLE is
 * stored as 1. Screen-off and boot-completed both launch ShowLockActivity, and screen-on only
 * records state in the shared static wasScreenOn.
 */
package com.welrorel.vale.lscen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class lockScreenReeiver extends BroadcastReceiver {
	/**
	 * Static, so it is shared by every receiver instance in the process and reflects the last
	 * screen-on or screen-off broadcast seen.
	 */
	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		if(sharedPrefs.getInt("CHK_ENABLE", 0)==1){
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) { 
				wasScreenOn = false;
				Intent lockIntent = new Intent(context, ShowLockActivity.class);
				// NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
				// removes any activities above an existing lock screen in that task.
				lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(lockIntent);
			} else if ((intent.getAction().equals(Intent.ACTION_SCREEN_ON))) {
				wasScreenOn = true;
				Intent lockIntent = new Intent(context, ShowLockActivity.class);
				lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} 
			else if ((intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))) {
				Intent lockIntent = new Intent(context, ShowLockActivity.class);
				lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(lockIntent);
			}
		}
		}
}
