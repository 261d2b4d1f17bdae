/*
 * Stand-in for the sign-in and share SDK (a service that can't be had here). A platform's client
 * counts as installed when the device has its package (WeChat: com.tencent.mm), which only a test's
 * own call installs; a share through an installed client reports itself shared to the listener.
 */
package com.umeng.loginshare;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.app.model.protocol.bean.ShareDetailsP;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdManager {
    public static final int ACTION_SHARED = 1;
    private static final ThirdManager instance = new ThirdManager();

    public static ThirdManager getInstance() {
        return instance;
    }

    public boolean installApp(Activity activity, SHARE_MEDIA media) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareInfo(Activity activity, SHARE_MEDIA media, ShareDetailsP details, ShareListener listener) {
        if (!installApp(activity, media)) {
            return;
        }
        if (listener != null) {
            listener.shareReport(details.getShare_source(), media.ordinal() + 1, ACTION_SHARED);
        }
    }
}
