/*
 * Popup window with a transparent background that is placed beside an anchor view in screen
 * coordinates. The constructor inflates and pre-measures the content, so both show methods can use
 * its measured size before it is ever drawn.
 */
package com.selrovan.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrino.app.oledu.R;

public class AddFriendHandlePopup extends PopupWindow {

    public AddFriendHandlePopup(Context context) {
        super(context);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.popup_add_firend_handle_layout, null);
        // Measuring with unspecified specs gives the content its natural size now, which
        // showAtRightCenter needs in order to center itself.
        view.measure(0, 0);
        setContentView(view);
    }

    public void showAtTopCenter(View anchor, int x, int y){
        int offsetXY[] = new int[2];
        int showXY[] = new int[2];
        anchor.getLocationOnScreen(offsetXY);
        // The popup's top-left corner goes to the anchor's horizontal middle at its top edge, then
        // shifts by x and y. For example, an anchor at (100, 300) that is 80 wide puts it at
        // (140+x, 300+y).
        showXY[0] = offsetXY[0] + anchor.getWidth()/2;
        showXY[1] = offsetXY[1];
        Log.i("TAG", "showAtViewCenter: "+this.getContentView().getMeasuredHeight());
        super.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, showXY[0] + x,  showXY[1]+ y);
    }

    public void showAtRightCenter(View anchor, int x, int y){
        int offsetXY[] = new int[2];
        int showXY[] = new int[2];
        anchor.getLocationOnScreen(offsetXY);
        // Horizontally, the popup's centre sits on the anchor's right edge; vertically, its top
        // sits at the anchor's middle. An anchor at (100, 300) sized 80×40 with a popup 60 wide
        // gives (150+x, 320+y).
        showXY[0] = offsetXY[0] + anchor.getWidth() ;
        showXY[1] = offsetXY[1] + anchor.getHeight()/2;
        Log.i("TAG", "showAtViewCenter: "+this.getContentView().getMeasuredHeight());
        super.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, showXY[0] - this.getContentView().getMeasuredWidth()/2 + x,  showXY[1] + y);
    }

}
