package com.app.msg;

import com.igexin.sdk.PushService;

/**
 * The push connection service the push SDK runs in the app.
 */
public class GTpushService extends PushService {
}
