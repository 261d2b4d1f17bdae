/*
 * Lists system notifications, each with an avatar and HTML content whose links are turned into the
 * app's UrlClickSpan. Binding parses the content with Html.fromHtml, makes the text view handle
 * link taps, then rebuilds the text so each URL span is replaced over the same range. Tapping
 * anywhere on the row opens the notification's own URL through the function router when it has
 * one.
 */
package com.selrovan.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.model.protocol.bean.SysnotifyChatB;
import com.app.presenter.ImageLoader;
import com.app.views.CircleImageView;
import com.app.widget.UrlClickSpan;
import com.cyrino.app.oledu.R;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.SystemMsgHolder> {

    private ImageLoader imageLoader;

    private List<SysnotifyChatB> items;

    public SystemMsgAdapter(List<SysnotifyChatB> items) {
        this.items = items;
        imageLoader = new ImageLoader(R.drawable.img_user_photo_default);
    }

    @Override
    public SystemMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SystemMsgHolder holder, int position) {
        bindView(holder, position);
    }

    public SystemMsgHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_msg, parent, false);
        return new SystemMsgHolder(itemView);
    }

    public void bindView(SystemMsgHolder holder, final int position) {

        holder.content.setText(Html.fromHtml(items.get(position).getContent()));

        // LinkMovementMethod lets clickable spans receive taps, and once a movement method is set
        // the TextView holds its text as a Spannable, which the check below relies on.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = holder.content.getText();
        // Swap the default URL spans for the app's own click spans
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) holder.content.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The copy is built from the text and then stripped of all spans, so only the link
            // spans added in the loop remain and other formatting from the HTML is dropped.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                UrlClickSpan urlClickSpan = new UrlClickSpan(urlSpan.getURL(), "");
                // The copy has the same characters as the original, so a link over characters 5 to
                // 12 gets its new span over 5 to 12 as well.
                style.setSpan(urlClickSpan, spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.content.setText(style);
        }


        // No avatar URL means the default picture is shown, rather than whatever the reused row
        // showed before.
        if (!TextUtils.isEmpty(items.get(position).getSystem_avatar_url())) {
            imageLoader.displayImage(items.get(position).getSystem_avatar_url(),holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.img_user_photo_default);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a URL make the row tap do nothing.
                if (!TextUtils.isEmpty(items.get(position).getUrl())){
                    AppController.getInstance().getFunctionRouter().openUrl(items.get(position).getUrl());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SystemMsgHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;

        private TextView  content ;

        public SystemMsgHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
