/*
 * Dialog offering three choices: two of them close it and route to another screen, and the third
 * only closes it. getLayoutId names the layout, and initViews binds the three buttons to their
 * click handlers.
 */
package com.selrovan.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.app.controller.AppController;
import com.app.dialog.BaseDialog;
import com.cyrino.app.oledu.R;
import com.selrovan.activity.AddEmergencyContactsActivity;
import com.selrovan.activity.AttentionActivity;

public class AddContactsDialog extends BaseDialog {

    private FrameLayout closeButton;
    private FrameLayout cancelButton;
    private FrameLayout addContactsButton;

    public AddContactsDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void initViews() {
        closeButton = findViewById(R.id.fl_select_following_list);
        cancelButton = findViewById(R.id.fl_select_input_number);
        addContactsButton = findViewById(R.id.fl_add_contacts);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() fires any cancel listener before closing. The
                // dialog goes away before the router opens the next screen.
                cancel();
                AppController.getRouter().startActivity(AttentionActivity.class);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                AppController.getRouter().startActivity(AddEmergencyContactsActivity.class);
            }
        });

        addContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog. No cancel listener runs and no screen is opened.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_contacts;
    }
}
