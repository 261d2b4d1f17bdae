/*
 * Binds a list of BannerB items to menu rows showing a small icon, name and description, and opens
 * a banner's URL through the app navigator when its row is tapped. One lastClickTime on the
 * adapter throttles taps across all rows.
 */
package com.selrovan.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.model.protocol.bean.BannerB;
import com.app.presenter.ImageLoader;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;

import java.util.List;

public class TaskMenuAdapter extends RecyclerView.Adapter<TaskMenuAdapter.TaskMenuViewHolder> {
    private List<BannerB> banners;
    private ImageLoader imageLoader;
    /**
     * Shared by every row: a tap at 1000 ms opens, a tap on any row at 1300 ms is ignored (300 <
     * 500), and one at 1600 ms opens again.
     */
    private long lastClickTime = 0;

    public TaskMenuAdapter(List<BannerB> banners) {
        this.banners = banners;
        imageLoader = new ImageLoader(-1);
    }

    @NonNull
    @Override
    public TaskMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_task_meus, viewGroup, false);
        return new TaskMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskMenuViewHolder taskMenuViewHolder, int pos) {
        final BannerB banner = banners.get(pos);
        // A banner without a small image clears the icon a recycled holder last showed.
        if (banner.getImage_small_url() != null) {
            imageLoader.displayImage(banner.getImage_small_url(), taskMenuViewHolder.iconView);
        } else {
            taskMenuViewHolder.iconView.setImageDrawable(null);
        }

        taskMenuViewHolder.nameView.setText(banner.getName());
        taskMenuViewHolder.descView.setText(banner.getDescription());
        taskMenuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("TaskMenuAdapter", "onClick");
                // A banner with an empty URL does nothing and does not restart the 500 ms window;
                // the time is updated only after a URL is opened.
                if (!TextUtils.isEmpty(banner.getUrl()) && (System.currentTimeMillis() - lastClickTime >= 500)) {
                    AppController.getNavigator().openUrl(banner.getUrl());
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder never reads it.
        return banners == null ? 0 : banners.size();
    }

    class TaskMenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        public View itemAllView;

        public TaskMenuViewHolder(View view) {
            super(view);
            itemAllView = view.findViewById(R.id.view_item_all);
            nameView = view.findViewById(R.id.txt_item_name);
            iconView = view.findViewById(R.id.imgview);
            descView = view.findViewById(R.id.txt_item_des);
        }
    }
}
