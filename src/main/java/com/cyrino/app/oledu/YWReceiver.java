package com.cyrino.app.oledu;

import com.app.receiver.NoticeMessageReceiver;

/**
 * The app's receiver of taps on its notifications.
 */
public class YWReceiver extends NoticeMessageReceiver {
}
