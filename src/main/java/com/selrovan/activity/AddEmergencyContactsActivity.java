/*
 * Lets the user enter an emergency contact's phone number and sends it through
 * FeedbackPresenter.submitFeedback, then closes with a toast once dataSuccess reports success. The
 * number can be typed, or filled from a contact returned to onActivityResult under request code 0,
 * which reads it via readContactPhone and strips spaces and a "+86" prefix first.
 */
package com.selrovan.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.cyrino.app.oledu.R;
import com.selrovan.iview.FeedbackView;
import com.selrovan.presenter.FeedbackPresenter;

/**
 * 添加紧急联系人
 */

public class AddEmergencyContactsActivity extends YWBaseActivity implements View.OnClickListener,FeedbackView {

    private TextView confirmButton;
    private EditText contactInput;
    /**
     * Created lazily by getPresenter, but onClick reads the field directly, so getPresenter must
     * have run before the confirm button is tapped.
     */
    private FeedbackPresenter presenter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_emergency_contacts);
        super.onCreateContent(savedInstanceState);

        setLeftIcon(R.drawable.icon_back_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitle("添加紧急联系人");
        confirmButton = (TextView) findViewById(R.id.tv_confirm_add_contacts);
        contactInput = (EditText) findViewById(R.id.et_emergency_contact);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // confirmButton is found in onCreateContent, so this must run after that lookup or it
        // dereferences null.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public FeedbackPresenter getPresenter() {
        if (presenter == null) {
            presenter = new FeedbackPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_add_contacts:
                String phone = contactInput.getText().toString();
                // Whitespace-only input counts as empty; otherwise inner spaces are also removed,
                // so " 138 0000 0000 " is sent as "13800000000".
                if (TextUtils.isEmpty(phone.trim())) {
                    showToast("请输入手机号");
                    return;
                }
                presenter.submitFeedback(phone.trim().replaceAll(" ",""));
                break;
        }
    }



    /**
     * Two-step lookup: the picked contact's URI gives its display name and _ID, then the phone
     * table is queried by CONTACT_ID and the first row's number taken. Returns {name, number}, or
     * null when the first query yields no cursor.
     */
    private String[] readContactPhone(Uri contactUri) {
        ContentResolver cr = getContentResolver();
        //查询就得到游标Cursor，就类似结果集ResultSet
        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor == null)
            return null;
        String result[] = new String[2];

        cursor.moveToFirst();
        //通过Cursor获取某一列中的value
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        result[0] = name;

        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        //根据id查询
        Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                //查询的条件
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);

        // A contact without a phone number gives an empty cursor, and result[1] stays null.
        if (phone != null && phone.moveToFirst()) {
            String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            result[1] = number;
        }
        if (phone != null) {
            phone.close();
        }
        cursor.close();
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A null Intent, as from a cancelled pick, leaves the input unchanged.
                if (data == null) {
                    return;
                }
                //处理返回的data,获取选择的联系人信息
                Uri uri = data.getData();
                String[] strings = readContactPhone(uri);
                if (strings == null || strings[1] == null) {
                    return;
                }
                String phone =strings[1].replaceAll(" ","");
                // Example: "+86 138 0000 0000" becomes "+8613800000000" (14 chars), longer than
                // 11, so the first three chars are cut to give "13800000000"; a number of 11 chars
                // or fewer is kept as is.
                if(phone.startsWith("+86")&& phone.length()>11){
                    String number=phone.substring(3,phone.length());
                    contactInput.setText(number);
                }else{
                    contactInput.setText(phone);
                }

                break;
        }
    }

    @Override
    public void dataSuccess() {
        // FeedbackView callback; the toast is shown before finish so it stays visible over the
        // previous screen.
        showToast("添加成功");
        finish();
    }
}
