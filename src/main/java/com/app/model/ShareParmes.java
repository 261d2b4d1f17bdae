package com.app.model;

/**
 * Which share the server should describe: its source (the page sharing) and type.
 */
public class ShareParmes {
    public String share_source;
    public int type;
}
