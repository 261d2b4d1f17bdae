/*
 * Replacement for FlycoTabLayout (not served here), under the names its callers use: a row of
 * tabs, one per ViewPager page or per tab entity, that shows the chosen page or fragment.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends TabRow {
    private ViewPager pager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        List<CharSequence> titles = new ArrayList<>();
        // A null adapter throws NullPointerException here, not FlycoTabLayout's
        // IllegalStateException.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i));
        }
        current = pager.getCurrentItem();
        setTitles(titles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    @Override
    void onTabClick(int index) {
        pager.setCurrentItem(index);
    }
}
