package com.app.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.image.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image url into an ImageView (Glide); the default image stands in while it loads, when
 * it fails and when there is no url. A default of -1 means none.
 */
public class ImageLoader {
    private final int defaultRes;

    public ImageLoader(int defaultRes) {
        this.defaultRes = defaultRes;
    }

    public void displayImage(String url, ImageView view) {
        // No corners and no listener; the loader's default stands in.
        displayImage(url, view, 0, null, defaultRes, null);
    }

    /**
     * With rounded corners of the given radius (dp).
     */
    public void displayImage(String url, ImageView view, int radius, CornerTransform.CornerType corners,
                             int placeholder, RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(url)) {
            // Only a positive resource id is set. With -1 or 0 the view keeps whatever image it
            // already shows.
            if (placeholder > 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // Needs both a corner type and a positive radius. The type only turns rounding on; all
        // four corners are rounded alike.
        if (corners != null && radius > 0) {
            // Converts dp to pixels: 8 dp at density 2.0 gives 16 px.
            options = options.transform(new RoundedCorners(Math.round(radius * view.getResources().getDisplayMetrics().density)));
        }
        // Glide ties the request to the view context's lifecycle and replaces any earlier request
        // on the same view.
        Glide.with(view.getContext()).load(url).apply(options).listener(listener).into(view);
    }
}
