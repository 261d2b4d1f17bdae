/*
 * Receives a reminder friend list and notice that a deletion finished.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.ReminderFriendListP;

public interface ReminderFriendView extends BaseView {
    void getDataSuccess(ReminderFriendListP remindersP);

    void deleteSucess();
}
