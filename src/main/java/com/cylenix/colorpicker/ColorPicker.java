/*
 * Builds an ARGB colour dialog in which a hue bar, a saturation/value box, an alpha seek bar and
 * up to five preset buttons all write one shared colour field. Hue changes are pushed into the
 * box, which supplies the RGB part, while the seek bar supplies the alpha byte. Every change goes
 * through pick, which also repaints the preview, and the OK button hands the current colour to the
 * listener.
 */
package com.cylenix.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;

/**
 * A dialog to pick an ARGB colour: hue bar, saturation/value box, alpha bar
 * and preset buttons. OK hands the colour to the OnColorSelectedListener.
 */
public class ColorPicker implements OnHueChangeListener, OnSVChangeListener {
	/**
	 * Matched by index to presetColors; buttons beyond the list's size are left untouched.
	 */
	private static final int[] PRESET_BUTTONS = { R.id.presetButton_1, R.id.presetButton_2,
			R.id.presetButton_3, R.id.presetButton_4, R.id.presetButton_5 };

	private Dialog dialog;
	private HueBar hueBar;
	private SVBox svBox;
	private SeekBar alphaSeekBar;
	private View previewBox;
	/**
	 * Current ARGB colour, written only through pick and reported on OK.
	 */
	private int color;

	public ColorPicker(Context context, int initialColor, final OnColorSelectedListener listener,
			ArrayList<Integer> presetColors) {
		View view = LayoutInflater.from(context).inflate(R.layout.color_picker, null);
		// Keeps showing the starting colour while previewBox follows edits.
		view.findViewById(R.id.oldColorBox).setBackgroundColor(initialColor);
		previewBox = view.findViewById(R.id.previewBox);
		hueBar = (HueBar) view.findViewById(R.id.HueBar);
		hueBar.setOnHueChangeListener(this);
		svBox = (SVBox) view.findViewById(R.id.SVBox);
		svBox.setOnSVChangeListener(this);
		alphaSeekBar = (SeekBar) view.findViewById(R.id.alphaSeekBar);
		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Replaces only the alpha byte: progress 128 with colour 0xFF336699 gives
				// 0x80336699.
				pick((progress << 24) | (color & 0xFFFFFF));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Stops at whichever runs out first, the button ids or the preset colours.
		for (int i = 0; i < PRESET_BUTTONS.length && i < presetColors.size(); i++) {
			// Copied to a final local so each click handler keeps its own colour.
			final int presetColor = presetColors.get(i);
			View button = view.findViewById(PRESET_BUTTONS[i]);
			button.setBackgroundColor(presetColor);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setColor(presetColor);
				}
			});
		}
		// Must run after both listeners are attached, because setHue and setSV call them back and
		// would fail on a null listener.
		setColor(initialColor);

		dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.dialogTitle)
				.setView(view)
				.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onSelected(color);
					}
				})
				.setNegativeButton(R.string.negative, null)
				.create();
	}

	public Dialog getDialog() {
		return dialog;
	}

	/** Sets the picked colour and moves the hue bar, the box and the alpha bar to it. */
	private void setColor(int newColor) {
		pick(newColor);
		float[] hsv = new float[3];
		Color.colorToHSV(newColor, hsv);
		// Hue is truncated to whole degrees, so 210.7 becomes 210. The callbacks triggered here
		// carry fromUser false and leave color alone, so the exact colour stored by pick survives.
		hueBar.setHue((int) hsv[0]);
		svBox.setSV(hsv[1], hsv[2]);
		alphaSeekBar.setProgress(Color.alpha(newColor));
	}

	private void pick(int newColor) {
		color = newColor;
		previewBox.setBackgroundColor(newColor);
	}

	@Override
	public void onHueChanged(int progress, boolean fromUser) {
		svBox.setHue(progress);
		if (fromUser) {
			// Keeps the current alpha and takes RGB from the box, which now shows the new hue at
			// its old saturation and value.
			pick((color & 0xFF000000) | (svBox.getColor() & 0xFFFFFF));
		}
	}

	@Override
	public void onSVChanged(int progress, boolean fromUser) {
		if (fromUser) {
			// progress is a full ARGB int from SVBox.getColor; its alpha byte is dropped in favour
			// of the current one.
			pick((color & 0xFF000000) | (progress & 0xFFFFFF));
		}
	}
}
