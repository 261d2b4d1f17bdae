/*
 * Holds fixed Android permission name strings, grouped in the nested Permissions class. Most of
 * them embed the same application id, one at the end of the string rather than the start, so
 * changing that id means editing each value.
 */
package com.selrovan.config;

public final class PermissionConfig {

  /**
   * Android permission
   */
  public static final class Permissions {

    /**
     * Values are full permission names, used as written wherever a permission string is expected.
     */
    public static final String PROCESS_PUSH_MSG = "com.cyrino.app.oledu.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.cyrino.app.oledu.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.cyrino.app.oledu.permission.PUSH_WRITE_PROVIDER";

    public static final String PUSH_MESSAGE = "com.cyrino.app.oledu.push.permission.MESSAGE";

    public static final String C2D_MESSAGE = "com.cyrino.app.oledu.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.cyrino.app.oledu.permission.MIPUSH_RECEIVE";

    public static final String GETUI_SERVICE = "getui.permission.GetuiService.com.cyrino.app.oledu";

  }

}
