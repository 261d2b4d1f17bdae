package com.selrovan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.controller.AppController;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two users who are not friends yet; each test logs in as the one it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest extends AppHarness {
    private ApiServer.User me;
    private ApiServer.User other;

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        other = server.addUser("13800000002", "小明");
    }

    @Test
    public void elevenDigitsFindTheUserAndTheRequestIsSent() throws Exception {
        login("13800000001");
        AddFriendActvity screen = Robolectric.buildActivity(AddFriendActvity.class).setup().get();
        EditText number = screen.findViewById(R.id.edt_number);
        View add = screen.findViewById(R.id.tv_add_friend);
        // Ten digits must not start a lookup.
        number.setText("1380000000");
        // A fixed pause instead of waitFor, because the check is that the button stays hidden.
        idle(200);
        assertEquals(View.GONE, add.getVisibility());

        number.setText("13800000002");
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        waitFor(() -> other.requests.containsKey(me.id));
        // The request is stored under the sender's id with the value 3, the same value requestList
        // seeds.
        assertEquals(3, (int) other.requests.get(me.id));
    }

    @Test
    public void theTipsAreTheChannelMessagesAfterTheFirst() throws Exception {
        // Three channel messages give two tips, because the first one is not listed.
        MMKV.defaultMMKV().putString("ProductChannelsP",
                "{\"is_high_version\":false,\"add_friend_messages\":[\"标题\",\"一\",\"二\"]}");
        login("13800000001");
        AddFriendActvity screen = Robolectric.buildActivity(AddFriendActvity.class).setup().get();
        RecyclerView tips = screen.findViewById(R.id.mRecyclerView_tips);
        assertEquals(2, tips.getAdapter().getItemCount());
    }

    /** The friend-request list of "小明", showing the open request from "我". */
    private XRecyclerView requestList() throws Exception {
        // Seeded before login, so the first load of the list already shows the request.
        other.requests.put(me.id, 3);
        login("13800000002");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        XRecyclerView list = screen.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void anAcceptedRequestMakesFriends() throws Exception {
        RecyclerView list = requestList();
        TextView status = row(list, 0).findViewById(R.id.tv_status);
        status.performClick();
        // Tapping the status opens a confirm dialog; only its confirm button sends the acceptance.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_hint_confirm).performClick();
        waitFor(() -> "已接受".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting records the friendship on both sides.
        assertTrue(other.friends.containsKey(me.id));
        assertTrue(me.friends.containsKey(other.id));
    }

    @Test
    public void theSystemMessagesRouteShowsThemAndARowOpensItsUrl() throws Exception {
        login("13800000001");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView system = screen.findViewById(R.id.recycleview_system);
        // The system list stays hidden until the route is opened.
        assertEquals(View.GONE, system.getVisibility());
        AppController.getRouter().openUrl("app://system_messages");
        assertEquals(View.VISIBLE, system.getVisibility());
        // The route shows the list in place and starts no activity.
        assertNull(host().peekNextStartedActivity());
        waitFor(() -> system.getAdapter().getItemCount() >= 1);
        // The adapter can report a row before its view is laid out, so the test also waits for the
        // view.
        waitFor(() -> row(system, 0) != null);
        row(system, 0).performClick();
        // The row's url is the server address plus the path, passed as the "url" extra.
        assertEquals(server.url() + "/m/help/guide", host().getNextStartedActivity().getStringExtra("url"));
    }

    /** The phone's address book: one contact, who has no phone number. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Matched by prefix, so any Phone query, whatever is appended to the URI, finds no
            // number.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                return new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contacts.addRow(new Object[]{"1", "小明"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactPickedWithoutANumberLeavesTheNumberEmpty() throws Exception {
        // Registered under the contacts authority, so the screen's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // Both permissions are granted up front, so the address-book button goes straight to the
        // picker.
        host().grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        login("13800000001");
        AddFriendActvity screen = Robolectric.buildActivity(AddFriendActvity.class).setup().get();
        screen.findViewById(R.id.tv_address_book).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_number)).getText().toString());
    }

    @Test
    public void aRefreshThatFindsNoRequestsEmptiesTheList() throws Exception {
        XRecyclerView list = requestList();
        // The server no longer holds any requests, so after x the list must drop to zero rows.
        other.requests.clear();
        list.x();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
