/*
 * Replacement for SmartRefreshLayout (not served here), under the names its callers use: a
 * layout that asks for a refresh when its list is pulled down at the top and for the next page
 * when it is pulled up at the end. d.d_2 hears refreshes, d.b_2 page loads.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;

public class SmartRefreshLayout extends FrameLayout implements l {
    private d_2 refreshListener;
    private b_2 loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the header. */
    public SmartRefreshLayout a(i header) {
        // Ignored, so no header is ever shown, unlike the real layout.
        return this;
    }

    public SmartRefreshLayout a(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(b_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Whether pulling down refreshes. */
    public SmartRefreshLayout a(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Whether pulling up loads the next page. */
    public SmartRefreshLayout b(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** The refresh has ended. */
    public SmartRefreshLayout g() {
        refreshing = false;
        return this;
    }

    /** The page load has ended. */
    public SmartRefreshLayout h() {
        loading = false;
        return this;
    }

    /** Starts a refresh. */
    public boolean l() {
        if (!refreshEnabled || refreshListener == null || refreshing) {
            return false;
        }
        refreshing = true;
        refreshListener.b(this);
        return true;
    }

    private void loadMore() {
        if (loadMoreEnabled && loadMoreListener != null && !loading) {
            loading = true;
            loadMoreListener.a(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on release after a pull beyond a sixth of its height; nothing moves while
        // dragging.
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && list != null) {
            float pulled = event.getY() - downY;
            if (pulled > getHeight() / 6f && !list.canScrollVertically(-1)) {
                l();
            } else if (-pulled > getHeight() / 6f && !list.canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
