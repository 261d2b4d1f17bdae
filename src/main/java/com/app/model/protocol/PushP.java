package com.app.model.protocol;

/**
 * A push message as the push service delivers it.
 */
public class PushP extends GeneralResultP {
}
