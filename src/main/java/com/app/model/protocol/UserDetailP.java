package com.app.model.protocol;

/**
 * The logged-in user as the server describes them.
 */
public class UserDetailP extends GeneralResultP {
    private String id;
    private String nickname;
    private String avatar_url;
    private String avatar_small_url;
    private String address;
    /**
     * Both track ids are longs that read 0 when the reply leaves them out.
     */
    private long track_terminal_id;
    private long track_service_id;
    private boolean is_vip;
    /**
     * A long read as sent; this class fixes no unit for it.
     */
    private long vip_expire_at;
    /**
     * Kept apart from is_vip: that one says whether the user is a VIP, this one whether the VIP
     * info is shown.
     */
    private boolean show_vip_info;
    private String last_at_text;
    private String error_url;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Nickname, the VIP flag and the last-seen text are the only fields with setters.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public String getAddress() {
        return address;
    }

    public long getTrack_terminal_id() {
        return track_terminal_id;
    }

    public long getTrack_service_id() {
        return track_service_id;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public long getVip_expire_at() {
        return vip_expire_at;
    }

    public boolean isShow_vip_info() {
        return show_vip_info;
    }

    public String getLast_at_text() {
        return last_at_text;
    }

    public void setLast_at_text(String last_at_text) {
        this.last_at_text = last_at_text;
    }

    public String getError_url() {
        return error_url;
    }
}
