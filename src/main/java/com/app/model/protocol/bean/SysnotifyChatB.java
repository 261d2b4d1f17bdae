package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * One system message: HTML content, the sender's avatar and the link it opens.
 */
public class SysnotifyChatB extends Form {
    /**
     * HTML, so show it with an HTML-aware view, not as plain text.
     */
    private String content;
    private String avatar_url;
    /**
     * There are two avatar fields, and this class does not decide which one to show.
     */
    private String system_avatar_url;
    private String url;

    public String getContent() {
        return content;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getSystem_avatar_url() {
        return system_avatar_url;
    }

    public String getUrl() {
        return url;
    }
}
