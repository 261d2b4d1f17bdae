/*
 * Singleton that shows toasts and keeps only one on screen. Each show method first cancels the
 * toast it showed last, then returns early for empty text. Otherwise it builds a short or long
 * toast, or one from a custom layout, and displays it through ToastCompat. Custom toasts can be
 * placed at the top or bottom with an offset that is converted from dp once and cached.
 */
package com.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.DensityUtil;
import com.app.util.ToastCompat;

/**
 * 相关说明：用于在界面上显示Toast文本信息
 *
 */
public class ToastUtil 
{
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ToastUtil instance;
    /**
     * The toast this helper last showed. It is kept so the next call can cancel it before showing
     * a new one.
     */
    private Toast toast = null;//Toast实例
    /**
     * Cached pixel value of offsetPx. 0 means it has not been converted yet.
     */
    private int lastOffset = 0;//上次偏移量
    /**
     * Passed to DensityUtil.dipToPx as a dp value and used only for TOP and BOTTOM gravity.
     */
    private final int offsetPx = 50;//距离底部边沿的偏移量（顶部、底部有效）
    private ToastUtil(){

    }

    public static ToastUtil getInstance(){
        if(instance == null){
            instance = new ToastUtil();
        }
        return instance;
    }
    
    /**
     * 取消Toast显示
     */
    public void cancelToast(){
        if(toast != null){
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 信息,显示在下端
     * @param context
     * @param resId
     */
    public void showToast(Context context, int resId){
        String content = context.getString(resId);
        showToast(context, content);
    }
    
    /**
     * 信息,显示在下端
     * @param context
     * @param content
     */
	public void showToast(Context context, String content) {
		// The old toast is cancelled before the empty check, so passing empty text still clears a
		// toast already on screen.
		cancelToast();
		
		// 此处增加对Content处理
		if (TextUtils.isEmpty(content)) {
			return;
		}
		toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		ToastCompat.show(toast);
	}


    /* 信息,显示在中间 */
    public void showCenterToast(Context context, int resId) {
    	showCenterToast(context, context.getString(resId));
    }

	/* 信息,显示在中间 */
	public void showCenterToast(Context context, String content) {
		cancelToast();
		// 此处增加对Content处理
		if (TextUtils.isEmpty(content)) {
			return;
		}
		toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		ToastCompat.show(toast);
	}

    /* 显示时长为Toast.LENGTH_LONG的信息  */
	public void showLongToast(Context context, int resId) {
		// Unlike the other text methods, this one shows for the long duration and is always
		// centred.
		cancelToast();
		String content = context.getString(resId);
		// 此处增加对Content处理
		if (TextUtils.isEmpty(content)) {
			return;
		}
		toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		ToastCompat.show(toast);
	}

    /**
     * 自定义信息显示
     * @param context  上下文
     * @param content  内容
     * @param layoutId 布局Id
     * @param textViewId LayoutId下的TextViewId
     */
    public void showCustomToast(Context context, String content, int layoutId, int textViewId){
    	// Uses centred placement and -1 for both colours, so the layout's own colours are kept.
    	showCustomToast(context, content, layoutId, textViewId, Gravity.CENTER, -1, -1);
    }
    
    /**
     * 自定义信息显示
     * 
     * @param context  上下文
     * @param content  内容
     * @param layoutId 布局Id
     * @param textViewId LayoutId下的TextViewId
     */
    public void showCustomToast(Context context, String content, int layoutId, int textViewId, int gravity, int color, int textBackgroundColor){
    	cancelToast();
        try {            
            // 此处增加对Content处理
            if (TextUtils.isEmpty(content)) {
                return;
            }
            
            View contentView =  View.inflate(context, layoutId, null);
            
            // -1 means no color; any other color is applied.
            if(color != -1){
            	contentView.setBackgroundColor(color);
            }
            
            // textViewId must name a TextView inside the inflated layout, since its background and
            // text are set here.
            TextView tv = (TextView) contentView.findViewById(textViewId);  
            if(textBackgroundColor != -1){
            	tv.setBackgroundColor(textBackgroundColor);
            }
            
            tv.setText(content);
            
            toast = new Toast(context);  
            toast.setDuration(Toast.LENGTH_SHORT);
            
            //用于修正位置
            if(gravity == Gravity.TOP){
            	// The dp-to-pixel conversion runs only once. The result is reused for later custom
            	// toasts, even if a different context is passed.
            	if(lastOffset == 0){
            		lastOffset = DensityUtil.dipToPx(context, offsetPx);
            	}
            	toast.setGravity(gravity, 0, lastOffset);
            }else if(gravity == Gravity.BOTTOM){
            	if(lastOffset == 0){
            		lastOffset = DensityUtil.dipToPx(context, offsetPx);
            	}
            	toast.setGravity(gravity, 0, -lastOffset);
            }else{
            	toast.setGravity(gravity, 0, 0);
            }
            toast.setView(contentView);  
            // Any exception from inflating, casting or showing is caught below and ignored, so the
            // call returns with no toast shown.
            ToastCompat.show(toast);
        }catch (Exception e){
        }
    }    
}
