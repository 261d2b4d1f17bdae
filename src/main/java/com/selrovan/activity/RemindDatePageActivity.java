package com.selrovan.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.protocol.ReminderCaladerP;
import com.app.model.protocol.RemindersP;
import com.app.model.protocol.bean.RemindersB;
import com.app.presenter.BasePresenter;
import com.app.presenter.ImageLoader;
import com.cyrino.app.oledu.R;
import com.selrovan.iview.ReminderView;
import com.selrovan.presenter.ReminderPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 纪念日: this month with the days that carry one of the user's reminders marked, and the user's
 * reminders; a tap on one opens it through its route.
 */
public class RemindDatePageActivity extends YWBaseActivity implements ReminderView {
    private ReminderPresenter presenter;
    private RecyclerView reminderList;
    private final ImageLoader imageLoader = new ImageLoader(R.drawable.icon_app_default);

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remind_date);
        super.onCreateContent(savedInstanceState);
        setTitle("纪念日");
        setLeftFinishIcon();
        reminderList = findViewById(R.id.recycleview);
        reminderList.setLayoutManager(new LinearLayoutManager(this));
        // Asks for the current month as yyyy-MM. showCalendar reads the reply with the same
        // pattern.
        presenter.getCalendar(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        presenter.getReminders();
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new ReminderPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showCalendar(ReminderCaladerP reminderCaladerP) {
        Calendar month = Calendar.getInstance();
        // The parsed time is the first day of the month. A month the pattern can't read leaves the
        // calendar as it was.
        try {
            month.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(reminderCaladerP.getMonth()));
        } catch (ParseException e) {
            return;
        }
        ((TextView) findViewById(R.id.tv_month)).setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()));
        GridLayout grid = findViewById(R.id.grid_days);
        // Cleared first, so a second reply doesn't stack another month under the first.
        grid.removeAllViews();
        for (String weekday : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            grid.addView(dayCell(weekday, false));
        }
        // Blank cells push day 1 under its weekday. The header starts on Sunday (Calendar.SUNDAY
        // is 1). A month starting on a Wednesday (DAY_OF_WEEK 4) gets 3 blanks.
        for (int blank = Calendar.SUNDAY; blank < month.get(Calendar.DAY_OF_WEEK); blank++) {
            grid.addView(dayCell("", false));
        }
        // Runs to 28, 29, 30 or 31, the real length of that month.
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // With no days list from the server, no day is marked.
            grid.addView(dayCell(String.valueOf(day), reminderCaladerP.getDays() != null && reminderCaladerP.getDays().contains(day)));
        }
    }

    /**
     * One cell of the calendar; a day with a reminder is selected and filled with the main colour.
     */
    private TextView dayCell(String text, boolean marked) {
        TextView cell = new TextView(this);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setSelected(marked);
        // Unmarked cells use opaque dark grey text.
        cell.setTextColor(marked ? Color.WHITE : 0xFF333333);
        if (marked) {
            cell.setBackgroundResource(R.drawable.shape_maincolor_butoon);
        }
        // Width 0 with a column weight of 1 splits the row width equally among the columns.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        // 36 dp in pixels: a density of 2.0 gives 72 px.
        params.height = Math.round(36 * getResources().getDisplayMetrics().density);
        cell.setLayoutParams(params);
        return cell;
    }

    @Override
    public void showReminders(RemindersP remindersP) {
        // A new adapter is built for each reply. A null list shows as empty.
        reminderList.setAdapter(new ReminderAdapter(remindersP.getReminders() == null
                ? new ArrayList<>() : remindersP.getReminders()));
    }

    private class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<RemindersB> reminders;

        ReminderAdapter(List<RemindersB> reminders) {
            this.reminders = reminders;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reminder, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RemindersB reminder = reminders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_reminder_name)).setText(reminder.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_reminder_type)).setText(reminder.getType());
            imageLoader.displayImage(reminder.getImage_small_url(), holder.itemView.findViewById(R.id.img_reminder));
            // The route is the reminder's type_local plus a query. Name, type and picture are
            // Uri-encoded, so an & or = in them can't split the query. The id is appended as it
            // is.
            holder.itemView.setOnClickListener(v -> AppController.getRouter().openUrl(reminder.getType_local()
                    + "?timed_reminder_id=" + reminder.getId() + "&name=" + Uri.encode(reminder.getName())
                    + "&type=" + Uri.encode(reminder.getType()) + "&image=" + Uri.encode(reminder.getImage_small_url())));
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }
    }
}
