package com.selrovan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.ReminderFriendListP;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.model.protocol.bean.RemindersB;
import com.app.presenter.BasePresenter;
import com.app.presenter.ImageLoader;
import com.cyrino.app.oledu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selrovan.iview.ReminderGroupView;
import com.selrovan.iview.StringListView;
import com.selrovan.presenter.ReminderFriendPresenter;
import com.selrovan.presenter.ReminderImagePresenter;

import java.util.List;

/**
 * 提醒列表: the reminder the route names (name, picture, type), the pictures it can have, and its
 * people, paged and searchable, each of whom can be taken off; the whole reminder can be deleted.
 */
public class RemindsyActivity extends YWBaseActivity implements ReminderGroupView, StringListView {
    private ReminderFriendPresenter presenter;
    private ReminderImagePresenter imagePresenter;
    private XRecyclerView friendList;
    private EditText searchInput;
    private final ImageLoader imageLoader = new ImageLoader(-1);

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remindsy);
        super.onCreateContent(savedInstanceState);
        setLeftFinishIcon();
        // The route's reminder may be null. The header fields and group deletion then stay unused.
        RemindersB reminder = (RemindersB) getParam();
        imagePresenter.setReminder(reminder);
        // Subclasses change only this title.
        setTitle(getScreenTitle());
        if (reminder != null) {
            ((TextView) findViewById(R.id.tv_reminder_name)).setText(reminder.getName());
            ((TextView) findViewById(R.id.tv_reminder_type)).setText(reminder.getType());
            imageLoader.displayImage(reminder.getImage_small_url(), findViewById(R.id.img_reminder));
        }
        searchInput = findViewById(R.id.edt_search);
        friendList = findViewById(R.id.recycleview);
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendList.setAdapter(new FriendAdapter());
        friendList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                // Reloads keep the current search text, trimmed.
                presenter.search(searchInput.getText().toString().trim());
            }

            @Override
            public void b() {
                presenter.loadMore();
            }
        });
        // Trimmed, so only spaces are the same as the empty, unfiltered search.
        findViewById(R.id.tv_search).setOnClickListener(v -> presenter.search(searchInput.getText().toString().trim()));
        findViewById(R.id.tv_delete_group).setOnClickListener(v -> {
            // Nothing happens when no reminder came with the route.
            if (imagePresenter.getReminder() != null) {
                presenter.deleteGroup(imagePresenter.getReminder().getId());
            }
        });
        // First load: the empty search lists all of the reminder's people.
        presenter.search("");
        imagePresenter.loadImages();
    }

    protected String getScreenTitle() {
        return "提醒列表";
    }

    @Override
    protected BasePresenter getPresenter() {
        // imagePresenter is created only here, together with presenter. Code using it needs
        // getPresenter to have run first.
        if (presenter == null) {
            presenter = new ReminderFriendPresenter(this);
            imagePresenter = new ReminderImagePresenter(this);
        }
        return presenter;
    }

    @Override
    public void getDataSucess(ReminderFriendListP remindersP) {
        // The rows read presenter.getFriends() on each bind, so the reply object itself is not
        // used.
        friendList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getDataSucess(List<String> images) {
        LinearLayout strip = findViewById(R.id.layout_images);
        // Cleared so that a second reply doesn't duplicate the pictures.
        strip.removeAllViews();
        for (String image : images) {
            ImageView view = new ImageView(this);
            // A 48 dp square: a density of 3.0 gives 144 px.
            int size = Math.round(48 * getResources().getDisplayMetrics().density);
            strip.addView(view, new LinearLayout.LayoutParams(size, size));
            imageLoader.displayImage(image, view);
        }
    }

    @Override
    public void deleteSucess() {
        friendList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void deleteGroupSuccess() {
        showToast("已删除");
        finish();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        friendList.z();
    }

    private class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reminder_friend, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The friend is captured per bind, so the delete icon removes the one this row showed.
            final RemindFrienderB friend = presenter.getFriends().get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(friend.getNickname());
            // Removes the person at once, with no confirmation. deleteSucess redraws the list.
            holder.itemView.findViewById(R.id.img_del).setOnClickListener(v -> presenter.removeFriend(friend));
        }

        @Override
        public int getItemCount() {
            // The count comes from the presenter's list, the same one onBindViewHolder indexes.
            return presenter.getFriends().size();
        }
    }
}
