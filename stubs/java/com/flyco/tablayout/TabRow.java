/*
 * Replacement for FlycoTabLayout (not served here), under the names its callers use: a row of
 * tabs, one per ViewPager page or per tab entity, that shows the chosen page or fragment.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The row of tab titles both tab layouts draw; the current one is coloured. */
abstract class TabRow extends LinearLayout {
    int current;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void setTitles(List<? extends CharSequence> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(current);
    }

    void select(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.parseColor("#21D4BE") : Color.parseColor("#333333"));
        }
    }

    abstract void onTabClick(int index);

    public int getCurrentTab() {
        return current;
    }
}
