/*
 * Replacement for XRecyclerView (com.jcodecraeer:xrecyclerview, not served here), under the names
 * its callers use: a RecyclerView that asks its listener for a refresh when pulled down at the top
 * (or when x() starts one) and for the next page when scrolled to its end; z() ends either.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * No refresh header or loading footer is drawn, unlike XRecyclerView; only the listener hears
 * pulls.
 */
public class XRecyclerView extends RecyclerView {
    private LoadingListener listener;
    private boolean loading;
    private float downY;

    /** a(): refresh from the first page; b(): load the next page. */
    public interface LoadingListener {
        void a();

        void b();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && !loading && listener != null) {
                    loading = true;
                    listener.b();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh. */
    public void x() {
        if (listener != null) {
            loading = true;
            listener.a();
        }
    }

    /** The refresh or the page load has ended. */
    public void z() {
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > getHeight() / 6f
                && !canScrollVertically(-1) && !loading) {
            x();
        }
        return super.onTouchEvent(event);
    }
}
