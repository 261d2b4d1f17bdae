package com.app.model.protocol;

import com.app.model.protocol.bean.RemindersB;

import java.util.List;

/**
 * The user's reminders, each with the route (type_local) that opens it.
 */
public class RemindersP extends GeneralResultP {
    /**
     * Null until filled, so treat null like no reminders.
     */
    private List<RemindersB> reminders;

    public List<RemindersB> getReminders() {
        return reminders;
    }
}
