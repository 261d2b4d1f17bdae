/*
 * Shows reminder friends with an avatar and a nickname, built on HeaderFooterAdapter. A tap on the
 * status text is turned into a tap on the whole row, so it reaches the row click listener that the
 * base class installs.
 */
package com.selrovan.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.protocol.bean.RemindFrienderB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;
import com.selrovan.presenter.DefendFriendPresenter;

public class DefendFriendAdapter extends HeaderFooterAdapter<RemindFrienderB> {
    private ImageLoader imageLoader = new ImageLoader(-1);


    private DefendFriendPresenter presenter;

    public DefendFriendAdapter(DefendFriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_defend_friend, parent, false);
        return new DefendFriendViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, RemindFrienderB remindFrienderB) {
        final DefendFriendViewHolder viewHolder = (DefendFriendViewHolder) holder;
        // The avatar is loaded only when a URL is present.
        if (!TextUtils.isEmpty(remindFrienderB.getReminder_avatar_url())) {
            imageLoader.displayImage(remindFrienderB.getReminder_avatar_url(), viewHolder.avatar);
        }
        viewHolder.nickname.setText(remindFrienderB.getNickname());
        viewHolder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the row's click listener, which the base class sets only when
                // an OnItemClickListener is registered; without one, the tap does nothing.
                viewHolder.itemView.performClick();
            }
        });
    }


    /**
     * The status view is only a tap target here; this adapter never sets its text.
     */
    class DefendFriendViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nickname;
        private TextView status;

        public DefendFriendViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_avatar);
            nickname = itemView.findViewById(R.id.tv_name);
            status = itemView.findViewById(R.id.tv_status);
        }
    }


}
