package com.app.model.protocol.bean;

/**
 * A message pushed to the user: its action (empty for a plain notice), how to show it (1 popup,
 * else a notification), its texts and link, and whether it came over the websocket.
 */
public class NotifiesItemB {
    private String id;
    /**
     * Empty for a plain notice but null if never set, so check both.
     */
    private String action;
    /**
     * The getter is isWebSocket() but the setter is setIsWebSocket(); keep both names in step when
     * renaming.
     */
    private boolean isWebSocket;
    /**
     * 1 shows a popup; any other value, including an unset 0, gives a notification.
     */
    private int show_type;
    private String title;
    private String body;
    private String client_url;
    private String image_url;
    private String content_type;
    /**
     * A long kept as set; this class fixes no unit for it.
     */
    private long created_at;
    private String push_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isWebSocket() {
        return isWebSocket;
    }

    public void setIsWebSocket(boolean isWebSocket) {
        this.isWebSocket = isWebSocket;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }
}
