/*
 * Replacement for the youth Banner (com.youth.banner 1.4, not served here), under the names its
 * callers use: shows one picture of the list at a time, turns them over by itself when auto-play
 * is on, and tells its listener which one was tapped.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.a.b_2;
import com.youth.banner.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView image;
    private List<?> images = new ArrayList<>();
    private a_2 loader;
    private b_2 listener;
    private boolean autoPlay = true;
    private int delay = 2000;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) {
                listener.a(current);
            }
        });
    }

    /** Like the pager inside the library's banner, it takes all the width it is allowed. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.makeMeasureSpec(getDefaultSize(0, widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(width, heightMeasureSpec);
    }

    /** Sets the indicator style. */
    public Banner d(int style) {
        // The style is ignored; no indicator is drawn, unlike the library's banner.
        return this;
    }

    /** Sets where the indicator sits. */
    public Banner b(int gravity) {
        // Ignored too, as no indicator is drawn.
        return this;
    }

    /** Whether the pictures turn over by themselves. */
    public Banner a(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** How long each picture stays, in ms. */
    public Banner a(int delay) {
        this.delay = delay;
        return this;
    }

    public Banner b(List<?> images) {
        this.images = new ArrayList<>(images);
        return this;
    }

    public Banner a(a_2 loader) {
        this.loader = loader;
        return this;
    }

    public Banner a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Starts showing the pictures. */
    public Banner a() {
        removeCallbacks(turn);
        if (!images.isEmpty()) {
            show(0);
            if (autoPlay && images.size() > 1) {
                postDelayed(turn, delay);
            }
        }
        return this;
    }

    private void show(int position) {
        current = position;
        if (loader != null) {
            loader.a(getContext(), images.get(position), image);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
