/*
 * Stand-in for the sign-in and share SDK (a service that can't be had here). No platform client
 * counts as installed unless a test's own call installs it; a share through an installed client
 * reports itself shared to the listener.
 */
package com.umeng.loginshare;

import android.app.Activity;

import com.app.model.protocol.bean.ShareDetailsP;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class ThirdManager {
    public static final int ACTION_SHARED = 1;
    private static final ThirdManager instance = new ThirdManager();
    private final Set<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);
    private ShareDetailsP lastShared;

    public static ThirdManager getInstance() {
        return instance;
    }

    /** A test's own call: the platform's client is (or is no longer) on the device. */
    public void setInstalled(SHARE_MEDIA media, boolean isInstalled) {
        if (isInstalled) {
            installed.add(media);
        } else {
            installed.remove(media);
        }
    }

    public boolean installApp(Activity activity, SHARE_MEDIA media) {
        return installed.contains(media);
    }

    public void shareInfo(Activity activity, SHARE_MEDIA media, ShareDetailsP details, ShareListener listener) {
        if (!installed.contains(media)) {
            return;
        }
        lastShared = details;
        if (listener != null) {
            listener.shareReport(details.getShare_source(), media.ordinal() + 1, ACTION_SHARED);
        }
    }

    /** What the last share sent to the platform, for a test to read. */
    public ShareDetailsP getLastShared() {
        return lastShared;
    }
}
