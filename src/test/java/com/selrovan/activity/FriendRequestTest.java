package com.selrovan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.controller.AppController;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;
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
        number.setText("1380000000");
        idle(200);
        assertEquals(View.GONE, add.getVisibility());

        number.setText("13800000002");
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        waitFor(() -> other.requests.containsKey(me.id));
        assertEquals(3, (int) other.requests.get(me.id));
    }

    @Test
    public void theTipsAreTheChannelMessagesAfterTheFirst() throws Exception {
        MMKV.defaultMMKV().putString("ProductChannelsP",
                "{\"is_high_version\":false,\"add_friend_messages\":[\"标题\",\"一\",\"二\"]}");
        login("13800000001");
        AddFriendActvity screen = Robolectric.buildActivity(AddFriendActvity.class).setup().get();
        RecyclerView tips = screen.findViewById(R.id.mRecyclerView_tips);
        assertEquals(2, tips.getAdapter().getItemCount());
    }

    @Test
    public void anAcceptedRequestMakesFriends() throws Exception {
        other.requests.put(me.id, 3);
        login("13800000002");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView status = row(list, 0).findViewById(R.id.tv_status);
        status.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_hint_confirm).performClick();
        waitFor(() -> "已接受".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(other.friends.containsKey(me.id));
        assertTrue(me.friends.containsKey(other.id));
    }

    @Test
    public void theSystemMessagesRouteShowsThemAndARowOpensItsUrl() throws Exception {
        login("13800000001");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView system = screen.findViewById(R.id.recycleview_system);
        assertEquals(View.GONE, system.getVisibility());
        AppController.getRouter().openUrl("app://system_messages");
        assertEquals(View.VISIBLE, system.getVisibility());
        assertNull(host().peekNextStartedActivity());
        waitFor(() -> system.getAdapter().getItemCount() >= 1);
        waitFor(() -> row(system, 0) != null);
        row(system, 0).performClick();
        assertEquals(server.url() + "/m/help/guide", host().getNextStartedActivity().getStringExtra("url"));
    }
}
