/*
 * Opens each settings screen from its MainActivity row and checks what its controls store in
 * default preferences. It covers a background tile, the PIN switch and password, the name and its
 * switch, the time format, and three colours. Refusals are read from the latest toast, and colour
 * choices from the latest dialog.
 */
package com.welrorel.vale.lscen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void aBackgroundTileIsStoredAndCloses() {
		Backgrounds backgrounds = Screens.openFromMain(R.id.relSetBacks, Backgrounds.class);
		// Tapping the fourth tile stores the bg_4 resource id under CHK_THEME and closes the
		// screen.
		backgrounds.findViewById(R.id.backs4).performClick();
		assertEquals(R.drawable.bg_4, Screens.prefs().getInt("CHK_THEME", 0));
		assertTrue(backgrounds.isFinishing());
	}

	@Test
	public void pinSwitchAndPasswordChecks() {
		SetPasswordActivity screen = Screens.openFromMain(R.id.relSetPasswords, SetPasswordActivity.class);
		// Each click flips CHK_ENABLE_PWD; the opposite defaults in getInt catch a click that
		// writes nothing.
		screen.findViewById(R.id.relSetPwdEn).performClick();
		assertEquals(1, Screens.prefs().getInt("CHK_ENABLE_PWD", 0));
		screen.findViewById(R.id.relSetPwdEn).performClick();
		assertEquals(0, Screens.prefs().getInt("CHK_ENABLE_PWD", 1));

		EditText pass = (EditText) screen.findViewById(R.id.editPass);
		EditText confirm = (EditText) screen.findViewById(R.id.editConPass);
		// Each row is a password, a confirmation and the expected toast: a three-digit PIN, an
		// empty confirmation and a mismatch. All of them are refused without storing a password.
		String[][] refused = { { "123", "123", "Please enter valid password" },
				{ "1234", "", "Please enter Confirm password" },
				{ "1234", "4321", "Password Not Match" } };
		for (String[] attempt : refused) {
			pass.setText(attempt[0]);
			confirm.setText(attempt[1]);
			screen.findViewById(R.id.btnDonePass).performClick();
			assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
			assertNull(Screens.prefs().getString("SET_PASSWORD", null));
		}

		// The last attempt left "1234" in the first field, so filling the confirmation makes a
		// match. Saving then clears the first field.
		confirm.setText("1234");
		screen.findViewById(R.id.btnDonePass).performClick();
		assertEquals("1234", Screens.prefs().getString("SET_PASSWORD", null));
		assertEquals("", pass.getText().toString());

		pass.setText("5");
		confirm.setText("6");
		// Reset empties both fields whatever they held.
		screen.findViewById(R.id.btnResetPass).performClick();
		assertEquals("", pass.getText().toString() + confirm.getText());
	}

	@Test
	public void nameSwitchTimeFormatAndColours() {
		GeneralSettingActivity screen = Screens.openFromMain(R.id.relSetName, GeneralSettingActivity.class);
		EditText name = (EditText) screen.findViewById(R.id.editSetName);
		name.setText("Ann");
		screen.findViewById(R.id.btnSetName).performClick();
		assertEquals("Ann", Screens.prefs().getString("SET_NAME", null));
		assertEquals("", name.getText().toString());

		screen.findViewById(R.id.relSetNameEn).performClick();
		// The default 1 in the read makes this fail if the click wrote nothing.
		assertEquals(0, Screens.prefs().getInt("CHK_ENABLE_NAME", 1));

		((Spinner) screen.findViewById(R.id.spinner1)).setSelection(1);
		Screens.idle();
		assertEquals(1, Screens.prefs().getInt("SET_TIME_FORMATE", 0));

		// presetButton_3 picks this orange: alpha 255, red 222, green 100, blue 18.
		int orange = Color.argb(255, 222, 100, 18);
		int[] rows = { R.id.relSetNameColor, R.id.relSetDateColor, R.id.relSetTimeColor };
		String[] keys = { "SET_NAME_COLOR", "SET_DATE_COLOR", "SET_TIME_COLOR" };
		for (int i = 0; i < rows.length; i++) {
			screen.findViewById(rows[i]).performClick();
			AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(picker.isShowing());
			picker.findViewById(R.id.presetButton_3).performClick();
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Screens.idle();
			assertEquals(orange, Screens.prefs().getInt(keys[i], 0));
		}

		screen.findViewById(R.id.relSetNameColor).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.presetButton_1).performClick();
		// Cancel after choosing a different preset closes the picker and keeps the stored orange.
		picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(picker.isShowing());
		assertEquals(orange, Screens.prefs().getInt("SET_NAME_COLOR", 0));
	}
}
