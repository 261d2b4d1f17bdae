package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * One person in a list: a friend, a request or a contact.
 */
public class UserSimpleB extends Form {
    private String id;
    private String nickname;
    private String avatar_url;
    private String avatar_small_url;
    private String mobile;
    private String address;
    /**
     * Kept apart from friend_remark; only this one has a setter.
     */
    private String friend_note;
    private String last_at_text;
    /**
     * An int code; an unset value reads 0.
     */
    private int emergency_contact_status;
    /**
     * A code, with friend_status_text as the words to show; setFriend_status does not update the
     * text.
     */
    private int friend_status;
    private String friend_status_text;
    private String friend_remark;
    /**
     * Both track ids are longs that read 0 when the reply leaves them out.
     */
    private long track_terminal_id;
    private long track_service_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFriend_note() {
        return friend_note;
    }

    public void setFriend_note(String friend_note) {
        this.friend_note = friend_note;
    }

    public String getLast_at_text() {
        return last_at_text;
    }

    public void setLast_at_text(String last_at_text) {
        this.last_at_text = last_at_text;
    }

    public int getEmergency_contact_status() {
        return emergency_contact_status;
    }

    public int getFriend_status() {
        return friend_status;
    }

    public void setFriend_status(int friend_status) {
        this.friend_status = friend_status;
    }

    public String getFriend_status_text() {
        return friend_status_text;
    }

    public String getFriend_remark() {
        return friend_remark;
    }

    public long getTrack_terminal_id() {
        return track_terminal_id;
    }

    public long getTrack_service_id() {
        return track_service_id;
    }
}
