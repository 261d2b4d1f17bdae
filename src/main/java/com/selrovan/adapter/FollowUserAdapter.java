/*
 * Shows followed users with an avatar, a name or friend note, an address, last-seen text and a
 * settings icon, using the raw HeaderFooterAdapter type. The base class supplies the row count and
 * an item from its own data list, but each row is drawn from this adapter's users list at the same
 * data position, so the two lists must stay aligned. Taps on the row and on the settings icon
 * report that position to a FollowUserListener.
 */
package com.selrovan.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;

import java.util.List;

public class FollowUserAdapter extends HeaderFooterAdapter {
    private List<UserSimpleB> users;
    private ImageLoader imageLoader;


    private FollowUserListener listener;


    @Override
    public Object getItem2(int position) {
        // Reads from users instead of the base data list, and returns null past the end.
        return getUser(position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // The cast makes Java pick the UserSimpleB overload below, so this method does not call
        // itself.
        bindItemViewHolder(holder, position, (UserSimpleB) item);
    }

    public FollowUserAdapter(List<UserSimpleB> users) {
        this.users = users;
        imageLoader = new ImageLoader(R.drawable.img_user_photo_default);
    }

    public void setListener(FollowUserListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_user_info, parent, false);
        return new FollowUserViewHolder(view);
    }

    /**
     * The item argument is not read; the user is taken from users at this position.
     */
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position, UserSimpleB more_userSimpleB) {
        FollowUserViewHolder viewHolder = (FollowUserViewHolder) holder;
        UserSimpleB user = users.get(position);
        if (TextUtils.isEmpty(user.getAddress())) {
            // An empty address shows placeholder text.
            viewHolder.address.setText("未解锁");

        } else {
            viewHolder.address.setText(user.getAddress());
        }

        // With no header the first user has the settings icon hidden and the raw address shown,
        // even when it is empty, overriding the placeholder set above. Other rows show the icon.
        if (getHeader() == null && position == 0) {
            viewHolder.address.setText(user.getAddress());
            viewHolder.settingIcon.setVisibility(View.GONE);
        } else {
            viewHolder.settingIcon.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
            imageLoader.displayImage(user.getAvatar_small_url(), viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageResource(R.drawable.img_user_photo_default);
        }

        // A non-empty friend note is shown in place of the nickname.
        if (TextUtils.isEmpty(user.getFriend_note())) {
            viewHolder.nickname.setText(user.getNickname());
        } else {
            viewHolder.nickname.setText(user.getFriend_note());
        }

        viewHolder.time.setText(user.getLast_at_text());

        // Both taps report the data position; with no listener set, they do nothing.
        viewHolder.settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettingClick(position);
                }
            }
        });

        // When a base OnItemClickListener is registered, HeaderFooterAdapter sets its own row
        // listener after this bind, replacing this one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    class FollowUserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView time;
        private TextView nickname;
        private TextView address;
        private ImageView settingIcon;

        public FollowUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_avatar);
            time = itemView.findViewById(R.id.tv_time);
            address = itemView.findViewById(R.id.tv_address);
            nickname = itemView.findViewById(R.id.tv_user_name);
            settingIcon = itemView.findViewById(R.id.img_setting);
        }
    }

    /**
     * Returns null when users is null or the position is past its end.
     */
    public UserSimpleB getUser(int position) {
        if (users != null && users.size() > position) {
            return users.get(position);
        }
        return null;
    }

    public interface FollowUserListener {
        void onSettingClick(int position);

        void onItemClick(int position);
    }

}
