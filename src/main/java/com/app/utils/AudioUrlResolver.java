package com.app.utils;

import com.app.model.RuntimeData;

/**
 * Makes a server path (/...) an address on the app's server; other urls stay.
 */
public class AudioUrlResolver {
    private static final AudioUrlResolver instance = new AudioUrlResolver();

    public static AudioUrlResolver getInstance() {
        return instance;
    }

    public String resolve(String url) {
        // Only a leading slash marks a server path: "/a.mp3" becomes ip + "/a.mp3". Null stays
        // null.
        return url != null && url.startsWith("/") ? RuntimeData.getInstance().getAppConfig().ip + url : url;
    }
}
