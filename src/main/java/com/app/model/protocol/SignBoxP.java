package com.app.model.protocol;

import com.app.model.protocol.bean.BannerB;

/**
 * A claimed sign-in day: the gold it gave, and the banner that leads to the video for more.
 */
public class SignBoxP extends GeneralResultP {
    /**
     * The gold granted for this claim; an unset int reads 0.
     */
    private int amount;
    /**
     * May be null; it is the way into the video for more gold.
     */
    private BannerB banner;
    private String watch_url;

    public int getAmount() {
        return amount;
    }

    public BannerB getBanner() {
        return banner;
    }

    public String getWatch_url() {
        return watch_url;
    }
}
