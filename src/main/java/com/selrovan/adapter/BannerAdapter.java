/*
 * Shows a list of banners in a RecyclerView, each row loading its banner's image and opening the
 * banner's link when tapped. onCreateViewHolder and onBindViewHolder only forward to createHolder
 * and bindView, where the real work happens. The adapter keeps the list it was given rather than a
 * copy, so changes to that list appear once the caller notifies the adapter.
 */
package com.selrovan.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.controller.AppController;
import com.app.model.protocol.bean.BannerB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    private ImageLoader imageLoader;

    private List<BannerB> banners;

    public BannerAdapter(List<BannerB> banners) {
        this.banners = banners;
        imageLoader = new ImageLoader(-1);

    }

    @Override
    @NonNull
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        bindView(holder, position);
    }

    @NonNull
    public BannerHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_banner_action, parent,false));
    }

    public void bindView(@NonNull BannerHolder holder, final int position) {


        // An empty or null image URL clears the icon, so a reused row does not keep the previous
        // banner's picture.
        if (!TextUtils.isEmpty(banners.get(position).getImage_url())) {
            imageLoader.displayImage(banners.get(position).getImage_url(),holder.actionIcon);
        } else {
            holder.actionIcon.setImageDrawable(null);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read again when the tap happens, from the list slot for the
                // bind-time position; an empty link makes the tap do nothing.
                if (!TextUtils.isEmpty(banners.get(position).getUrl())){
                    AppController.getRouter().openUrl(banners.get(position).getUrl());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        private CircleImageView actionIcon;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            actionIcon = (CircleImageView) itemView.findViewById(R.id.img_action);
            actionIcon.setRadius(4,4);
        }
    }
}
