/*
 * Shows a menu list whose rows each carry a title and an optional icon; a tap first tells an
 * optional click listener and then opens the menu's URL through the app's function router. The
 * list starts as null and the adapter shows no rows until setMenus supplies one; replaceMenus then
 * refills that same list in place.
 */
package com.selrovan.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.model.protocol.bean.MenuB;
import com.app.presenter.ImageLoader;
import com.cyrino.app.oledu.R;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.MenuHolder> {

    private List<MenuB> menus;

    private OnMenuClickListener clickListener;

    private OnMenuItemListener itemListener;

    private ImageLoader imageLoader = new ImageLoader(R.drawable.img_user_photo_default);

    public void setItemListener(OnMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setClickListener(OnMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        bindView(holder, position);
    }

    public MenuHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_meus, parent, false);
        return new MenuHolder(itemView);
    }

    public void bindView(MenuHolder holder, final int position) {

        final MenuB menu = menus.get(position);

        holder.container.setTag(position);
        holder.title.setText(menu.getTitle());
        if(!TextUtils.isEmpty(menu.getIcon())) {
            imageLoader.displayImage(menu.getIcon(),holder.icon);
        } else {
            // An empty icon URL clears the image, so a reused row shows no old icon.
            holder.icon.setImageDrawable(null);
        }

        // The listener runs before the URL is opened, and the URL is opened whether or not a
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onMenuClick();
                }
                AppController.getInstance().getFunctionRouter().openUrl(menu.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so the RecyclerView can be attached before data
        // arrives.
        return menus == null ? 0 : menus.size();
    }

    /**
     * Keeps the caller's list itself, not a copy; later replaceMenus calls clear and refill that
     * same list.
     */
    public void setMenus(List<MenuB> arrays) {
        this.menus = arrays;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the list in place, so it needs a list set earlier that supports clear and
     * addAll; with no list set, nothing is stored and only the refresh runs. A null argument
     * leaves the list empty.
     */
    public void replaceMenus(List<MenuB> arrays) {
        if(this.menus != null) {
            this.menus.clear();
        }

        if(this.menus != null && arrays != null) {
            this.menus.addAll(arrays);
        }
        notifyDataSetChanged();
    }

    public interface OnMenuClickListener{
        public void onMenuClick();
    }

    class MenuHolder extends RecyclerView.ViewHolder {
        public View container ;
        public TextView title;
        private ImageView icon ;
        public MenuHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_item_all);
            title = (TextView) itemView.findViewById(R.id.txt_item_name);
            icon = (ImageView) itemView.findViewById (R.id.imgview);
        }
    }

    public interface OnMenuItemListener{
        public void onMenuItem(int position, Object target);
    }
}
