/*
 * Renders reminder entries as rows with avatar, nickname, name and address, plus a delete icon
 * that hands the entry's id to the presenter. It plugs into HeaderFooterAdapter through
 * createItemViewHolder and bindItemViewHolder, which receive the item for each row directly. The
 * row is not removed here; only the presenter is called.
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
import com.selrovan.presenter.DefendFriendPresenter;

public class RemindAppointAdapter extends HeaderFooterAdapter<RemindFrienderB> {

    private ImageLoader imageLoader = new ImageLoader(-1);

    /**
     * Must be non-null, since a tap on the delete icon calls it without a check.
     */
    private DefendFriendPresenter presenter;


    public RemindAppointAdapter(DefendFriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RemindHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_appoint_friend, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final RemindFrienderB remind) {

        // createItemViewHolder creates only RemindHolder instances, which this cast relies on.
        RemindHolder remindHolder = (RemindHolder) holder;

        // An empty avatar URL clears the image, so a reused row does not show someone else's
        // avatar.
        if (!TextUtils.isEmpty(remind.getReminder_avatar_url())) {
        imageLoader.displayImage(remind.getReminder_avatar_url(),remindHolder.avatar);
        } else {
            remindHolder.avatar.setImageDrawable(null);
        }

        remindHolder.addressText.setText(remind.getAddress());
        remindHolder.nameText.setText(remind.getName());

        remindHolder.usernameText.setText(remind.getNickname());

        // The delete uses the reminder captured when the row was bound.
        remindHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteRemind(remind.getId());
            }
        });
    }

    class RemindHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;

        private TextView usernameText , nameText ,addressText;

        private ImageView deleteIcon;

        /**
         * Looks up every child view once, when the holder is made.
         */
        public RemindHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            usernameText = (TextView) itemView.findViewById(R.id.tv_username);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            deleteIcon = (ImageView) itemView.findViewById(R.id.img_del);
            addressText = (TextView) itemView.findViewById (R.id.tv_address);
        }
    }
}
