/*
 * Shows a centred, non-cancelable dialog whose agreement text arrives as HTML in the "agreement"
 * argument. show either adds a new instance under TAG or refreshes and re-shows the one already in
 * the FragmentManager. initView turns newlines into line breaks, renders the HTML and puts a
 * UrlClickSpan over each HTML link's character range. Confirm calls the listener and then
 * dismisses; cancel only dismisses. LinkTouchListener and URLSpanNoUnderline are nested helpers
 * that open links through the app router.
 */
package com.app.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.controller.AppController;
import com.app.widget.UrlClickSpan;
import com.cyrino.app.oledu.R;
import com.umeng.commonsdk.statistics.common.MLog;

public class AskPrivacyDialogFragment extends BaseDialogFragment {
    private static final String TAG = "AskPrivacyDialogFragment";
    /**
     * Stays null when the arguments hold no "agreement" string.
     */
    private String agreement;

    /**
     * Reuses an already-added dialog with the same tag rather than stacking a second one. A reused
     * dialog, such as one the system restored, gets the new agreement text and this listener.
     */
    public static void show(FragmentManager fragmentManager, String agreement, ConfirmListener listener) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        Bundle args = new Bundle();
        args.putString("agreement", agreement);
        if (prev == null) {
            AskPrivacyDialogFragment dialogFragment = new AskPrivacyDialogFragment();
            dialogFragment.setListener(listener);
            dialogFragment.setArguments(args);
            ft.add(dialogFragment, TAG);
        } else {
            prev.setArguments(args);
            ((AskPrivacyDialogFragment) prev).setListener(listener);
            ft.show(prev);
        }
        // Allowing state loss lets this commit run after the host has saved its state, but the
        // transaction may then be lost if the host is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Held only in memory and set by show or setListener; the confirm button calls it without a
     * null check.
     */
    public ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_ask_privacy_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read from the arguments bundle so that a fragment the system recreates still finds
            // its text.
            agreement = arguments.getString("agreement");
        }
        TextView contentTextView = (TextView) findViewById(R.id.tvContent);
        TextView cancelTextView = (TextView) findViewById(R.id.ivCancel);
        TextView confirmTextView = (TextView) findViewById(R.id.ivConfirm);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                dismissAllowingStateLoss();
            }
        });
        // When agreement is null or empty, tvContent keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(agreement)) {
            // fromHtml treats raw newlines as whitespace, so each one becomes <br>; "A\nB" then
            // renders on two lines.
            contentTextView.setText(Html.fromHtml(agreement.replace("\n", "<br>")));
            // LinkMovementMethod passes a tap on a clickable span in this text to that span's
            // onClick.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = contentTextView.getText();
            // Guards the cast below; the link rebuild is skipped when the displayed text is not
            // spannable.
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) contentTextView.getText();
                // Collects the URLSpans that fromHtml made from <a href> tags, across the whole
                // text from 0 to end.
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                // Rebuild the text with the app's own link spans in place of the HTML URL spans
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // This drops every span the HTML produced, including bold and colour. Only the
                // link ranges come back, as UrlClickSpan.
                style.clearSpans();
                for (URLSpan url : urls) {
                    UrlClickSpan myURLSpan = new UrlClickSpan(url.getURL(), "");
                    // Offsets are read from sp, but style holds the same characters, so the ranges
                    // line up: a link over characters 10 to 16 of sp lands on 10 to 16 of style.
                    style.setSpan(myURLSpan,
                            sp.getSpanStart(url),
                            sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                contentTextView.setText(style);
            }
        }
    }

    @Override
    public void addEvent() {

    }

    public interface ConfirmListener {
        void confirm();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; the window setup is
        // skipped then.
        if (getDialog() != null) {
            // Blocks dismissal by the back key or by touching outside, so the user has to close
            // the dialog with one of its buttons.
            getDialog().setCancelable(false);
            Window win = getDialog().getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
        }
    }


    /**
     * Handles link taps in a TextView by hand. A down highlights the link under the finger, and an
     * up clears the highlight and opens the link. Returns true, consuming the event, only when the
     * touch lands on a ClickableSpan.
     */
    public static class LinkTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            // Changes go into a spannable built from the current text and are pushed back with
            // setText so they show on screen.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            int action = event.getAction();
            boolean ret = false;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Turns view coordinates into layout coordinates by removing padding and adding
                // scroll. A tap at x=50 with left padding 20 and no scroll maps to x=30.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // A zero-width query at off returns only spans covering that character, so
                    // links is empty when the tap misses every link.
                    ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
                    if (links.length != 0) {
                        if (action == MotionEvent.ACTION_DOWN) {
                            int start = ((Spanned) text).getSpanStart(links[0]);
                            int end = ((Spanned) text).getSpanEnd(links[0]);
                            // The colorPrimary background marks the pressed link until the up or
                            // cancel that ends the touch.
                            spannable.setSpan(new BackgroundColorSpan(v.getResources().getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            widget.setText(spannable);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            BackgroundColorSpan[] colorSpans = spannable.getSpans(off, off, BackgroundColorSpan.class);
                            if (colorSpans.length != 0) {
                                spannable.removeSpan(colorSpans[0]);
                                widget.setText(spannable);
                            }
                            // A URLSpan is opened by its URL through the app router. Any other
                            // ClickableSpan falls back to its own onClick, and an exception from
                            // it is logged and swallowed.
                            URLSpan[] urlSpans = spannable.getSpans(off, off, URLSpan.class);
                            if (urlSpans.length > 0) {
                                String url = urlSpans[0].getURL();
                                AppController.getRouter().openUrl(url);
                            } else {
                                MLog.d("XX", "SysnotifyAdapter:超链接为空");
                                try {
                                    links[0].onClick(v);
                                } catch (Exception e) {
                                    MLog.w("XX", "SysnotifyAdapter:超链接为空:"+e.toString());
                                }

                            }
                        }
                        ret = true;
                    }
                }
            }
            // Runs after the link branch, so a cancel, or an up away from any link, still clears a
            // leftover highlight anywhere in the text.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] colorSpans = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
                if (colorSpans.length != 0) {
                    spannable.removeSpan(colorSpans[0]);
                    widget.setText(spannable);
                }
            }
            return ret;
        }
    }

    /**
     * A link span that sends its URL to the app router instead of the default URL handling, drawn
     * in a fixed colour without an underline.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            AppController.getRouter().openUrl(getURL());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the usual link colour and underline first; both are then overridden.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#21D4BE"));
            ds.setUnderlineText(false);
        }
    }
}
