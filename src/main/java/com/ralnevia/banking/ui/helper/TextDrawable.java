/*
 * Draws one line of black anti-aliased text as a Drawable. Its intrinsic size is the measured text
 * width by the font's ascent-to-descent height, and the bounds start at that size.
 */
package com.ralnevia.banking.ui.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a short text (a dialling code) at the given text size, e.g. beside a field.
 */
public class TextDrawable extends Drawable {

	private final String text;
	private final Paint paint;

	public TextDrawable(String text, float textSize) {
		this.text = text;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.LEFT);
		setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Centres the text vertically; ascent is negative, so ascent -30, descent 8 and centre 20
		// give a baseline of 20 - (-22)/2 = 31.
		float baseline = bounds.centerY() - (metrics.ascent + metrics.descent) / 2;
		canvas.drawText(text, bounds.left, baseline, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) Math.ceil(paint.measureText(text));
	}

	@Override
	public int getIntrinsicHeight() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Translucent, as only the glyph pixels are painted.
		return PixelFormat.TRANSLUCENT;
	}
}
