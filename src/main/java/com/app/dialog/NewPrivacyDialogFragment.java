/*
 * Shows a centred, non-cancelable consent dialog. It holds agreement HTML from the "agreement"
 * argument and a checkbox line whose two bracketed titles link to agreement pages. show adds a new
 * instance under TAG or refreshes and re-shows the existing one. Confirm requires the box to be
 * checked, clears the MMKV first_run flag, calls the listener and dismisses. Cancel dismisses and
 * exits the app through the router. Links in the main text are handled by LinkTouchListener rather
 * than a movement method.
 */
package com.app.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.controller.AppController;
import com.app.model.FRuntimeData;
import com.app.model.protocol.ProductChannelsP;
import com.app.ui.ToastUtil;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

public class NewPrivacyDialogFragment extends BaseDialogFragment {
    private static final String TAG = "NewPrivacyDialogFragment";
    private String agreement;

    /**
     * Reuses an existing dialog with this tag, such as one the system restored. That dialog gets
     * the new agreement text and this listener.
     */
    public static void show(FragmentManager fragmentManager, String agreement, ConfirmListener listener) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        Bundle args = new Bundle();
        args.putString("agreement", agreement);
        if (prev == null) {
            NewPrivacyDialogFragment dialogFragment = new NewPrivacyDialogFragment();
            dialogFragment.setListener(listener);
            dialogFragment.setArguments(args);
            ft.add(dialogFragment, TAG);
        } else {
            prev.setArguments(args);
            ((NewPrivacyDialogFragment) prev).setListener(listener);
            ft.show(prev);
        }
        ft.commitAllowingStateLoss();

    }

    /**
     * Reads the ProductChannelsP JSON stored in MMKV and returns its is_high_version flag. An
     * absent or empty string gives false without any parsing.
     */
    public boolean isHighVersionChannel() {
        String product_channelsStr = MMKV.defaultMMKV().getString("ProductChannelsP", "");
        if (!TextUtils.isEmpty(product_channelsStr)) {
            // A new Gson is built on each call, and the stored string must be JSON that maps onto
            // ProductChannelsP.
            ProductChannelsP statusP = new Gson().fromJson(product_channelsStr, ProductChannelsP.class);
            Log.i("TAG", "isCheckVersion=" + statusP.isIs_high_version());
            return statusP.isIs_high_version();
        }
        return false;
    }

    /**
     * Set only through show or setListener; the confirm button calls it without a null check.
     */
    public ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_new_privacy_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            agreement = arguments.getString("agreement");
        }
        TextView contentTextView = (TextView) findViewById(R.id.tvContent);
        CheckBox cb_privacy = (CheckBox) findViewById(R.id.cbPrivacy);
        TextView tvPrivacyContent = (TextView) findViewById(R.id.tvPrivacyContent);
        TextView cancelTextView = (TextView) findViewById(R.id.ivCancel);
        TextView confirmTextView = (TextView) findViewById(R.id.ivConfirm);
        if (!TextUtils.isEmpty(agreement)) {
            // Raw newlines count as plain whitespace in HTML, so each one is turned into <br> to
            // keep the line breaks.
            contentTextView.setText(Html.fromHtml(agreement.replace("\n", "<br>")));
        }

        // This view gets no movement method, so link taps in the main text reach their targets
        // only through this listener, which also shades the pressed link.
        contentTextView.setOnTouchListener(new LinkTouchListener());

        // Offsets count characters of this literal from 0, with the end excluded. The first
        // bracketed title spans 3 to 9 and the second 10 to 16, so changing the wording means
        // recomputing both pairs.
        SpannableString agreementText = new SpannableString("已阅读《用户协议》与《隐私政策》");
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#21D4BE")), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title gets a colour span and a clickable span over the same range, and the
        // clickable span sends its relative path to the app router.
        agreementText.setSpan(new URLSpanNoUnderline("/m/product_channels/reg_agreement"), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#21D4BE")), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new URLSpanNoUnderline("/m/product_channels/privacy_agreement"), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike tvContent, this view uses LinkMovementMethod, so taps reach
        // URLSpanNoUnderline.onClick directly.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyContent.setText(agreementText);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does more than close the dialog: the router is then asked to exit the
                // app.
                dismissAllowingStateLoss();
                AppController.getRouter().exitApp();
            }
        });

        // Starts checked unless FRuntimeData reports a review version; in that case the box starts
        // unchecked and the user must tick it.
        cb_privacy.setChecked(!FRuntimeData.getInstance().isReviewVersion());
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box stops here with a toast, and first_run, the listener and the
                // dialog are all left as they were.
                if (!cb_privacy.isChecked()) {
                    ToastUtil.getInstance().showToast(getContext(), "请先阅读并同意隐私政策和服务协议");
                    return;
                }
                // first_run is cleared before the listener runs, so the dialog is treated as
                // accepted even if confirm() throws.
                MMKV.defaultMMKV().putBoolean("first_run", false);
                listener.confirm();
                dismissAllowingStateLoss();
            }
        });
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
        // Null when the fragment is not shown as a dialog; the window tweaks are then skipped.
        if (getDialog() != null) {
            // With cancel turned off, neither the back key nor a touch outside closes the dialog,
            // so the user must choose a button.
            getDialog().setCancelable(false);
            Window win = getDialog().getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
        }
    }


    /**
     * Handles links in tvContent by hand. A down shades the link under the finger, and an up
     * clears the shade and opens the link. Returns true only when a ClickableSpan was hit.
     */
    public static class LinkTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            // Spans are edited on a spannable built from the current text, then pushed back with
            // setText so each change is drawn.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            int action = event.getAction();
            boolean ret = false;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Maps the touch into layout space. With top padding 12 and scrollY 40, a touch at
                // y=30 becomes y=58, and the line and character offset are found from that.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // The zero-width range at off returns only spans covering the touched
                    // character. An empty array means no link was hit, and ret stays false.
                    ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
                    if (links.length != 0) {
                        if (action == MotionEvent.ACTION_DOWN) {
                            int start = ((Spanned) text).getSpanStart(links[0]);
                            int end = ((Spanned) text).getSpanEnd(links[0]);
                            // The shade covers exactly the first link's range, from its start to
                            // its end.
                            spannable.setSpan(new BackgroundColorSpan(v.getResources().getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            widget.setText(spannable);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            BackgroundColorSpan[] colorSpans = spannable.getSpans(off, off, BackgroundColorSpan.class);
                            if (colorSpans.length != 0) {
                                spannable.removeSpan(colorSpans[0]);
                                widget.setText(spannable);
                            }
                            // HTML <a> tags become URLSpans, which are opened by URL through the
                            // router. Other ClickableSpans use their own onClick, and any
                            // exception from it is logged and swallowed.
                            URLSpan[] urlSpans = spannable.getSpans(off, off, URLSpan.class);
                            if (urlSpans.length > 0) {
                                String url = urlSpans[0].getURL();
                                AppController.getRouter().openUrl(url);
                            } else {
                                Logger.debug("XX", "SysnotifyAdapter:超链接为空");
                                try {
                                links[0].onClick(v);
                                }catch (Exception e){
                                    Logger.warn("XX", "SysnotifyAdapter:超链接为空:"+e.toString());
                                }
                            }
                        }
                        ret = true;
                    }
                }
            }
            // Runs on every up and cancel, hit or miss, so a shade left by an earlier down is
            // cleared even when the finger slides off the link.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] colorSpans = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
                if (colorSpans.length != 0) {
                    spannable.removeSpan(colorSpans[0]);
                    widget.setText(spannable);
                }
            }
            // True consumes the touch; false leaves it to the TextView's normal handling.
            return ret;
        }
    }

    /**
     * A clickable span that opens its URL through the app router, drawn in a fixed colour with the
     * underline turned off.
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
            // The default link paint is applied first, then its colour and underline are
            // overridden.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#21D4BE"));
            ds.setUnderlineText(false);
        }
    }


}
