package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * One person under a reminder: who they are, whether they are reminded, and, for a safe area, its name and address.
 */
public class RemindFrienderB extends Form {
    private String id;
    /**
     * A separate value from id; do not use one in place of the other.
     */
    private String remind_user_id;
    private String reminder_avatar_url;
    private String nickname;
    /**
     * An int, not a boolean; an unset value reads 0.
     */
    private int is_reminder;
    private String apply_update_time_at_text;
    /**
     * Only a safe-area entry has a name and address; for other people they stay null.
     */
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getRemind_user_id() {
        return remind_user_id;
    }

    public String getReminder_avatar_url() {
        return reminder_avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_reminder() {
        return is_reminder;
    }

    public String getApply_update_time_at_text() {
        return apply_update_time_at_text;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
