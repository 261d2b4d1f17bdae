/*
 * Integer codes for the idle, checking and finished states of a check.
 */
package com.app.ui;

public class DialogState {

    public static final int STATE_IDLE = 0;//未检测
    public static final int	STATE_CHECKING = 1;//检测中
    public static final int STATE_FINISHED = 2;//检测完成
}
