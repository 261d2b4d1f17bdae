package com.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge of the magnetic field strength (0 to 300): an arc filled up to the value, and the value.
 */
public class NoiseboardView extends View {
    /**
     * Upper end of the gauge; a value at or above it fills the whole arc.
     */
    private static final float MAX = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public NoiseboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRealTimeValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getRealTimeValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 16f;
        // Both sides use the width, so the arc sits in a square; the inset keeps the stroke inside
        // the view.
        RectF arc = new RectF(stroke, stroke, getWidth() - stroke, getWidth() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 135, 270, false, paint);
        // Above 200 is red, 100 to 200 orange, below 100 teal; 100 and 200 themselves are orange.
        paint.setColor(value > 200 ? Color.RED : value >= 100 ? Color.rgb(242, 153, 74) : Color.rgb(33, 212, 190));
        // Sweep is clamped to 0..270 degrees; e.g. 150 gives 135, a negative value draws nothing.
        canvas.drawArc(arc, 135, 270 * Math.min(1, Math.max(0, value) / MAX), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getWidth() / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Cast truncates toward zero, so 149.9 shows 149.
        canvas.drawText(String.valueOf((int) value), getWidth() / 2f, getWidth() / 2f, paint);
    }
}
