/*
 * Paints a white-to-pure-hue horizontal gradient multiplied by a white-to-black vertical one, so
 * each point shows one saturation/value pair of the current hue, and circles the chosen pair. hsv
 * holds hue, saturation and value. setHue changes only the paint, while setSV and touches also
 * report the resulting colour to the listener.
 */
package com.cylenix.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The saturation (left to right) and value (bottom to top) of one hue.
 * It hands its listener the colour at the chosen point.
 */
public class SVBox extends View {
	private Paint paint = new Paint();
	private Paint marker = new Paint();
	private OnSVChangeListener listener;
	/**
	 * Starts at hue 0 with full saturation and value.
	 */
	private float[] hsv = { 0, 1, 1 };

	public SVBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		marker.setColor(Color.WHITE);
		marker.setStyle(Paint.Style.STROKE);
		marker.setStrokeWidth(3);
	}

	public void setOnSVChangeListener(OnSVChangeListener listener) {
		this.listener = listener;
	}

	public void setHue(float hue) {
		hsv[0] = hue;
		// Does not notify the listener; ColorPicker reads getColor itself after a hue change.
		updateShader();
		invalidate();
	}

	public void setSV(float saturation, float value) {
		hsv[1] = saturation;
		hsv[2] = value;
		invalidate();
		listener.onSVChanged(getColor(), false);
	}

	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	private void updateShader() {
		// Before layout the width is 0, so the shader is left for onSizeChanged to build.
		if (getWidth() == 0) {
			return;
		}
		Shader saturation = new LinearGradient(0, 0, getWidth(), 0, Color.WHITE,
				Color.HSVToColor(new float[] { hsv[0], 1, 1 }), Shader.TileMode.CLAMP);
		Shader value = new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		// With MULTIPLY the top row shows the saturation gradient unchanged and the bottom row is
		// black; a mid-height point at full saturation shows the hue at about half brightness.
		paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		updateShader();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		// Saturation 0.5 and value 1 on a 200 by 200 box put the marker at (100, 0).
		canvas.drawCircle(hsv[1] * getWidth(), (1 - hsv[2]) * getHeight(), 8, marker);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamped so drags outside the box stay within 0..1; y is flipped so the top edge is value
		// 1.
		hsv[1] = Math.max(0, Math.min(1, event.getX() / getWidth()));
		hsv[2] = Math.max(0, Math.min(1, 1 - event.getY() / getHeight()));
		invalidate();
		listener.onSVChanged(getColor(), true);
		return true;
	}
}
