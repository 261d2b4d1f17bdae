package com.selrovan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.iview.UpdateView;
import com.selrovan.presenter.UpdatePresenter;

/**
 * 编辑资料: changes the user's nickname.
 */
public class EditProfileActivity extends YWBaseActivity implements UpdateView {
    private UpdatePresenter presenter;
    private EditText nicknameInput;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_profile);
        super.onCreateContent(savedInstanceState);
        setTitle("编辑资料");
        setLeftFinishIcon();
        nicknameInput = findViewById(R.id.edt_nickname);
        // Without a current user the field starts empty.
        UserDetailP user = AppController.getInstance().getCurrentUser();
        if (user != null) {
            nicknameInput.setText(user.getNickname());
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimmed, so a nickname of only spaces counts as empty.
            String nickname = nicknameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showToast("请输入昵称");
                return;
            }
            // A fresh object carrying only the nickname, not a copy of the current user.
            UserDetailP changed = new UserDetailP();
            changed.setNickname(nickname);
            presenter.updateUser(changed);
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new UpdatePresenter(this);
        }
        return presenter;
    }

    @Override
    public void updateSuccess() {
        showToast("保存成功");
        // Closes only on success; the current user in AppController is not changed here.
        finish();
    }
}
