package com.app.controller;

import com.app.model.BaseConst;
import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.ShareParmes;
import com.app.model.protocol.AdSingInP;
import com.app.model.protocol.BannersP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MenusP;
import com.app.model.protocol.PrivacyInfosP;
import com.app.model.protocol.ProductChannelsP;
import com.app.model.protocol.ReminderCaladerP;
import com.app.model.protocol.ReminderInmagesP;
import com.app.model.protocol.ReminderFriendListP;
import com.app.model.protocol.RemindersP;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.TimeTypeP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.PosterB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.util.PrefsManager;
import com.app.websocket.WebSocketManager;
import com.google.gson.Gson;
import com.selrovan.event.EventKeys;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The app's calls to its API server, one path per call, and the logged-in user they run as.
 */
public class AddressController {
    /**
     * Static, so there is one user for the whole app, shared by every instance.
     */
    private static UserDetailP currentUser;

    /**
     * Posts the key/value pairs, with the session id, to the path on the configured server.
     */
    protected <T> void call(String path, Class<T> type, DataCallback<T> callback, Object... keyValues) {
        // Insertion order is kept, so sid and api_version come first. A later pair with the same
        // key overwrites the earlier value, sid included.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sid", RuntimeData.getInstance().getSid());
        params.put("api_version", BaseConst.API_VERSION);
        // keyValues are key, value pairs, and an odd trailing key is dropped. For example,
        // ("mobile", phone) gives mobile=phone.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value stays null rather than becoming the text "null". Other values become
            // text, so 39.9 is sent as "39.9" and 2 as "2".
            params.put(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? null : String.valueOf(keyValues[i + 1]));
        }
        // The server address is read on every call, so a changed app config applies to the next
        // request.
        HTTPCaller.Instance().post(type, RuntimeData.getInstance().getAppConfig().ip + path, params, callback);
    }

    /**
     * Restores the user of the last session, if one is kept.
     */
    static void restoreSession() {
        // Until this runs, isLogin is false even if a session was kept.
        currentUser = new Gson().fromJson(PrefsManager.getInstance().getString("current_user"), UserDetailP.class);
    }

    public UserDetailP getCurrentUser() {
        return currentUser;
    }

    public boolean isLogin() {
        return currentUser != null;
    }

    /**
     * Makes the user the one the app runs as (null logs out), and keeps it for later starts. When
     * the user changes, the menus load again, and a login fetches the websocket's address.
     */
    public void setCurrentUser(UserDetailP user) {
        // Compared by id, not by object: a refreshed copy of the same user is no change, and null
        // to null is no change either.
        boolean changed = !Objects.equals(user == null ? null : user.getId(), currentUser == null ? null : currentUser.getId());
        currentUser = user;
        // Set before fetchServerAddress below, so that request carries the new user's sid. Logout
        // clears it.
        RuntimeData.getInstance().setSid(user == null ? "" : user.getSid());
        // Kept under the key restoreSession reads on the next start.
        PrefsManager.getInstance().putString("current_user", user == null ? "" : new Gson().toJson(user));
        if (changed) {
            if (user != null) {
                // Fetched only on a login or a switch to another user, never on logout.
                WebSocketManager.getInstance().fetchServerAddress();
            }
            // Posted on login, logout and user switch alike, but not when the same user is set
            // again.
            EventBus.getDefault().post(EventKeys.EVENT_UPDATE_REMINDER_MENU);
        }
    }

    public void phoneLogin(String phone, DataCallback<UserDetailP> callback) {
        // Only asks the server; the answer does not become the current user unless the caller
        // passes it to setCurrentUser.
        call("/api/users/phone_login", UserDetailP.class, callback, "mobile", phone);
    }

    public void thirdAuthLogin(ThirdAuthB auth, DataCallback<UserDetailP> callback) {
        call("/api/users/third_auth_login", UserDetailP.class, callback,
                "third_type_name", auth.getThird_type_name(), "openid", auth.getOpenid(), "access_token", auth.getAccess_token());
    }

    public void getUserDetail(DataCallback<UserDetailP> callback) {
        call("/api/users/detail", UserDetailP.class, callback);
    }

    /**
     * Looks up the user with this mobile number and whether they can be added.
     */
    public void checkMobile(String mobile, DataCallback<UserP> callback) {
        call("/api/friends/check_mobile", UserP.class, callback, "mobile", mobile);
    }

    public void addFriend(String userId, String content, DataCallback<GeneralResultP> callback) {
        call("/api/friends/add", GeneralResultP.class, callback, "user_id", userId, "content", content);
    }

    public void getShareDetails(ShareParmes parmes, DataCallback<ShareDetailsP> callback) {
        call("/api/shares/detail", ShareDetailsP.class, callback, "share_source", parmes.share_source, "type", parmes.type);
    }

    public void reportShare(int shareSource, int platform, int action, String extra, DataCallback<GeneralResultP> callback) {
        call("/api/shares/report", GeneralResultP.class, callback,
                "share_source", shareSource, "platform", platform, "action", action, "extra", extra);
    }

    /**
     * The friend requests sent to the user, a page after the cursor.
     */
    public void getFriendRequests(UserP cursor, DataCallback<UserP> callback) {
        // Pages count from 1. Without a cursor, page 1 is asked; a cursor on page 3 asks for page
        // 4.
        call("/api/friends/requests", UserP.class, callback,
                "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    public void acceptFriend(String userId, DataCallback<GeneralResultP> callback) {
        call("/api/friends/accept", GeneralResultP.class, callback, "user_id", userId);
    }

    public void getSystemMessages(SysnotifyChatP cursor, DataCallback<SysnotifyChatP> callback) {
        call("/api/messages/system", SysnotifyChatP.class, callback,
                "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    /**
     * The people you care about, page after the cursor, marked when already on the named list.
     */
    public void getUserList(int type, String listName, UserP cursor, DataCallback<UserP> callback) {
        call("/api/users/list", UserP.class, callback, "type", type, "list_name", listName,
                "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    /**
     * Adds an emergency contact: one of the people you care about, or else a mobile number.
     */
    public void addEmergencyContact(String userId, String mobile, DataCallback<GeneralResultP> callback) {
        // Either argument may be null, and a null one is passed on as null.
        call("/api/contacts/add", GeneralResultP.class, callback, "user_id", userId, "mobile", mobile);
    }

    public void getContactList(UserP cursor, DataCallback<UserP> callback) {
        call("/api/contacts/list", UserP.class, callback, "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    public void deleteContact(String userId, DataCallback<GeneralResultP> callback) {
        call("/api/contacts/delete", GeneralResultP.class, callback, "user_id", userId);
    }

    /**
     * SOS: the emergency contacts are told where the user is.
     */
    public void sendHelp(DataCallback<GeneralResultP> callback) {
        call("/api/contacts/send_help", GeneralResultP.class, callback);
    }

    /**
     * Puts a friend under the user's low-battery reminder.
     */
    public void addContact(String friendId, DataCallback<GeneralResultP> callback) {
        call("/api/reminder/add_contact", GeneralResultP.class, callback, "friend_id", friendId);
    }

    /**
     * Puts a friend under the user's app guard.
     */
    public void removeFriend(String friendUserId, DataCallback<GeneralResultP> callback) {
        call("/api/reminder/remove_friend", GeneralResultP.class, callback, "friend_user_id", friendUserId);
    }

    /**
     * The people under one reminder, the page after the cursor.
     */
    public void getReminderUsers(String reminderId, ReminderFriendListP cursor, DataCallback<ReminderFriendListP> callback) {
        call("/api/reminder/users", ReminderFriendListP.class, callback, "timed_reminder_id", reminderId,
                "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    public void updateRemindStatus(String id, String remindUserId, int status, DataCallback<GeneralResultP> callback) {
        call("/api/reminder/update_status", GeneralResultP.class, callback, "id", id,
                "remind_user_id", remindUserId, "status", status);
    }

    public void deleteReminderFriend(String id, DataCallback<GeneralResultP> callback) {
        call("/api/reminder/delete_friend", GeneralResultP.class, callback, "id", id);
    }

    public void getUnreadCount(DataCallback<CommomsResultP> callback) {
        call("/api/messages/unread", CommomsResultP.class, callback);
    }

    /**
     * The people the user cares about, the page after the cursor.
     */
    public void getFriendList(UserP cursor, DataCallback<UserP> callback) {
        call("/api/friends/list", UserP.class, callback, "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    public void updateFriendNote(String friendId, String note, DataCallback<GeneralResultP> callback) {
        call("/api/friends/update_note", GeneralResultP.class, callback, "friend_id", friendId, "note", note);
    }

    public void deleteFriend(String friendId, DataCallback<GeneralResultP> callback) {
        call("/api/friends/delete", GeneralResultP.class, callback, "friend_id", friendId);
    }

    public void getBanners(DataCallback<BannersP> callback) {
        call("/api/banners", BannersP.class, callback);
    }

    public void clickBanner(String id, DataCallback<GeneralResultP> callback) {
        call("/api/banners/click", GeneralResultP.class, callback, "id", id);
    }

    public void getMenus(DataCallback<MenusP> callback) {
        call("/api/menus", MenusP.class, callback);
    }

    public void getPoster(DataCallback<PosterB> callback) {
        call("/api/posters", PosterB.class, callback);
    }

    public void getAdSign(DataCallback<AdSingInP> callback) {
        call("/api/ad/sign_in", AdSingInP.class, callback);
    }

    public void getPrivacyInfos(DataCallback<PrivacyInfosP> callback) {
        call("/api/privacy/infos", PrivacyInfosP.class, callback);
    }

    public void getProductChannels(DataCallback<ProductChannelsP> callback) {
        call("/api/product_channels", ProductChannelsP.class, callback);
    }

    /**
     * Where the websocket server is.
     */
    public void fetchAddress(DataCallback<com.app.websocket.AppState> callback) {
        call("/api/websocket/address", com.app.websocket.AppState.class, callback);
    }

    /**
     * Tells the server where the user is now, for the people who care about them.
     */
    public void reportLocation(double latitude, double longitude, String address, DataCallback<GeneralResultP> callback) {
        call("/api/users/report_location", GeneralResultP.class, callback,
                "lat", latitude, "lon", longitude, "address", address);
    }

    /**
     * The people under the user's tip reminders, the page after the cursor (a cursor without
     * users starts over), narrowed by the keyword.
     */
    public void getReminderFriends(ReminderFriendListP cursor, String keyword, DataCallback<ReminderFriendListP> callback) {
        call("/api/reminder/friends", ReminderFriendListP.class, callback, "keyword", keyword,
                "page", cursor == null || cursor.getUsers() == null ? 1 : cursor.getCurrent_page() + 1);
    }

    public void deleteReminderGroup(String id, DataCallback<GeneralResultP> callback) {
        call("/api/reminder/delete_group", GeneralResultP.class, callback, "id", id);
    }

    public void getReminderImages(DataCallback<ReminderInmagesP> callback) {
        call("/api/reminder/images", ReminderInmagesP.class, callback);
    }

    /**
     * The days of the month (yyyy-MM) that carry one of the user's reminders.
     */
    public void getReminderCalendar(String month, DataCallback<ReminderCaladerP> callback) {
        call("/api/reminder/calendar", ReminderCaladerP.class, callback, "month", month);
    }

    public void getReminders(DataCallback<RemindersP> callback) {
        call("/api/reminder/list", RemindersP.class, callback);
    }

    /**
     * The time types offered for warm tips, and the user's choice.
     */
    public void getTimeTypes(DataCallback<TimeTypeP> callback) {
        call("/api/reminder/time_types", TimeTypeP.class, callback);
    }

    public void saveTimeType(String timeType, DataCallback<GeneralResultP> callback) {
        call("/api/reminder/save_time_type", GeneralResultP.class, callback, "time_type", timeType);
    }
}
