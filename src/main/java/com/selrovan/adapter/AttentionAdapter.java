/*
 * Lists users with an avatar, a mobile number and a tick icon, and keeps at most one chosen row by
 * position. In select mode any row can be chosen. Otherwise, users whose emergency contact status
 * is 1 are always ticked, and tapping them shows a toast instead of choosing them. Choosing a row
 * goes through setSelectedPosition, which redraws the list.
 */
package com.selrovan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.adapter.BaseRecyclerAdapter;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.utils.ImageUtils;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;

public class AttentionAdapter extends BaseRecyclerAdapter<UserSimpleB> {
    /**
     * -1 means no row is chosen.
     */
    private int selectedPosition = -1;
    private boolean selectMode;


    public AttentionAdapter(Context context) {
        super(context);
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention_list, parent, false);
        return new AttentionViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed so the row chosen before loses its tick.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AttentionViewHolder viewHolder = (AttentionViewHolder) holder;
        final UserSimpleB user = getItem(position);
        ImageUtils.loadImage(context, user.getAvatar_small_url(), viewHolder.avatar);
        viewHolder.mobile.setText(user.getMobile());
        //已经是紧急联系人或被选中时显示选中图标
        if ((!selectMode && user.getEmergency_contact_status() == 1) || selectedPosition == position) {
            viewHolder.selectIcon.setImageResource(R.drawable.icon_main_check_checked);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.icon_attention_unselect);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // Uses the position captured at bind time.
                    setSelectedPosition(position);
                } else {
                    if (user.getEmergency_contact_status() == 1) {
                        Toast.makeText(context, "已经是您的紧急联系人了", Toast.LENGTH_SHORT).show();
                    } else {
                        setSelectedPosition(position);
                    }
                }
            }
        });
    }


    static class AttentionViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView mobile;
        private ImageView selectIcon;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_attention_select);
            mobile = itemView.findViewById(R.id.tv_attention_user_name);
            avatar = itemView.findViewById(R.id.iv_attention_user_icon);
        }
    }


}
