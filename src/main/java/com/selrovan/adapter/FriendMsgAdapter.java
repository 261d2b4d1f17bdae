/*
 * Binds each row from a UserSimpleB, showing avatar, nickname, a remark and a status label whose
 * look depends on the user's friend status. Only status 3 makes the label act on taps, passing the
 * row position to an optional listener, which can then fetch the user with getUser. getUser is
 * range-checked, so a position at or past the end of the list yields null instead of an exception.
 */
package com.selrovan.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;

import java.util.List;

public class FriendMsgAdapter extends RecyclerView.Adapter<FriendMsgAdapter.FriendMsgHolder> {

    private ImageLoader imageLoader;

    private List<UserSimpleB> users;

    /**
     * Optional; while null, status taps are dropped.
     */
    private OnFriendActionListener listener;

    public void setListener(OnFriendActionListener listener) {
        this.listener = listener;
    }

    public FriendMsgAdapter(List<UserSimpleB> users) {
        this.users = users;
        imageLoader = new ImageLoader(R.drawable.img_user_photo_default);
    }

    @Override
    public FriendMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FriendMsgHolder holder, int position) {
        bindView(holder, position);
    }

    /**
     * Returns null when the list is empty or the position is at or past its size; with three
     * users, position 3 gives null and position 2 the last user. A negative position still reaches
     * List.get and throws.
     */
    public UserSimpleB getUser(int position) {
        if (!users.isEmpty() && users.size() > position) {
            return users.get(position);
        } else {
            return null;
        }
    }

    public FriendMsgHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_msg, parent, false);
        return new FriendMsgHolder(itemView);
    }

    public void bindView(FriendMsgHolder holder, final int position) {

        final UserSimpleB user = users.get(position);
        // With no avatar URL the default image is set, so a recycled row does not keep the
        // previous user's image.
        if (!TextUtils.isEmpty(users.get(position).getAvatar_url())) {
            imageLoader.displayImage(users.get(position).getAvatar_url(), holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.img_user_photo_default);
        }
        // Name, status text and remark are set on every bind, so no text survives from a previous
        // user.
        holder.nameText.setText(user.getNickname());
        holder.statusText.setText(user.getFriend_status_text());
        holder.contentText.setText(user.getFriend_remark());

        // Statuses 1 and 2 share the pressed background and gray text, while 3 gets the normal
        // background with white text.
        if(user.getFriend_status() == 1) {
            holder.statusText.setBackgroundResource(R.drawable.shape_maincolor_butoon_press);
            holder.statusText.setTextColor(0xff888da1);
        }

        if(user.getFriend_status() == 2) {
            holder.statusText.setBackgroundResource(R.drawable.shape_maincolor_butoon_press);
            holder.statusText.setTextColor(0xff888da1);
        } else if(user.getFriend_status() == 3) {
            holder.statusText.setBackgroundResource(R.drawable.shape_maincolor_butoon);
            holder.statusText.setTextColor(Color.WHITE);
        }
        // The status is checked when the tap happens, on the UserSimpleB captured at bind time;
        // any status other than 3 makes the tap do nothing.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(user.getFriend_status() == 3) {
                    if(listener != null) {
                        listener.onActionClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnFriendActionListener{
        public void onActionClick(int position);
    }

    /**
     * Finds the row's views once, so each bind only fills in content.
     */
    class FriendMsgHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;

        private TextView statusText , nameText , contentText;

        public FriendMsgHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
