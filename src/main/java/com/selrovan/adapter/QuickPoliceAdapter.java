/*
 * Shows up to five contacts, each with a mobile number, an avatar and a delete icon, followed by
 * one footer row. getItemCount caps the list, and getItemViewType marks the last row as the
 * footer. The footer's position tells whether the cap is reached; if so, the footer shows a hint
 * instead of the add button. Deleting a contact is reported through itemClickListener with the
 * contact itself.
 */
package com.selrovan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.adapter.BaseRecyclerAdapter;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.utils.ImageUtils;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;
import com.selrovan.dialog.AddContactsDialog;

public class QuickPoliceAdapter extends BaseRecyclerAdapter<UserSimpleB> {
    /**
     * The footer type is 1 and items are 2, so onCreateViewHolder gives the footer layout to any
     * type other than 2.
     */
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_ITEM = 2;

    public QuickPoliceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_quick_police_list, parent, false);
            return new ContactViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_quick_police_footer, parent, false);
            return new AddContactsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer sits at index 5 only when five or more contacts are listed. For example,
            // 3 contacts put it at 3 and show the add button, while 7 put it at 5 and show the
            // hint with no background.
            if (position >= 5) {
                ((AddContactsViewHolder) holder).addHint.setVisibility(View.VISIBLE);
                ((AddContactsViewHolder) holder).addText.setVisibility(View.GONE);
                ((AddContactsViewHolder) holder).addContainer.setBackground(null);
            } else {
                ((AddContactsViewHolder) holder).addText.setVisibility(View.VISIBLE);
                ((AddContactsViewHolder) holder).addHint.setVisibility(View.GONE);
                ((AddContactsViewHolder) holder).addContainer.setBackgroundResource(R.drawable.shape_maincolor_butoon);
            }
            final AddContactsViewHolder footer = (AddContactsViewHolder) holder;

            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens only when the add text is visible, which happens only with
                    // fewer than five contacts.
                    if (footer.addText.getVisibility() == View.VISIBLE) {
                        new AddContactsDialog(context).show();
                    }
                }
            });
        } else {
            ContactViewHolder viewHolder = (ContactViewHolder) holder;
            // Positions stop at 4 once the list is capped, so contacts past the fifth are never
            // bound.
            final UserSimpleB user = getItem(position);
            // The nickname view is given the mobile number.
            viewHolder.nickname.setText(user.getMobile());
            ImageUtils.loadImage(context, user.getAvatar_small_url(), viewHolder.avatar);
            viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //删除该联系人
                    if (itemClickListener != null) {
                        // The position argument is fixed at 0, so the listener has to identify the
                        // contact by the user object.
                        itemClickListener.onItemClick(0, user);
                    }
                }
            });
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {

        TextView deleteIcon;
        CircleImageView avatar;
        TextView nickname;

        public ContactViewHolder(View view) {
            super(view);

            deleteIcon = view.findViewById(R.id.iv_quick_police_delete);
            avatar = view.findViewById(R.id.iv_quick_police_user_icon);
            nickname = view.findViewById(R.id.tv_quick_police_user_name);

        }
    }

    static class AddContactsViewHolder extends RecyclerView.ViewHolder {

        private TextView addText;
        private TextView addHint;
        private FrameLayout addContainer;

        public AddContactsViewHolder(View view) {
            super(view);
            addText = view.findViewById(R.id.tv_add_contacts);
            addHint = view.findViewById(R.id.tv_add_contacts_hint);
            addContainer = view.findViewById(R.id.fl_add_contacts);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The last row is always the footer, even with no contacts.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: 7 contacts give 6 rows, five contacts and the footer; 2 contacts give 3 rows.
        if (dataList.size() >= 5) {
            return 6;
        } else {
            return dataList.size() + 1;
        }
    }


}
