/*
 * Exercises the lock screen: when it is launched, what it shows from preferences, and how it
 * unlocks by fling or PIN. Each test writes the preferences it depends on through Screens.prefs()
 * before building the activity. Touch and key events are dispatched straight to the activity, and
 * Screens.idle() runs main-looper work before results are checked.
 */
package com.welrorel.vale.lscen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	/**
	 * The test application, used to send broadcasts and to read which activities and services were
	 * started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Broadcasts the action and runs the main looper so receivers handle it. Returns the next
	 * activity started since then, or null when none was.
	 */
	private Intent startedAfter(String action) {
		app.sendBroadcast(new Intent(action));
		Screens.idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static ShowLockActivity lockScreen() {
		return Robolectric.buildActivity(ShowLockActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int color(Activity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	/**
	 * Sends a down, a midway move and an up along y = 10 within 20 ms; fromX below toX makes a
	 * rightward fling.
	 */
	private static void fling(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	@Test
	public void screenOffAndBootShowTheLockScreenOnlyWhenEnabled() {
		// With CHK_ENABLE at 1, MainActivity's setup starts MyService; that start intent is then
		// reused to create the service directly.
		Screens.prefs().edit().putInt("CHK_ENABLE", 1).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent service = shadowOf(app).getNextStartedService();
		// The asserts below expect screen-off and boot broadcasts to launch ShowLockActivity only
		// while this service is created.
		ServiceController<MyService> running = Robolectric.buildService(MyService.class, service).create();

		assertEquals(ShowLockActivity.class.getName(), startedAfter(Intent.ACTION_SCREEN_OFF).getComponent().getClassName());
		assertEquals(ShowLockActivity.class.getName(), startedAfter(Intent.ACTION_BOOT_COMPLETED).getComponent().getClassName());

		running.destroy();
		assertNull(startedAfter(Intent.ACTION_SCREEN_OFF));

		// A fresh service with the switch stored as 0 shows that the preference decides, not just
		// whether the service runs.
		Robolectric.buildService(MyService.class, service).create();
		Screens.prefs().edit().putInt("CHK_ENABLE", 0).commit();
		assertNull(startedAfter(Intent.ACTION_SCREEN_OFF));
		assertNull(startedAfter(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void showsTimeDateAndNameInTheChosenLook() {
		// Name, colours and the bg_3 theme are stored before the lock screen is built so it picks
		// them up.
		Screens.prefs().edit().putString("SET_NAME", "Ann").putInt("SET_NAME_COLOR", Color.RED)
				.putInt("SET_DATE_COLOR", Color.GREEN).putInt("CHK_THEME", R.drawable.bg_3).commit();
		ShowLockActivity lock = lockScreen();
		assertEquals("Ann", text(lock, R.id.txtScName));
		assertEquals(Color.RED, ((TextView) lock.findViewById(R.id.txtScName)).getCurrentTextColor());
		assertTrue(lock.findViewById(R.id.txtScName).isShown());
		// bg_3 is a colour drawable, so its colour is compared with the root layout's background
		// colour.
		assertEquals(((ColorDrawable) lock.getResources().getDrawable(R.drawable.bg_3)).getColor(),
				color(lock, R.id.relativeLayout));

		Calendar now = Calendar.getInstance();
		// doWork refreshes the date and time; the idle runs the main looper before the views are
		// read.
		lock.doWork();
		Screens.idle();
		assertEquals(new SimpleDateFormat("EEE, d MMM, yyyy").format(new Date()), text(lock, R.id.txtScDate));
		assertEquals(Color.GREEN, ((TextView) lock.findViewById(R.id.txtScDate)).getCurrentTextColor());
		// Calendar.HOUR runs 0 to 11, so hour 0 appears as 12 in the 12-hour format; 00:30 reads
		// 12:30.
		int hour12 = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
		assertTrue(text(lock, R.id.txtScTime).matches(String.format("%02d:\\d\\d", hour12)));
		assertEquals(now.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM", text(lock, R.id.txtScTimeAm));

		// SET_TIME_FORMATE 1 switches to 24-hour text, where the AM/PM view holds a one- or
		// two-digit number instead. CHK_ENABLE_NAME 0 hides the name on the next build.
		Screens.prefs().edit().putInt("SET_TIME_FORMATE", 1).putInt("CHK_ENABLE_NAME", 0).commit();
		lock.doWork();
		Screens.idle();
		assertTrue(text(lock, R.id.txtScTime).matches(now.get(Calendar.HOUR_OF_DAY) + ":\\d{1,2}"));
		assertTrue(text(lock, R.id.txtScTimeAm).matches(" \\d{1,2}"));
		assertEquals(View.GONE, lockScreen().findViewById(R.id.txtScName).getVisibility());
	}

	@Test
	public void withoutPinARightFlingUnlocks() throws Exception {
		// No PIN preferences are written here, so the lock has no password.
		ActivityController<ShowLockActivity> shown = Robolectric.buildActivity(ShowLockActivity.class).setup();
		ShowLockActivity lock = shown.get();
		fling(lock, 20, 300);
		assertTrue(lock.isFinishing());
		shown.destroy();
		// myThread has to end once the activity is destroyed; join waits up to 5 seconds for it.
		lock.myThread.join(5000);
		assertFalse(lock.myThread.isAlive());
	}

	@Test
	public void withPinTheRightKeysUnlock() {
		Screens.prefs().edit().putInt("CHK_ENABLE_PWD", 1).putString("SET_PASSWORD", "2580").commit();
		ShowLockActivity lock = lockScreen();
		ViewFlipper flipper = (ViewFlipper) lock.findViewById(R.id.flipper);
		// With a PIN, the flipper starts on child 0 and a right fling leaves it there. A left
		// fling moves to child 1, and a right fling then shows the PIN pad.
		fling(lock, 20, 300);
		assertEquals(0, flipper.getDisplayedChild());
		fling(lock, 300, 20);
		assertEquals(1, flipper.getDisplayedChild());
		fling(lock, 20, 300);
		assertTrue(lock.findViewById(R.id.linPwdMain).isShown());

		// Back is swallowed while the PIN pad is up.
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(lock.isFinishing());

		// password_dot2 marks an empty slot and password_dot1 a filled one.
		int unset = ((ColorDrawable) lock.getResources().getDrawable(R.drawable.password_dot2)).getColor();
		lock.findViewById(R.id.txt1).performClick();
		assertEquals(((ColorDrawable) lock.getResources().getDrawable(R.drawable.password_dot1)).getColor(), color(lock, R.id.dot1));
		// Three more presses make four wrong digits. After that every dot is empty again and the
		// screen stays open.
		for (int i = 0; i < 3; i++) {
			lock.findViewById(R.id.txt1).performClick();
		}
		assertFalse(lock.isFinishing());
		for (int dot : new int[] { R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4 }) {
			assertEquals(unset, color(lock, dot));
		}

		// Entering the stored 2580 finishes the activity.
		for (int key : new int[] { R.id.txt2, R.id.txt5, R.id.txt8, R.id.txt0 }) {
			lock.findViewById(key).performClick();
		}
		assertTrue(lock.isFinishing());
	}
}
