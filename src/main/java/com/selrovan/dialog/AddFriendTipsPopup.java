/*
 * Tip popup shown just above an anchor view and closed by any touch on its content.
 */
package com.selrovan.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrino.app.oledu.R;

public class AddFriendTipsPopup extends PopupWindow {

    public AddFriendTipsPopup(Context context) {
        super(context);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.popup_add_firend_tips_layout, null);
        view.measure(0, 0);
        // Every touch on the content is consumed and dismisses the popup, so the tip goes away on
        // first contact.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
        setContentView(view);
    }

    public void showAboveCenter(View anchor, int x, int y){
        int offsetXY[] = new int[2];
        int showXY[] = new int[2];
        anchor.getLocationOnScreen(offsetXY);
        showXY[0] = offsetXY[0] + anchor.getWidth()/2;
        showXY[1] = offsetXY[1];
        // The measured height from the constructor lifts the popup so its bottom edge meets the
        // anchor's top. An anchor top of 300 and a popup height of 50 give a top of 250+y, with
        // the left edge at the anchor's middle plus x.
        super.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, showXY[0] + x,  showXY[1] - this.getContentView().getMeasuredHeight() + y);
    }

}
