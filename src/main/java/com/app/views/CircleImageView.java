package com.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle, or to a rounded rectangle once a corner radius is set.
 */
public class CircleImageView extends ImageView {
    private final Path clip = new Path();
    /**
     * -1 means no radius set, and the image is clipped to an oval.
     */
    private float radiusX = -1;
    private float radiusY = -1;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner radii in dp.
     */
    public void setRadius(int x, int y) {
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: 8 dp at density 3 gives 24 px.
        radiusX = x * density;
        radiusY = y * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // Only radiusX decides the shape. The oval fills the view, so it is a circle only for a
        // square view.
        if (radiusX < 0) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
        }
        // Save and restore keep the clip from affecting later drawing on the canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
