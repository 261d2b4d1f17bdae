package com.app.model.protocol;

import com.app.model.protocol.bean.SysnotifyChatB;

import java.util.List;

/**
 * A page of system messages.
 */
public class SysnotifyChatP extends GeneralResultP {
    /**
     * Null until filled, so treat null like an empty page.
     */
    private List<SysnotifyChatB> chats;
    /**
     * There is no last-page helper here; compare current_page with total_page where paging is
     * done.
     */
    private int current_page;
    private int total_page;

    public List<SysnotifyChatB> getChats() {
        return chats;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }
}
