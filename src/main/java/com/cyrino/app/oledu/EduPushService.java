/*
 * Push service registered by the application; all its behavior comes from PushService.
 */
package com.cyrino.app.oledu;

import com.app.service.PushService;

public class EduPushService extends PushService {
}
