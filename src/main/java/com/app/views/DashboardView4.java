package com.app.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The field-strength gauge as an animation drives it: whole values.
 */
public class DashboardView4 extends NoiseboardView {

    public DashboardView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getVelocity() {
        // The cast drops the fraction: 42.9 reads as 42.
        return (int) getRealTimeValue();
    }

    public void setVelocity(int velocity) {
        setRealTimeValue(velocity);
    }
}
