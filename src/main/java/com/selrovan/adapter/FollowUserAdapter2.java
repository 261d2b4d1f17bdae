/*
 * Lists followed users, each row showing avatar, display name, address and last-active text, with
 * a settings icon and the row itself reporting taps to an optional listener. Binding reads one
 * UserSimpleB per position, and the listener receives only that position; getUser maps a position
 * back to its user. The listener can be set or replaced at any time, because each click checks it
 * when it fires.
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

public class FollowUserAdapter2 extends RecyclerView.Adapter<FollowUserAdapter2.FollowUserHolder> {

    private ImageLoader imageLoader;

    private List<UserSimpleB> users;

    /**
     * May stay null; taps are then ignored.
     */
    private OnFollowUserListener listener;

    public void setListener(OnFollowUserListener listener) {
        this.listener = listener;
    }

    public FollowUserAdapter2(List<UserSimpleB> users) {
        this.users = users;
        imageLoader = new ImageLoader(R.drawable.img_user_photo_default);
    }

    @Override
    public FollowUserAdapter2.FollowUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FollowUserAdapter2.FollowUserHolder holder, int position) {
        bindView(holder, position);
    }

    /**
     * Plain list lookup with no range check, so an index outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public UserSimpleB getUser(int position) {
        return users.get(position);
    }

    public FollowUserHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_user_info, parent, false);
        return new FollowUserHolder(itemView);
    }

    public void bindView(FollowUserHolder holder, final int position) {
        final UserSimpleB user = users.get(position);

        // An empty or null address shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(user.getAddress())) {
            holder.addressText.setText("未解锁");
        } else {
            holder.addressText.setText(user.getAddress());
        }

        // Row 0 shows its raw address even when empty, overriding the placeholder chosen just
        // above.
        if (position == 0) {
            holder.addressText.setText(user.getAddress());
        }

        // Without a small avatar URL the default image is set, so a reused row never keeps another
        // user's avatar.
        if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
            imageLoader.displayImage(user.getAvatar_small_url(),holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.img_user_photo_default);
        }

        // A friend note, when set, takes the place of the nickname as the shown name.
        if (TextUtils.isEmpty(user.getFriend_note())) {
            holder.nameText.setText(user.getNickname());
        } else {
            holder.nameText.setText(user.getFriend_note());
        }
        // Hidden on row 0 only; a recycled row 0 view shown at a later position shows it again.
        if(position == 0) {
            holder.settingIcon.setVisibility(View.GONE);
        } else {
            holder.settingIcon.setVisibility(View.VISIBLE);
        }
        holder.timeText.setText(user.getLast_at_text());

        // Both listeners report the position given at bind time, not a value looked up when the
        // tap happens.
        holder.settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSettingClick(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Callback for the two kinds of tap; both pass the adapter position the row was bound at.
     */
    public interface OnFollowUserListener {
        public void onSettingClick(int position);
        public void onItemClick(int position);
    }

    /**
     * Looks up the row's views once at creation, so binding only sets their content.
     */
    class FollowUserHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;

        private TextView addressText;

        private ImageView settingIcon;

        private TextView  timeText , nameText ;
        public FollowUserHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            settingIcon = (ImageView) itemView.findViewById(R.id.img_setting);
        }
    }
}
