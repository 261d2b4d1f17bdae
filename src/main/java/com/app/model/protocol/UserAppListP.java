package com.app.model.protocol;

import com.app.model.protocol.bean.AppInfoB;

import java.util.List;

/**
 * The apps on a guarded person's phone.
 */
public class UserAppListP extends GeneralResultP {
    /**
     * Null until filled, so treat null like no apps.
     */
    private List<AppInfoB> app_list;

    public List<AppInfoB> getApp_list() {
        return app_list;
    }
}
