/*
 * Replacement for FlycoTabLayout (not served here), under the names its callers use: a row of
 * tabs, one per ViewPager page or per tab entity, that shows the chosen page or fragment.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabRow {
    private FragmentActivity activity;
    private List<Fragment> fragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the fragments into the container and shows the first. */
    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity activity, int containerId,
                           ArrayList<Fragment> fragments) {
        this.activity = activity;
        this.fragments = fragments;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerId, fragment).hide(fragment);
        }
        transaction.commitNow();
        // Only titles are drawn and the entities' icons are ignored, unlike FlycoTabLayout, which
        // shows them.
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity tab : tabs) {
            titles.add(tab.getTabTitle());
        }
        setTitles(titles);
        onTabClick(0);
    }

    @Override
    void onTabClick(int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitNow();
        select(index);
    }
}
