/*
 * Shows a centered dialog that cannot be cancelled, with agreement text rendered as HTML and two
 * buttons. The static show method either adds a new instance under a fixed tag or re-shows the one
 * already added. It passes the text through fragment arguments and the callback through
 * setListener, and initView reads those arguments back. Declining dismisses the dialog and asks
 * the app router to exit. Accepting stores a false first_run flag in MMKV, calls the listener and
 * then dismisses. A nested span class and a touch listener send link taps through the same router.
 */
package com.selrovan.dialog;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.controller.AppController;
import com.app.dialog.BaseDialogFragment;
import com.app.model.protocol.ProductChannelsP;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Dialog showing the user agreement and privacy policy.
 */
public class NewPrivacyDialogFragment extends BaseDialogFragment {

    /**
     * This tag is used both to look up an existing instance in show and to add a new one, so show
     * adds at most one copy.
     */
    private static final String TAG = "NewPrivacyDialogFragment";

    /**
     * The text is filled in from the arguments in initView and stays null when no arguments were
     * set.
     */
    private String agreement;

    /**
     * The callback for the accept button. It is set only through show or setListener and is not
     * kept in the arguments bundle.
     */
    public ConfirmListener listener;

    public static void show(FragmentManager manager,
                            String agreement,
                            ConfirmListener listener) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(TAG);
        Bundle bundle = new Bundle();
        bundle.putString("agreement", agreement);
        if (prev == null) {
            NewPrivacyDialogFragment dialogFragment = new NewPrivacyDialogFragment();
            dialogFragment.setListener(listener);
            dialogFragment.setArguments(bundle);
            ft.add(dialogFragment, TAG);
        } else {
            // Setting arguments on a fragment that is already added throws IllegalStateException
            // once its state has been saved. The shown dialog also keeps the text it got in
            // initView, but takes this listener, which a restored dialog lacks.
            prev.setArguments(bundle);
            ((NewPrivacyDialogFragment) prev).setListener(listener);
            ft.show(prev);
        }
        // commitAllowingStateLoss lets show run after the host has saved its state without
        // throwing, but the transaction can then be lost if the host is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Reads the product channel JSON cached in MMKV and returns its high-version flag. A missing
     * or empty entry returns false without parsing anything.
     */
    public boolean isHighVersion(){
        MMKV mmkv = MMKV.defaultMMKV();
        String productChannel = mmkv.getString("ProductChannelsP", "");
        if (!TextUtils.isEmpty(productChannel)) {
            ProductChannelsP productChannelsP = new Gson().fromJson(productChannel, ProductChannelsP.class);
            Log.i("TAG","isCheckVersion=" + productChannelsP.isIs_high_version());
            return productChannelsP.isIs_high_version();
        }
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_new_privacy_layout;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Turning off cancel blocks dismissal by the back key and by touches outside, so only
            // the two buttons close the dialog.
            getDialog().setCancelable(false);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Arguments are absent when the fragment is created without show, which leaves agreement
        // null and the content view unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.agreement = bundle.getString("agreement");
        }
        TextView mTvContent = (TextView) findViewById(R.id.tvContent);
        TextView mBtnCancel = (TextView) findViewById(R.id.ivCancel);
        TextView mBtnOK = (TextView) findViewById(R.id.ivConfirm);

        if (!TextUtils.isEmpty(agreement)) {
            // Html.fromHtml treats raw newlines as whitespace, so "a\nb" becomes "a<br>b" to keep
            // the line break.
            String text = agreement.replace("\n", "<br>");
            mTvContent.setText(Html.fromHtml(text));
        }

        mTvContent.setOnTouchListener(new com.app.dialog.NewPrivacyDialogFragment.LinkTouchListener());

        // The span offsets count characters of this string. 3 to 9 covers the first bracketed
        // title including its brackets, and 10 to 16 covers the second, so any change to the
        // string needs the offsets recounted.
        SpannableString agreementText = new SpannableString("已阅读《用户协议》与《隐私政策》");
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#21D4BE")), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new com.app.dialog.NewPrivacyDialogFragment.URLSpanNoUnderline("/m/product_channels/reg_agreement"), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.parseColor("#21D4BE")), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new com.app.dialog.NewPrivacyDialogFragment.URLSpanNoUnderline("/m/product_channels/privacy_agreement"), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                AppController.getRouter().exitApp();
            }
        });

        mBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMKV mmkv = MMKV.defaultMMKV();
                // The flag is written before the callback runs, so it is stored even if confirm
                // leaves the screen or throws.
                mmkv.putBoolean("first_run", false);
                listener.confirm();
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void addEvent() {

    }

    /**
     * A URLSpan whose click goes to the app router instead of the default URLSpan handling, drawn
     * in a fixed color with no underline.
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
            // super sets the link color and the underline first, and the next two lines override
            // both.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#21D4BE"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Touch handler for a TextView that holds clickable spans. It highlights a span on press and
     * opens it on release.
     */
    public static class LinkTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getText();
            boolean result = false;
            // A spannable copy of the current text. Edits to it reach the view only through the
            // setText calls below.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates into layout coordinates. For example, a touch at x=120
                // with 20 px of left padding and no scroll lands at layout x=100.
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();
                x += tv.getScrollX();
                y += tv.getScrollY();
                Layout layout = tv.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // A zero-width query at off returns the spans that cover the touched
                    // character.
                    ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);

                    if (links.length != 0) {
                        // Returning true only when a span is hit consumes the gesture. Touches
                        // elsewhere return false, so the TextView still handles them itself, for
                        // example for scrolling.
                        result = true;

                        if (action == MotionEvent.ACTION_DOWN) {
                            Spanned s = (Spanned) text;
                            int start = s.getSpanStart(links[0]);
                            int end = s.getSpanEnd(links[0]);
                            // The highlight spans the whole link range, not just the touched
                            // character.
                            spannable.setSpan(new BackgroundColorSpan(v.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv.setText(spannable);
                        }

                        if (action == MotionEvent.ACTION_UP) {
                            // Removes the highlight that covers the release point before the link
                            // is opened.
                            BackgroundColorSpan[] backgroundColorSpans = spannable.getSpans(off, off, BackgroundColorSpan.class);
                            if (backgroundColorSpans.length != 0) {
                                spannable.removeSpan(backgroundColorSpans[0]);
                                tv.setText(spannable);
                            }

                            // A URLSpan's URL goes straight to the router, so that span's own
                            // onClick is never called here.
                            URLSpan[] urlLinks = spannable.getSpans(off, off, URLSpan.class);
                            if (urlLinks.length > 0) {
                                // 是超链接
                                String url = urlLinks[0].getURL();
                                AppController.getRouter().openUrl(url);
                            } else {
                                Logger.debug("XX", "SysnotifyAdapter:超链接为空");
                                try {
                                    // 不是超链接，但可能是 clickableSpan
                                    ClickableSpan clickableSpan = links[0];
                                    // A clickable span that is not a URL handles its own click.
                                    // Any exception it throws is logged instead of reaching the
                                    // touch pipeline.
                                    clickableSpan.onClick(v);
                                } catch (Exception e) {
                                    Logger.error("XX", "SysnotifyAdapter:超链接为空:" + e.toString());
                                }
                            }
                        }
                    }
                }
            }

            // A cancel, or a release that misses every span, still clears one leftover highlight
            // anywhere in the text, because this check covers the full text length.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] backgroundColorSpans = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
                if (backgroundColorSpans.length != 0) {
                    spannable.removeSpan(backgroundColorSpans[0]);
                    tv.setText(spannable);
                }
            }
            return result;
        }
    }

    /**
     * Called once when the user accepts, after first_run is stored and before the dialog is
     * dismissed.
     */
    public interface ConfirmListener {
        void confirm();
    }
}
