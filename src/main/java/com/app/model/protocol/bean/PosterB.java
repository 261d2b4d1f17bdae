package com.app.model.protocol.bean;

import com.app.model.protocol.GeneralResultP;

/**
 * The poster shown once on the home screen: its picture and the link it opens.
 */
public class PosterB extends GeneralResultP {
    /**
     * Public fields with no getters, so they are read and written directly.
     */
    public String id;
    public String image_url;
    public String url;
}
