package com.selrovan.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserAppListP;
import com.app.model.protocol.bean.AppInfoB;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.cyrino.app.oledu.R;

import java.util.List;

/**
 * Shows one guarded person, passed in as a RemindFrienderB through getParam, together with that
 * user's app list, and lets the user delete the guard record. onCreateContent fills the header and
 * calls getData with the remind user id; loadUserAppList answers through handleAppList, which
 * installs an AppInfoAdapter. The delete button calls deleteReminderFriend with the record id, and
 * handleResult finishes with RESULT_OK on success or shows the error reason.
 */
public class AppDefendDetailsActivity extends YWBaseActivity {

    private CircleImageView avatarView;
    private TextView deleteButton;
    private RecyclerView appListView;
    private TextView usernameView;
    private TextView addressView;
    private TextView statusView;
    private ImageLoader imageLoader;
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_defend_details);
        super.onCreateContent(savedInstanceState);
        setTitle("应用守护");
        setLeftFinishIcon();
        imageLoader=new ImageLoader(-1);
        appListView =(RecyclerView) findViewById(R.id.recycleview);
        usernameView = (TextView) findViewById(R.id.tv_username);
        addressView = (TextView) findViewById(R.id.tv_address);
        avatarView = (com.app.views.CircleImageView) findViewById(R.id.img_avatar);
        deleteButton = (TextView) findViewById(R.id.tv_del);
        appListView.setLayoutManager(new LinearLayoutManager(this));
        final RemindFrienderB reminder = (RemindFrienderB) getParam();
        // With no parameter the screen finishes at once; an empty avatar URL keeps the view's
        // default image.
        if (reminder != null) {
            if(!TextUtils.isEmpty(reminder.getReminder_avatar_url())){
                imageLoader.displayImage(reminder.getReminder_avatar_url(),avatarView);
            }
            usernameView.setText(reminder.getNickname());
            addressView.setText(reminder.getApply_update_time_at_text());
            getData(reminder.getRemind_user_id());
        } else {
            finish();
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the record's getId, not getRemind_user_id, which is used only to load the
                // app list.
                delReminderFriendRecoder(reminder.getId());
            }
        });

    }

    class AppInfoViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView iconView;
        private TextView nameView;

        public AppInfoViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            iconView = view.findViewById(R.id.img);
        }
    }

    class AppInfoAdapter extends RecyclerView.Adapter<AppInfoViewHolder> {
        private List<AppInfoB> appInfos;



        public AppInfoAdapter(List<AppInfoB> appInfos) {
            this.appInfos = appInfos;
        }



        @NonNull
        @Override
        public AppInfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.item_app_info, viewGroup, false);
            return new AppInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AppInfoViewHolder appInfoViewHolder, int pos) {
            AppInfoB appInfoB = appInfos.get(pos);
            // An empty icon URL clears the image so a recycled holder does not keep the previous
            // app's icon.
            if (!TextUtils.isEmpty(appInfoB.getIcon())) {
               imageLoader.displayImage(appInfoB.getIcon(), appInfoViewHolder.iconView);
            } else {
               appInfoViewHolder.iconView.setImageDrawable(null);
            }
            appInfoViewHolder.nameView.setText(appInfoB.getName());
        }

        @Override
        public int getItemCount() {
            return appInfos.size();
        }
    }

    public void getData(String userId) {
        AppController.getInstance().loadUserAppList(userId, new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                UserAppListP userAppListP = (UserAppListP) object;
                handleAppList(userAppListP);
            }
        });
    }

    private void handleAppList(UserAppListP userAppListP) {
        // A null response, an error response or a null list leaves no adapter, so the list stays
        // empty with no message.
        if (userAppListP != null && userAppListP.isErrorNone() && userAppListP.getApp_list() != null) {
            appListView.setAdapter(new AppInfoAdapter(userAppListP.getApp_list()));
        }
    }

    /**
     * @param reminderFriendId 守护id
     */
    public void delReminderFriendRecoder(String reminderFriendId) {
        AppController.getInstance().deleteReminderFriend(reminderFriendId, new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                GeneralResultP generalResultP = (GeneralResultP) object;
                handleResult(generalResultP);
            }
        });
    }

    private void handleResult(GeneralResultP generalResultP) {
        if (generalResultP != null) {
            if (generalResultP.isErrorNone()) {
                // RESULT_OK tells the caller that the record was deleted; a null result does
                // nothing, not even a toast.
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(generalResultP.getError_reason());
            }
        }
    }
}
