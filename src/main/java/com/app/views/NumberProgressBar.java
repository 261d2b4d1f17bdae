package com.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar (0 to 100) with its percentage written at its end.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ProgressChangeListener listener;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressBarListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Clamped before storing and notifying, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        if (listener != null) {
            // Called on every set, even when the progress did not change.
            listener.onProgressChange(this.progress, MAX);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        // Bar takes 85% of the width; the rest holds the percentage text.
        float end = getWidth() * 0.85f;
        paint.setStrokeWidth(getHeight() / 4f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, mid, end, mid, paint);
        paint.setColor(Color.rgb(33, 212, 190));
        // Filled length, e.g. width 1000 and progress 40 give 850 * 40 / 100 = 340.
        canvas.drawLine(0, mid, end * progress / MAX, mid, paint);
        paint.setTextSize(getHeight() * 0.6f);
        canvas.drawText(progress + "%", end + 8, mid + getHeight() * 0.2f, paint);
    }
}
