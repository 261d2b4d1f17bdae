/*
 * A progress-capable view that receives a reminder friend list and separate notices for two kinds
 * of deletion.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;
import com.app.model.protocol.ReminderFriendListP;

/**
 * 联系人分组
 */

public interface ReminderGroupView extends ProgressView {
    void getDataSucess(ReminderFriendListP remindersP);

    void deleteSucess();

    void deleteGroupSuccess();
}
