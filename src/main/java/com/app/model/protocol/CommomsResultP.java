package com.app.model.protocol;

/**
 * How many unread messages the user has.
 */
public class CommomsResultP extends GeneralResultP {
    /**
     * An int, so an unset count reads 0, the same as no unread messages.
     */
    private int unread_num;

    public int getUnread_num() {
        return unread_num;
    }
}
