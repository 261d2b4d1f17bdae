/*
 * Draws a row of sign-in days whose look and tap behaviour come from each day's status.
 * getItemViewType sorts statuses into three view types, createHolder picks a layout per type, and
 * bindView fills the row for that type; because RecyclerView keeps a separate pool per view type,
 * a holder is only rebound with rows of its own type. Open days report taps to an optional
 * listener, and setTask supplies the amount shown on days with status 2.
 */
package com.selrovan.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.TaskDetailsP;
import com.app.model.protocol.bean.SignDayInfoB;
import com.cyrino.app.oledu.R;

import java.util.List;
import java.util.Locale;

public class SignDayAdapter extends RecyclerView.Adapter<SignDayAdapter.SignDayHolder> {

    private List<SignDayInfoB> days;

    private static final int TYPE_CLAIMED= 1;

    private static final int TYPE_OPEN = 2;

    private static final int TYPE_LOCKED = 3;

    /**
     * Optional; while null, status 2 days keep the plain open-box label.
     */
    private TaskDetailsP task;
    private OnSignDayListener listener;

    public void setListener(OnSignDayListener listener) {
        this.listener = listener;
    }

    public SignDayAdapter(List<SignDayInfoB> days) {
        this.days = days;
    }

    public void setTask(TaskDetailsP task) {
        this.task = task;
    }

    @Override
    @NonNull
    public SignDayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SignDayHolder holder, int position) {
        bindView(holder, position);
    }

    @NonNull
    public SignDayHolder createHolder(@NonNull ViewGroup parent, int viewType) {

        // Claimed and locked days share the normal layout, while open days use the selected
        // layout.
        if(viewType == TYPE_CLAIMED) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_day_normal, parent, false);
            return new SignDayHolder(itemView);
        } else if(viewType == TYPE_OPEN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_day_selected, parent, false);
            return new SignDayHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_day_normal, parent, false);
            return new SignDayHolder(itemView);
        }
    }

    public void bindView(@NonNull SignDayHolder holder, final int position) {
        // Claimed and locked holders never get a click listener, and since they are reused only
        // for their own type they never carry one over from an open row.
        if(getItemViewType(position) == TYPE_CLAIMED) {
            holder.boxIcon.setImageResource(R.drawable.icon_item_signed_gold);
            holder.boxIcon.setBackgroundResource(R.drawable.shape_sign_day_selected_bg);

            holder.statusText.setText("已领");
        } else if(getItemViewType(position) == TYPE_OPEN) {
            holder.boxIcon.setImageResource(R.drawable.icon_sign_box);
            holder.boxIcon.setBackgroundResource(R.drawable.shape_sign_day_selected_bg);
            holder.statusText.setText("开宝箱");
            if(days.get(position).getStatus() == 2) {
                // The ad icon can be absent from a layout, hence the null check; other open days
                // hide it again on rebind.
                if(holder.adIcon != null) {
                    holder.adIcon.setVisibility(View.VISIBLE);
                }
                if(task != null) {
                    // A watch_video_amount of 50 gives the label 再领50; Locale.CHINA fixes how the
                    // number is formatted.
                    holder.statusText.setText(String.format(Locale.CHINA,"再领%d", task.getWatch_video_amount()));
                }
            } else if(holder.adIcon != null) {
                holder.adIcon.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the tap happens: status 2 calls onDayOpen and any
                    // other status calls onDayClaim; at bind time an open row has status 1 or 2.
                    if(days.get(position).getStatus() == 2) {
                        if(listener != null) {
                            listener.onDayOpen(position);
                        }
                    } else {
                        if(listener != null) {
                            listener.onDayClaim(position);
                        }
                    }
                }
            });
        } else {
            holder.boxIcon.setImageResource(R.drawable.icon_sign_box);
            holder.boxIcon.setBackgroundResource(R.drawable.shape_sign_day_normal_bg);

            // Locked days show their 1-based day number, so position 0 shows 1 followed by the day
            // suffix.
            holder.statusText.setText((position + 1) + "天");
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Status 0 gives TYPE_CLAIMED, 1 or 2 give TYPE_OPEN, and anything else, such as 3 or a
        // negative value, gives TYPE_LOCKED.
        SignDayInfoB day = days.get(position);
        if(day.getStatus() == 0) {
            return TYPE_CLAIMED;
        } else if(day.getStatus() == 1 || day.getStatus() == 2) {
            return TYPE_OPEN;
        }
        return TYPE_LOCKED;
    }


    class SignDayHolder extends RecyclerView.ViewHolder {
        private ImageView boxIcon , adIcon;

        private TextView statusText;

        public SignDayHolder(@NonNull View itemView) {
            super(itemView);
            boxIcon = (ImageView) itemView.findViewById(R.id.img_day_box);
            adIcon = (ImageView) itemView.findViewById(R.id.img_play_ad);

            statusText = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Both callbacks get the adapter position the row was bound at.
     */
    public interface OnSignDayListener{
        public void onDayOpen(int position);

        public void onDayClaim(int position);
    }
}
