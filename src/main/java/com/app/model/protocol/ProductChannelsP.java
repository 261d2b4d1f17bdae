package com.app.model.protocol;

import java.util.List;

/**
 * This build's channel settings: whether it is the high version, and the texts shown when adding a friend.
 */
public class ProductChannelsP extends GeneralResultP {
    /**
     * A boolean, so a reply without it reads as not the high version.
     */
    private boolean is_high_version;
    /**
     * May be null as well as empty.
     */
    private List<String> add_friend_messages;

    public boolean isIs_high_version() {
        return is_high_version;
    }

    public List<String> getAdd_friend_messages() {
        return add_friend_messages;
    }
}
