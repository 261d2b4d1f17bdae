package com.app.model.protocol;

/**
 * A push message as the push service delivers it: whom it is about (model), how to show it, and its body.
 */
public class PushP extends GeneralResultP {
    /**
     * Every field here has a setter, so a message can be built or changed locally as well as
     * filled from a delivery.
     */
    private String model;
    private String push_type;
    /**
     * Kept as raw JSON text; this class does not parse it.
     */
    private String body_json;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getBody_json() {
        return body_json;
    }

    public void setBody_json(String body_json) {
        this.body_json = body_json;
    }
}
