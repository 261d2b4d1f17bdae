package com.app.model.protocol;

import java.util.List;

/**
 * A month of the calendar (yyyy-MM) and its days that carry one of the user's reminders.
 */
public class ReminderCaladerP extends GeneralResultP {
    private String month;
    /**
     * Day numbers within the month: 3 and 17 mark the 3rd and 17th as holding a reminder.
     */
    private List<Integer> days;

    public String getMonth() {
        return month;
    }

    public List<Integer> getDays() {
        return days;
    }
}
