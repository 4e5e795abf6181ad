/*
 * Draws a 270-degree gauge that is open at the bottom: a track, a fill for currentValues over
 * maxValues, and the raw count in the middle. Each setter stores its value and invalidates.
 * Stroke, margins and text size are raw pixels, not scaled by density.
 */
package com.obvivex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The step dashboard: an arc filled by currentValues of maxValues, the count in its middle. */
public class StepProgressView extends View {
    private int maxValues = 1;
    private int currentValues = 0;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(24f);
        track.setColor(0xFFDDDDDD);
        fill.set(track);
        fill.setColor(0xFF10B1AB);
        text.setTextSize(56f);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(0xFF222222);
    }

    public int getMaxValues() { return maxValues; }

    public void setMaxValues(int value) { maxValues = value; invalidate(); }

    public int getCurrentValues() { return currentValues; }

    public void setCurrentValues(int value) { currentValues = value; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the largest square that fits, less 24 px, so the 24-px stroke centred on the
        // oval gets 12 px of margin on each side.
        float size = Math.min(getWidth(), getHeight()) - 24f;
        RectF box = new RectF((getWidth() - size) / 2, 12f, (getWidth() + size) / 2, 12f + size);
        canvas.drawArc(box, 135f, 270f, false, track);
        // The current value is capped at the max, and the divisor is at least 1, so the fill never
        // outruns the track and a zero max cannot divide by zero. For example, 3 of 4 sweeps 202.5
        // degrees.
        canvas.drawArc(box, 135f, 270f * Math.min(currentValues, maxValues) / Math.max(maxValues, 1), false, fill);
        // The text baseline sits on the box centre, so the digits draw above the centre line.
        canvas.drawText(String.valueOf(currentValues), getWidth() / 2f, box.centerY(), text);
    }
}
