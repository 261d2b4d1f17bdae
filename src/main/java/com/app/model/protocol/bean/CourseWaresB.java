package com.app.model.protocol.bean;

/**
 * A piece of audio of a playlist: its id, type and url.
 */
public class CourseWaresB {
    private String id;
    /**
     * A string kept as sent; its values are not checked here.
     */
    private String type;
    private String audio_url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAudio_url() {
        return audio_url;
    }
}
