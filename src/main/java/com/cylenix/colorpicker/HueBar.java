/*
 * Draws a vertical rainbow with a white line at the chosen hue, and maps touches to a hue in
 * degrees. Touches and setHue both store the hue, redraw and notify the listener, which must be
 * set first; only touches pass fromUser true.
 */
package com.cylenix.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical bar of hues, 0 at the top to 359 at the bottom. */
public class HueBar extends View {
	/**
	 * Seven evenly spaced stops, with red at both ends so the bar wraps from 0 back to 360
	 * degrees.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.RED };
	private Paint paint = new Paint();
	private Paint marker = new Paint();
	private OnHueChangeListener listener;
	private int hue;

	public HueBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		marker.setColor(Color.WHITE);
		marker.setStrokeWidth(4);
	}

	public void setOnHueChangeListener(OnHueChangeListener listener) {
		this.listener = listener;
	}

	public void setHue(int hue) {
		this.hue = hue;
		invalidate();
		// fromUser false tells ColorPicker not to overwrite its colour.
		listener.onHueChanged(hue, false);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Rebuilt on resize because the gradient's end point is the view height.
		paint.setShader(new LinearGradient(0, 0, 0, h, HUES, null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		// Hue 180 on a 400-pixel bar draws the line at y = 200.
		float y = hue * getHeight() / 360f;
		canvas.drawLine(0, y, getWidth(), y, marker);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch at y 100 on a 400-pixel bar gives 100 * 360 / 400 = 90; drags past either end
		// clamp to 0..359.
		hue = Math.max(0, Math.min(359, (int) (event.getY() * 360 / getHeight())));
		invalidate();
		listener.onHueChanged(hue, true);
		return true;
	}
}
