/*
 * Drives the ColorPicker dialog by touch under Robolectric. It checks that a hue, a saturation and
 * value point, and an alpha combine into the colour handed to the listener on OK. The dialog is
 * shown and the main looper idled before view sizes are used to place touches at fractions of each
 * view.
 */
package com.cylenix.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.welrorel.vale.lscen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
	/**
	 * Written by the listener and read after OK is pressed.
	 */
	private int selected;

	/**
	 * Sends a down and an up at the same point 10 ms apart, which the views take as a tap.
	 */
	private static void touch(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static int color(AlertDialog dialog, int id) {
		return ((ColorDrawable) dialog.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void hueBoxAndAlphaMakeTheColourThatOkHandsOn() {
		MainActivity context = Robolectric.buildActivity(MainActivity.class).setup().get();
		ColorPicker picker = new ColorPicker(context, Color.RED, new OnColorSelectedListener() {
			@Override
			public void onSelected(int selectedColor) {
				selected = selectedColor;
			}
		}, new ArrayList<Integer>());
		AlertDialog dialog = (AlertDialog) picker.getDialog();
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();

		View hueBar = dialog.findViewById(R.id.HueBar);
		touch(hueBar, 1, hueBar.getHeight() / 2f);
		View svBox = dialog.findViewById(R.id.SVBox);
		touch(svBox, svBox.getWidth() / 4f, svBox.getHeight() / 4f);
		((SeekBar) dialog.findViewById(R.id.alphaSeekBar)).setProgress(100);

		// Hue 180 comes from the touch halfway down the hue bar. Saturation 0.25 and value 0.75
		// come from the touch a quarter across and a quarter down the box. Alpha 100 comes from
		// the seek bar.
		int expected = Color.HSVToColor(100, new float[] { 180, 0.25f, 0.75f });
		// The old-colour box keeps the starting red while the preview follows the edits.
		assertEquals(Color.RED, color(dialog, R.id.oldColorBox));
		assertEquals(expected, color(dialog, R.id.previewBox));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles again so work from the OK click runs before selected is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(expected, selected);
	}
}
