/*
 * Lets the user look up another user by an 11-character phone number and add them, invite them
 * over WeChat, or fill the number from the device contacts. Each edit leaving exactly 11
 * characters starts a request and calls AddFriendPresenter.searchUser; the answer returns through
 * checkMobile, which switches the add button, invite layout and check-now layout by the returned
 * status. Tips come from a cached ProductChannelsP JSON in MMKV, and two popups anchored to the
 * input appear shortly after start. The presenter field is created in getPresenter and then used
 * directly by listeners and callbacks.
 */
package com.selrovan.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.activity.YWBaseActivity;
import com.app.adapter.BaseRecyclerAdapter;
import com.app.adapter.RecyclerViewHolder;
import com.app.controller.AppController;
import com.app.model.protocol.ProductChannelsP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.presenter.BasePresenter;
import com.app.ui.ToastUtil;
import com.cyrino.app.oledu.R;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.umeng.loginshare.ShareListener;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovan.iview.AddFriendView;
import com.selrovan.dialog.AddFriendHandlePopup;
import com.selrovan.dialog.AddFriendTipsPopup;
import com.selrovan.presenter.AddFriendPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关心的人
 */

public class AddFriendActvity extends YWBaseActivity implements View.OnClickListener, AddFriendView {

    private EditText numberInput;
    private RecyclerView tipsRecyclerView;
    private TextView addressBookButton;
    private View inviteErrorLayout;
    private TextView addFriendButton;
    private View addFromWxLayout;
    private TextView addErrorHint;
    private ImageView avatarImage;
    private TextView phoneNumberText;
    private TextView errorText;
    private View checkNowLayout;
    private AddFriendPresenter presenter;
    /**
     * Both popups are anchored to numberInput; focusing the input dismisses both, and dismissing
     * this one also dismisses contactTipPopup.
     */
    private AddFriendTipsPopup tipPopup;
    private AddFriendHandlePopup contactTipPopup;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        initStatusBar();
        setContentView(R.layout.activity_addfriend);
        super.onCreateContent(savedInstanceState);
        initViews();
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new AddFriendPresenter(this);
        }
        return presenter;
    }

    private void initViews() {
        setTitle("添加关心的人");
        setLeftIcon(R.drawable.icon_back_white_color, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        inviteErrorLayout = findViewById(R.id.layout_error_invite_user);
        tipsRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView_tips);
        tipsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addFromWxLayout = findViewById(R.id.layout_add_from_wx);

        checkNowLayout = findViewById(R.id.layout_check_now);
        numberInput = (EditText) findViewById(R.id.edt_number);
        errorText= (TextView) findViewById(R.id.tv_error);

        addressBookButton = (TextView) findViewById(R.id.tv_address_book);
        addFriendButton = (TextView) findViewById(R.id.tv_add_friend);
        addErrorHint = (TextView) findViewById(R.id.tv_add_error_hint);
        phoneNumberText= (TextView) findViewById(R.id.tv_phone_number);


        addressBookButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        addFromWxLayout.setOnClickListener(this);
        inviteErrorLayout.setOnClickListener(this);
        checkNowLayout.setOnClickListener(this);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length other than 11 hides the add button and check-now layout so a result
                // for an earlier number is not left showing; the invite layout keeps its state.
                // Pasting "13800000000" searches once, and typing a 12th digit hides the buttons.
                if (editable.toString().length() == 11) {
                    // The progress this starts is hidden again in requestDataFinish.
                    startRequestData();
                    presenter.searchUser(editable.toString());
                } else {
                    addFriendButton.setVisibility(View.GONE);
                    checkNowLayout.setVisibility(View.GONE);
                }
            }
        });
        numberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus closes both popups so they do not cover the field being typed in.
                if (hasFocus) {
                    if(tipPopup!=null){
                        tipPopup.dismiss();
                    }
                    if(contactTipPopup!=null){
                        contactTipPopup.dismiss();
                    }
                }
            }
        });

        String productChannelsPstr = MMKV.defaultMMKV().getString("ProductChannelsP", "");

        // Parsed only when something is cached. The tip list takes every message except index 0,
        // so three stored messages give two tips; with no messages the RecyclerView gets no
        // adapter.
        if (!TextUtils.isEmpty(productChannelsPstr)) {

            // 反序列化
            Gson gson = new Gson();

            ProductChannelsP productChannelsP = gson.fromJson(productChannelsPstr, ProductChannelsP.class);
            if (productChannelsP.getAdd_friend_messages() != null && productChannelsP.getAdd_friend_messages().size() > 0) {

                List<String> searchTips=new ArrayList();
                for(int i=0;i< productChannelsP.getAdd_friend_messages().size();i++){
                    if(i!=0){
                        searchTips.add( productChannelsP.getAdd_friend_messages().get(i));
                    }
                }
                tipsRecyclerView.setAdapter(new SearchTipAdapter(this, searchTips, R.layout.item_addfriend_tip));
            }
        }
        tipPopup = new AddFriendTipsPopup(this);
        contactTipPopup = new AddFriendHandlePopup(this);

        tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the main tip also closes the contact tip.
                if(contactTipPopup!=null){
                    contactTipPopup.dismiss();
                }
            }
        });

        // Showing the popups from a posted runnable lets the input be laid out first, which
        // anchored popups need for their position.
        numberInput.postDelayed(new Runnable() {
            @Override
            public void run() {

                tipPopup.showAboveCenter(numberInput, -30, 10);
                contactTipPopup.showAtTopCenter(numberInput, 10, 15);
            }
        }, 300);
    }

    @Override
    public void onClick(View view) {
        // Every click hides the keyboard first.
        AppController.getInstance().hideKeyboard();
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.layout_add_from_wx:
            // Both the WeChat entry and the invite layout fetch share info; the actual share
            // happens in getShareinfoSuccess.
            case R.id.layout_error_invite_user:
                presenter.loadShareInfo();
                break;
            case R.id.layout_check_now:
                AppController.getFriendController().getReminderController().refresh();
                break;
            case R.id.tv_add_friend:
                presenter.addFriend();
                break;
            case R.id.tv_address_book:

                // Runtime permissions are checked only above API 22. Both READ_CONTACTS and
                // READ_PHONE_STATE must be granted; otherwise the callback is registered before
                // requestPermissions (code 200) so onGranted can open the picker. The picker uses
                // request code 0, which onActivityResult matches.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkSelfPermission(Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED&&
                            checkSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED ) {

                        Intent mIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(mIntent, 0);
                    } else {
                        setOnRequestPermissionInterface(new CoreActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent mIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                                startActivityForResult(mIntent, 0);
                            }

                            @Override
                            public void onDenied() {
                                showToast("请先开启权限");

                            }
                        });
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, 200);
                    }
                } else {
                    Intent mIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(mIntent, 0);
                }

                break;
        }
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
                String phone = strings[1].replaceAll(" ", "");
                // Example: "+86 138 0000 0000" becomes "+8613800000000" (14 chars), so "+86" is
                // cut to give "13800000000"; setting 11 characters then fires the text watcher and
                // searches that number.
                if (phone.startsWith("+86") && phone.length() > 11) {
                    String number = phone.substring(3, phone.length());
                    numberInput.setText(number);
                } else {
                    numberInput.setText(phone);
                }

                break;
        }
    }

    /**
     * Queries the picked contact for its display name and _ID, then the phone table by CONTACT_ID,
     * taking the first row's number. Returns {name, number}, or null when the first query yields
     * no cursor.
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
    public void checkMobile(UserP userP) {

        // Both layouts are hidden first so the previous result does not linger; a non-empty error
        // reason then shows check-now with that reason and makes it non-clickable.
        checkNowLayout.setVisibility(View.GONE);
        inviteErrorLayout.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(userP.getError_reason())){
            checkNowLayout.setVisibility(View.VISIBLE );
            errorText.setText(userP.getError_reason());
            checkNowLayout.setClickable(false);
            phoneNumberText.setText( numberInput.getText().toString());
        }
        // Status 3 shows check-now labelled "已添加" over any error text; 2 shows only the add
        // button; 1 shows only the invite layout; 5 hides the add button and makes check-now
        // clickable without changing its visibility, so it appears only if an error reason was
        // set. Other statuses keep just the error-reason effect.
        if (userP.getStatus() == 3) {
            phoneNumberText.setText( numberInput.getText().toString());
            checkNowLayout.setVisibility(View.VISIBLE );
            errorText.setText("已添加");
            checkNowLayout.setClickable(false);
            inviteErrorLayout.setVisibility(View.GONE);
            addFriendButton.setVisibility(View.GONE);

        }else if (userP.getStatus() == 2) {
            inviteErrorLayout.setVisibility(View.GONE);
            addFriendButton.setVisibility(View.VISIBLE);
            checkNowLayout.setVisibility(View.GONE);
        }else if (userP.getStatus() == 1) {
            inviteErrorLayout.setVisibility(View.VISIBLE);
            addFriendButton.setVisibility(View.GONE);
            checkNowLayout.setVisibility(View.GONE);
        }  else if (userP.getStatus() == 5) {
            addFriendButton.setVisibility(View.GONE);
            phoneNumberText.setText( numberInput.getText().toString());
            checkNowLayout.setClickable(true);
        }

    }
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        hideProgress();
    }


    @Override
    public void getShareinfoSuccess(ShareDetailsP shareP) {


        // Without WeChat installed only a centered toast is shown and nothing is shared.
        if(!ThirdManager.getInstance().installApp(getActivity(), SHARE_MEDIA.WEIXIN)){
            ToastUtil.getInstance().showCenterToast(getActivity(),"请先安装此app!");
            return;
        }
        ThirdManager.getInstance().shareInfo(getActivity(), SHARE_MEDIA.WEIXIN,shareP, new ShareListener() {
            @Override
            public void shareReport(int shareSource, int platform, int action) {
                // Each share event is forwarded to the presenter with its source, platform and
                // action codes.
                presenter.reportShare(shareSource, platform, action);
            }

        });


    }

    @Override
    public void addFrendSuccess() {
        // Only the add button is hidden; the number and other layouts stay as they were.
        addFriendButton.setVisibility(View.GONE);
    }


    /**
     * Binds each tip string to the text_tip view of item_addfriend_tip.
     */
    class SearchTipAdapter extends BaseRecyclerAdapter<String> {

        public SearchTipAdapter(Context context, List<String> list, int itemLayoutId) {
            super(context, list, itemLayoutId);

        }



        @Override
        public void convert(RecyclerViewHolder holder, int position) {

            TextView tipTextview = (TextView) holder.getView(R.id.text_tip);
            tipTextview.setText(getItem(position));

        }


    }
}
