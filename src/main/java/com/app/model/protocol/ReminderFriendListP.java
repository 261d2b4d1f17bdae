package com.app.model.protocol;

import com.app.model.protocol.bean.RemindFrienderB;

import java.util.List;

/**
 * A page of the people under a reminder.
 */
public class ReminderFriendListP extends GeneralResultP {
    private List<RemindFrienderB> users;
    private int current_page;
    private int total_page;

    public List<RemindFrienderB> getUsers() {
        return users;
    }

    /**
     * Replaces the whole list; the page numbers stay as they came.
     */
    public void setUsers(List<RemindFrienderB> users) {
        this.users = users;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * True once current_page reaches total_page. Page 3 of 3 is last and 2 of 3 is not, and an
     * empty reply (0 of 0) also counts as last.
     */
    public boolean isLastPaged() {
        return current_page >= total_page;
    }
}
