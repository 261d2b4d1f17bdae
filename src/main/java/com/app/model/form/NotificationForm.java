package com.app.model.form;

/**
 * What a tapped notification carries to the app's receiver: its id, the push it came from and the
 * link it opens.
 */
public class NotificationForm extends Form {
    private long id;
    /**
     * There is no setter, so type stays 0 unless a serialized form brings a value.
     */
    private int type;
    private String client_url;
    private String pushId;

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
