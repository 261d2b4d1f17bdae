/*
 * Backs the personal menu list: each row shows a title and an optional icon, and a tap notifies an
 * optional click listener before opening the row's URL via the function router. Data arrives only
 * through setMenus or replaceMenus, and until setMenus is called the list is null and no rows are
 * shown. replaceMenus works on the list handed to setMenus rather than on a new one.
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

public class PersonalMenuAdapter extends RecyclerView.Adapter<PersonalMenuAdapter.PersonalMenuHolder> {

    private List<MenuB> menus;

    private OnPersonalMenuClickListener clickListener;

    private OnPersonalMenuItemListener itemListener;

    private ImageLoader imageLoader = new ImageLoader(R.drawable.img_user_photo_default);

    public void setItemListener(OnPersonalMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setClickListener(OnPersonalMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public PersonalMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PersonalMenuHolder holder, int position) {
        bindView(holder, position);
    }

    public PersonalMenuHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presonal_meus, parent, false);
        return new PersonalMenuHolder(itemView);
    }

    public void bindView(PersonalMenuHolder holder, final int position) {

        final MenuB menu = menus.get(position);

        holder.container.setTag(position);
        holder.title.setText(menu.getTitle());
        // With no icon URL the image is cleared, so a recycled row does not show the icon of the
        // menu it held before.
        if(!TextUtils.isEmpty(menu.getIcon())) {
            imageLoader.displayImage(menu.getIcon(),holder.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }

        // The menu is captured at bind time; its URL is opened even when no click listener is set,
        // after that listener has run.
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
        // A null list counts as empty, giving 0 rows before setMenus.
        return menus == null ? 0 : menus.size();
    }

    /**
     * Stores the given list as is and redraws every row.
     */
    public void setMenus(List<MenuB> arrays) {
        this.menus = arrays;
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list and copies the new entries into it, then redraws; this has an effect
     * only after setMenus gave a list that allows clear and addAll. Null arrays leave the list
     * empty, and a null stored list leaves everything unchanged apart from the redraw.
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

    public interface OnPersonalMenuClickListener {
        public void onMenuClick();
    }

    class PersonalMenuHolder extends RecyclerView.ViewHolder {
        public View container ;
        public TextView title;
        private ImageView icon ;
        public PersonalMenuHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_item_all);
            title = (TextView) itemView.findViewById(R.id.txt_item_name);
            icon = (ImageView) itemView.findViewById (R.id.imgview);
        }
    }

    public interface OnPersonalMenuItemListener {
        public void onMenuItem(int position, Object target);
    }
}
