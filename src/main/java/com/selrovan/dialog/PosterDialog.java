/*
 * Poster popup that shows itself only once its image has loaded. showPoster keeps the poster data
 * and asks Glide for the image, and the ready callback puts the image in the view and calls
 * show(). A tap on the image opens the poster's link and reports the click, while the close button
 * just dismisses.
 */
package com.selrovan.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.controller.AppController;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.PosterB;
import com.cyrino.app.oledu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PosterDialog extends BaseDialog implements View.OnClickListener {

    private ImageView posterView, closeButton;
    private Context context;
    private PosterB poster;
    public PosterDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initViews() {
        posterView = findViewById(R.id.imageView_poster);
        closeButton = findViewById(R.id.imageView_poster_close);

        posterView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_poster;
    }

    public void showPoster(PosterB posterData) {
        poster  =  posterData;
        // An empty image_url means nothing is loaded and the dialog is never shown.
        if ( !TextUtils.isEmpty(posterData.image_url)) {
            //加载图片地址
            Glide
                    .with(context)
                    .load(posterData.image_url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            posterView.setImageDrawable(resource);
                            show();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_poster:
                // poster is set by showPoster before the dialog can appear. The poster id is sent
                // as a string with the click report, and the dialog closes whether or not a link
                // exists.
                if ( !TextUtils.isEmpty(poster.url)) {
                    AppController.getRouter().openUrl(poster.url);
                    AppController.getStatistics().reportClick(String.valueOf(poster.id), null);
                }
                dismiss();
                break;
            case R.id.imageView_poster_close:
                dismiss();
                break;
        }
    }
}
