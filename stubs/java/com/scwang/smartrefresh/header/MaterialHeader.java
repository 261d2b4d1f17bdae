/*
 * Replacement for SmartRefreshLayout (not served here), under the names its callers use: a
 * layout that asks for a refresh when its list is pulled down at the top and for the next page
 * when it is pulled up at the end. d.d_2 hears refreshes, d.b_2 page loads.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;

/**
 * Draws nothing, unlike the real header's spinner.
 */
public class MaterialHeader extends View implements i {

    public MaterialHeader(Context context) {
        super(context);
    }
}
