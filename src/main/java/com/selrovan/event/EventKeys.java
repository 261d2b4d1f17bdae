/*
 * Shared constants: string keys that identify app events, and int request codes for matching
 * results.
 */
package com.selrovan.event;

public class EventKeys {
    //地址变化
    public static final String EVENT_UPDATE_USER_LOCATION = "event_update_user_location";

    /**
     * The request codes 100, 101 and 102 are distinct, so results can be told apart by code alone.
     */
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_100 = 100;
    public static final String EVENT_REFRESH_TASK_PAGE = "event_refesh_task_page";

    /**
     * Event keys are plain strings, so two keys collide only if their values match.
     */
    public static final String EVENT_UPDATE_USER_DETAILS = "event_update_user_details";
    public static final String EVENT_UPDATE_REMINDER_MENU ="EVENT_UPDATE_REMINDER_MENU" ;
    public static final String EVENT_HOME_TAB_POSITION_1 = "event_home_tab_position_1";
    public static final String EVENT_HOME_TAB_POSITION_2 = "event_home_tab_position_2";
    public static final String EVENT_UPDATE_OAID = "event_update_oaid";
}
