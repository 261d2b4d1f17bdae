/*
 * Replacement for PickerView's time picker (not served here), under the names its callers use:
 * a dialog with a date and a time picker, limited to the given range, that hands the picked time
 * to the listener on confirm.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/** The time picker; e() shows it. */
public class d_2 {
    private final a_2 builder;
    private AlertDialog dialog;

    /** What it offers to pick. */
    public enum c_2 {
        YEAR_MONTH_DAY_HOUR_MIN
    }

    /** Told the picked time. */
    public interface b_2 {
        void a(java.util.Date date, View view);
    }

    private d_2(a_2 builder) {
        this.builder = builder;
    }

    public void e() {
        final DatePicker datePicker = new DatePicker(builder.context);
        final TimePicker timePicker = new TimePicker(builder.context);
        Calendar selected = builder.selected == null ? Calendar.getInstance() : builder.selected;
        datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), null);
        if (builder.start != null) {
            datePicker.setMinDate(builder.start.getTimeInMillis());
        }
        if (builder.end != null) {
            datePicker.setMaxDate(builder.end.getTimeInMillis());
        }
        timePicker.setIs24HourView(true);
        timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selected.get(Calendar.MINUTE));
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    builder.listener.a(picked.getTime(), content);
                })
                .create();
        dialog.show();
    }

    /** The builder: a(type), j(colour), i(text size), a(selected), a(start, end), a(labels), c(title), a() builds. */
    public static class a_2 {
        private final Context context;
        private final b_2 listener;
        private Calendar selected;
        private Calendar start;
        private Calendar end;
        private String title;

        public a_2(Context context, b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        public a_2 a(c_2 type) {
            return this;
        }

        public a_2 j(int color) {
            return this;
        }

        public a_2 i(int textSize) {
            return this;
        }

        public a_2 a(Calendar selected) {
            this.selected = selected;
            return this;
        }

        public a_2 a(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public a_2 a(String year, String month, String day, String hours, String minutes, String seconds) {
            return this;
        }

        public a_2 c(String title) {
            this.title = title;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
