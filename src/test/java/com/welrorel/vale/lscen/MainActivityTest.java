/*
 * Checks MainActivity's settings rows, how the enable row changes the stored switch and MyService,
 * and the dialog shown on back. Each test builds its own activity. Service and dialog state are
 * read through Robolectric shadows.
 */
package com.welrorel.vale.lscen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startsWithItsRows() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] rows = { R.id.relEnabled, R.id.relSetName, R.id.relSetPhotos, R.id.relSetBacks,
				R.id.relSetPasswords, R.id.relSetDate, R.id.relSetTime };
		for (int row : rows) {
			assertTrue(main.findViewById(row).isShown());
		}
	}

	@Test
	public void enableRowTogglesTheLockAndItsService() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains a stop that setup may have recorded, so the later getNextStoppedService sees only
		// the stop caused by the toggle.
		shadowOf(app).getNextStoppedService();

		// The first click stores 1 and starts MyService; the second stores 0 and stops it. The
		// opposite defaults in each getInt make an assert fail if the key was never written.
		main.findViewById(R.id.relEnabled).performClick();
		assertEquals(1, Screens.prefs().getInt("CHK_ENABLE", 0));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		main.findViewById(R.id.relEnabled).performClick();
		assertEquals(0, Screens.prefs().getInt("CHK_ENABLE", 1));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void backOpensTheLeaveDialog() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each link in the leave dialog opens its address with ACTION_VIEW. The dialog is reopened
		// for every link because following one leaves the previous dialog behind.
		int[] links = { R.id.cadbtnMore, R.id.imgAd1, R.id.imgAd2 };
		String[] urls = { "https://play.google.com/store/apps/developer?id=Sample+Developer", KjlUtil.Ad_id_1, KjlUtil.Ad_id_2 };
		for (int i = 0; i < links.length; i++) {
			main.onBackPressed();
			ShadowDialog.getLatestDialog().findViewById(links[i]).performClick();
			Intent view = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(urls[i], view.getDataString());
		}

		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No only closes the dialog and keeps the activity; Yes below finishes it.
		dialog.findViewById(R.id.cadbtnNo).performClick();
		Screens.idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.cadbtnYes).performClick();
		assertTrue(main.isFinishing());
	}
}
