package com.selrovan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.QuickPoliceAdapter;
import com.selrovan.iview.ContactListView;
import com.selrovan.presenter.ContactListPresenter;

/**
 * 紧急联系人: the emergency contacts (at most five; the footer adds one, a row's icon deletes it)
 * and the SOS button that tells them where the user is.
 */
public class EmergencyActivity extends YWBaseActivity implements ContactListView {
    private ContactListPresenter presenter;
    private QuickPoliceAdapter adapter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emergency);
        super.onCreateContent(savedInstanceState);
        setTitle("紧急联系人");
        setLeftFinishIcon();
        RecyclerView contacts = findViewById(R.id.recycleview);
        contacts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickPoliceAdapter(this);
        // Any click on a row deletes that contact at once, with no confirmation. The list then
        // reloads in deleteSuccess.
        adapter.setOnItemClickListener((position, user) -> presenter.deleteContact(user.getId()));
        contacts.setAdapter(adapter);
        findViewById(R.id.tv_sos).setOnClickListener(v -> presenter.loadHelp());
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new ContactListPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, so the list is current after
        // leaving it.
        presenter.loadUsers(true);
    }

    @Override
    public void dataSuccess(UserP userP) {
        // Page 1 replaces the rows and any later page is appended.
        if (userP.getCurrent_page() == 1) {
            adapter.setData(userP.getUsers());
        } else {
            adapter.addData(userP.getUsers());
        }
    }

    @Override
    public void deleteSuccess() {
        // After a delete the list reloads from the server instead of dropping the row locally.
        presenter.loadUsers(true);
    }

    @Override
    public void helpSuccess() {
        showToast("求助信息已发送给紧急联系人");
    }
}
