/*
 * A progress-capable view that receives calendar data and a reminder list through two separate
 * callbacks.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;
import com.app.model.protocol.ReminderCaladerP;
import com.app.model.protocol.RemindersP;

public interface ReminderView extends ProgressView {


    void showCalendar(ReminderCaladerP reminderCaladerP);

    void showReminders(RemindersP remindersP);
}
