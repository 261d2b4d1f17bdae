/*
 * Builds and shows two one-off dialogs from plain Dialog objects, and supplies a touch listener
 * that makes links inside a TextView clickable with a pressed highlight. One shared instance is
 * created lazily by getInstance. Each show method inflates its layout, wires its buttons to
 * navigate or store a setting and then dismiss, and finally shows the dialog. The privacy dialog
 * renders HTML content and attaches SpanTouchListener so its links open through the app router.
 */
package com.selrovan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;
import com.tencent.mmkv.MMKV;

public class DialogManager {

    private static DialogManager instance;

    /**
     * Created on the first call and the same instance returned afterwards.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void showOpenLockDialog(Context context) {

        Dialog dialog = new Dialog(context, R.style.myDialogTheme);

//        填充对话框的布局
        dialog.setContentView(R.layout.dialog_open_lock);

        TextView tv_submit =  dialog.findViewById(R.id.tv_submit);

        ImageView img_close = dialog.findViewById(R.id.img_close);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the products path through the app's navigator before closing.
                AppController.getInstance().getNavigator().openUrl("/m/products");
                dialog.dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showPrivacyDialog(Context context, String content) {

        Dialog dialog = new Dialog(context, R.style.myDialogTheme);
//        填充对话框的布局
        dialog.setContentView(R.layout.dialog_privacy);

        TextView tv_accepet =  dialog.findViewById(R.id.tv_accepet);
        TextView tv_content =  dialog.findViewById(R.id.tv_content);

        // Newlines become <br> because HTML rendering treats a plain newline as whitespace. Empty
        // or null content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(content))
            tv_content.setText(Html.fromHtml(content.replace("\n", "<br>")));


        // Link taps and their pressed highlight are handled by SpanTouchListener.
        tv_content.setOnTouchListener(new SpanTouchListener());

        TextView tv_refuse =  dialog.findViewById(R.id.tv_refuse);

        tv_accepet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores first_run as false in the default MMKV store. Refusing closes
                // the dialog and exits the app.
                MMKV.defaultMMKV().putBoolean("first_run", false);
                dialog.dismiss();
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppController.getInstance().getNavigator().exitApp();
            }
        });

        dialog.show();
    }

    /**
     * Turns a touch into a character offset and, when that offset lies inside a ClickableSpan,
     * highlights the span on press and runs it on release. It returns true only for such link
     * touches, so other touches keep the view's normal handling.
     */
    public class SpanTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean ret = false;
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            // A fresh Spannable copy of the current text is built on every event, and changes
            // reach the view only through setText.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates into layout coordinates by subtracting the padding
                // around the text and adding any scroll. For example, a touch at x 50 with 16 left
                // padding and no scroll lands at 34.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    // The line under y, and then the character offset nearest x on that line,
                    // decide which spans the touch hits.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_DOWN) {
                            //手指按下则设置Span背景色
                            Spanned spanned = (Spanned) text;
                            int start = spanned.getSpanStart(link[0]);
                            int end = spanned.getSpanEnd(link[0]);
                            // The highlight covers exactly the link's start and end.
                            spannable.setSpan(new BackgroundColorSpan(v.getResources().getColor(R.color.cantaloupeColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            widget.setText(spannable);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            BackgroundColorSpan[] backgroundColorSpans = spannable.getSpans(off, off, BackgroundColorSpan.class);
                            if (backgroundColorSpans.length != 0) {
                                //手指抬起清除背景色 这段代码不能省略，否则背景色会一直保留
                                spannable.removeSpan(backgroundColorSpans[0]);
                                widget.setText(spannable);
                            }
                            // A URLSpan's address goes to the app router. Any other ClickableSpan
                            // runs its own onClick, wrapped so that an exception is logged instead
                            // of thrown.
                            URLSpan[] urls = spannable.getSpans(off, off, URLSpan.class);
                            if (urls.length > 0) {
                                String url = urls[0].getURL();
                                AppController.getRouter().openUrl(url);
                            } else {
                                Logger.warn("XX", "SysnotifyAdapter:超链接为空");
                                try {
                                    //防止崩溃
                                    link[0].onClick(v);
                                } catch (Exception e) {
                                    Logger.error("XX", "SysnotifyAdapter:超链接为空:" + e.toString());
                                }
                            }
                        }
                        ret = true;
                    }
                }
            }
            // On release or cancel, a highlight still present anywhere in the text is removed,
            // which covers a finger that moved off the link before lifting. Only the first
            // highlight found is removed.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] backgroundColorSpans = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
                if (backgroundColorSpans.length != 0) {
                    //手指抬起清除背景色
                    spannable.removeSpan(backgroundColorSpans[0]);
                    widget.setText(spannable);
                }
            }
            return ret;
        }
    }

}
