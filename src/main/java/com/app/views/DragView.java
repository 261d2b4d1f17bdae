package com.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A floating button that can be dragged inside its parent; a tap without dragging clicks it.
 */
public class DragView extends ImageView {
    private float downX;
    private float downY;
    private boolean dragged;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the finger's offset within the view, so the view moves without jumping
                // under the finger.
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                // Keeps the view inside its parent, between 0 and the parent's size minus its own.
                float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), event.getRawX() - downX));
                float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), event.getRawY() - downY));
                // A move of more than 4 px marks a drag, which lasts until the next down.
                dragged |= Math.abs(x - getX()) > 4 || Math.abs(y - getY()) > 4;
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A click happens only when no move crossed the 4 px threshold.
                    performClick();
                }
                return true;
            default:
                // Other actions, cancel among them, go to ImageView's own handling.
                return super.onTouchEvent(event);
        }
    }
}
