package com.app.model.protocol.bean;

/**
 * A piece of music a message points to.
 */
public class Music {
    /**
     * Null when the message gives no file.
     */
    private String file_url;

    public String getFile_url() {
        return file_url;
    }
}
