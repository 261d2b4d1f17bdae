/*
 * Holds app-wide session state in one lazily created instance: the platform config, the logged-in
 * user and uid, the current audio playback details, and the open activities. Screens read and
 * write these fields through getInstance(), so every caller shares the same values. The uid is
 * also written to preferences so it can be recovered after the in-memory value is lost. Activities
 * are registered as they open and can all be finished together.
 */
package com.app.model;

import android.app.Activity;
import android.text.TextUtils;

import com.app.model.protocol.UserP;
import com.app.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class RuntimeDataBase extends RuntimeData {
    /**
     * Shared instance, created by the first getInstance() call and returned to every later caller.
     */
    private static RuntimeDataBase _instance;

    private SysConfigB configData = null;

    private UserP user = new UserP();

    private String playAudioID = "";
    private String playAudioUrl = "";
    private String playAudioTitle = "";

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    private boolean isCollection = false;
    private List<String> playAudioUrls = new ArrayList<>();
    private String playImageUrl = "";
    private String roomChapterId = "";

    /**
     * Activities registered through setListActivity and finished together by cleanUpAllActivity.
     */
    private List<Activity> list = new ArrayList<>();
    private String uid = "";

    public String getRoomChapterId() {
        return roomChapterId;
    }

    public void setRoomChapterId(String roomChapterId) {
        this.roomChapterId = roomChapterId;
    }

    public static RuntimeDataBase getInstance() {
        if (_instance == null) _instance = new RuntimeDataBase();
        return _instance;
    }

    public String getUid() {
        // Fallback order is the cached field, then the stored "uid" preference, then getSid() from
        // the base class; whichever is found is cached, so later calls skip the lookups.
        if (android.text.TextUtils.isEmpty(uid)) {
            uid = PrefsManager.getInstance().getString("uid");
            if (android.text.TextUtils.isEmpty(uid)) {
                // A sid fallback is cached in memory but not written to preferences.
                uid = this.getSid();
            }
        }

        return uid;
    }

    private boolean hasNotRead = false;

    public boolean isHasNotRead() {
        return hasNotRead;
    }

    public void setHasNotRead(boolean hasNotRead) {
        this.hasNotRead = hasNotRead;
    }

    public void setUid(String uid) {
        this.uid = uid;
        // Persisting lets getUid recover this value from preferences once the field is empty
        // again.
        PrefsManager.getInstance().putString("uid", uid);
    }

    public String getPlayAudioID() {
        return playAudioID;
    }

    public void setPlayAudioID(String playAudioID) {
        this.playAudioID = playAudioID;
    }

    public String getPlayAudioUrl() {
        return playAudioUrl;
    }

    public void setPlayAudioUrl(String playAudioUrl) {
        this.playAudioUrl = playAudioUrl;
    }

    public String getPlayImageUrl() {
        return playImageUrl;
    }

    public void setPlayImageUrl(String playImageUrl) {
        this.playImageUrl = playImageUrl;
    }

    public String getPlayAudioTitle() {
        return playAudioTitle;
    }

    public void setPlayAudioTitle(String playAudioTitle) {
        this.playAudioTitle = playAudioTitle;
    }

    /**
     * Registering an activity drops those already finished or destroyed, so the list does not hold
     * them.
     */
    public void setListActivity(Activity activity) {
        list.removeIf(a -> a.isFinishing() || a.isDestroyed());
        list.add(activity);
    }

    /**
     * Calls finish() on every registered activity and empties the list.
     */
    public void cleanUpAllActivity() {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // finish() does not remove the activity from this list, so iterating by index
                // stays in bounds.
                list.get(i).finish();
            }
        }
        list.clear();
    }


    /**
     * 需要显示签到控件
     */
    public boolean needShowSignBox = false;

    /**
     * 获取平台配置信息
     */
    public SysConfigB getConfigData() {
        if (configData == null) {
            if (configData == null) {
                // Created on first access, so this getter never returns null.
                this.configData = new SysConfigB();
            }
        }
        return configData;
    }

    /**
     * 当前登录的用户信息
     */
    public UserP getUser() {
        return user;
    }

    public void setUser(UserP user) {
        // A null user is ignored and the previous one kept; since the field starts as a new UserP,
        // getUser never returns null.
        if (null == user) {
            return;
        }
        this.user = user;
    }
}
