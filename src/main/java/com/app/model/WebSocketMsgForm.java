package com.app.model;

import com.app.model.form.Form;
import com.app.model.protocol.UserDetailP;

/**
 * A message with an action, as the websocket or a push carries it, handed to the part of the app
 * its action is for.
 */
public class WebSocketMsgForm extends Form {
    public String action;
    public String type;
    public String user_id;
    public String title;
    public String content;
    public String client_url;
    public String image_url;
    public String content_type;
    public UserDetailP user_info;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public UserDetailP getUser_info() {
        return user_info;
    }

    /**
     * Tests the argument, not the field. Null gives false; "game_invite" gives true.
     */
    public boolean isGameTypeMsg(String type) {
        return type != null && type.startsWith("game");
    }

    public boolean isVirtualAction(String action) {
        // Prefix test on the argument; null gives false.
        return action != null && action.startsWith("virtual");
    }

    public boolean isWebAction(String action) {
        return action != null && action.startsWith("web");
    }

    @Override
    public String toString() {
        // Content, url and user are left out of the text.
        return "WebSocketMsgForm{action=" + action + ", type=" + type + ", title=" + title + "}";
    }
}
