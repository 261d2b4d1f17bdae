/*
 * Replacement for FlycoTabLayout (not served here), under the names its callers use: a row of
 * tabs, one per ViewPager page or per tab entity, that shows the chosen page or fragment.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
