/*
 * Shows reminder friends as rows with an avatar, a nickname, a switch and a delete icon, built on
 * HeaderFooterAdapter, which supplies the data position and item. The switch reflects is_reminder.
 * Both controls hand the change to DefendFriendPresenter by friend id, and the list itself is not
 * changed here.
 */
package com.selrovan.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.RemindFrienderB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;
import com.suke.widget.SwitchButton;
import com.selrovan.presenter.DefendFriendPresenter;

public class BatteryFriendAdapter extends HeaderFooterAdapter<RemindFrienderB> {
    private ImageLoader imageLoader = new ImageLoader(-1);


    private DefendFriendPresenter presenter;

    public BatteryFriendAdapter(DefendFriendPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_battery_friend, parent, false);
        return new BatteryFriendViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final RemindFrienderB remindFrienderB) {
        BatteryFriendViewHolder viewHolder = (BatteryFriendViewHolder) holder;
        // The avatar is cleared when there is no URL, so a recycled row does not keep the previous
        // friend's picture.
        if (!TextUtils.isEmpty(remindFrienderB.getReminder_avatar_url())) {
            imageLoader.displayImage(remindFrienderB.getReminder_avatar_url(), viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageDrawable(null);
        }
        viewHolder.nickname.setText(remindFrienderB.getNickname());
        // Only an is_reminder value of 1 turns the switch on; any other value leaves it off.
        if(remindFrienderB.getIs_reminder()==1){
            viewHolder.switchButton.setChecked(true);
        }else{
            viewHolder.switchButton.setChecked(false);
        }
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the presenter; this adapter does not remove the row itself.
                presenter.deleteFriend(remindFrienderB.getId());
            }
        });

        // Set after the switch state for this row; it sends the friend id, the reminded user id,
        // and 1 for on or 0 for off.
        viewHolder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                presenter.updateRemindStatus(remindFrienderB.getId(), remindFrienderB.getRemind_user_id(), isChecked ? 1 : 0);
            }
        });
    }

    class BatteryFriendViewHolder extends RecyclerView.ViewHolder {

        private ImageView deleteIcon;
        private SwitchButton switchButton;
        private CircleImageView avatar;
        private TextView nickname;
        private TextView status;

        public BatteryFriendViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_avatar);
            switchButton = itemView.findViewById(R.id.switchbutton);
            nickname = itemView.findViewById(R.id.tv_name);
            status = itemView.findViewById(R.id.tv_status);
            deleteIcon = itemView.findViewById(R.id.img_del);
        }
    }
}
