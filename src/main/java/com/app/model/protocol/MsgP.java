package com.app.model.protocol;

/**
 * A websocket packet: its action, and the online token of a create_token packet.
 */
public class MsgP {
    /**
     * Unlike the replies, this does not extend GeneralResultP, so a packet has no error code to
     * check.
     */
    private String action;
    /**
     * Only create_token packets carry it; for other actions it stays null.
     */
    private String online_token;

    public String getAction() {
        return action;
    }

    public String getOnline_token() {
        return online_token;
    }
}
