package com.app.share;

import com.app.model.form.Form;

/**
 * Opens a screen about one person or one reminder: the reminder (targetId), who asked for the
 * screen and with what request code, or the track terminal and service to query.
 */
public class FriendTrackParam extends Form {
    public String targetId;
    public String sourceName;
    public int requestCode;
    /**
     * The numeric fields are 0 and the strings null unless set.
     */
    public long terminalId;
    public long serviceId;
}
