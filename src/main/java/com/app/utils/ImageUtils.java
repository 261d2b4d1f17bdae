package com.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.presenter.ImageLoader;
import com.cyrino.app.oledu.R;

/**
 * Shows an avatar url, or the default avatar.
 */
public class ImageUtils {

    /**
     * The context is unused; the view's own context drives the load.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        new ImageLoader(R.drawable.img_user_photo_default).displayImage(url, view);
    }
}
