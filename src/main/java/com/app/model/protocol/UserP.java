package com.app.model.protocol;

import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

/**
 * A page of users, or the one user a search found (user_id, and status: 1 not registered, 2 may be added, 3 already a friend, 5 to check).
 */
public class UserP extends GeneralResultP {
    private List<UserSimpleB> users;
    private int current_page;
    private int total_page;
    private boolean is_vip;
    private String notice_tag;
    /**
     * Filled together with status for a search result; a plain page of users leaves it null.
     */
    private String user_id;
    /**
     * An int, so an unset status reads 0, which is none of the listed values 1, 2, 3 or 5.
     */
    private int status;

    public List<UserSimpleB> getUsers() {
        return users;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public String getNotice_tag() {
        return notice_tag;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getStatus() {
        return status;
    }
}
