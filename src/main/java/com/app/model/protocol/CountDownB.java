package com.app.model.protocol;

/**
 * A reading countdown: its seconds, the gold it pays (or paid), its type and the watch link.
 */
public class CountDownB extends GeneralResultP {
    /**
     * This class extends GeneralResultP even though it sits inside CountDownP, so it has an error
     * code and sid of its own, apart from the outer reply's.
     */
    private int time;
    /**
     * The gold it pays, or paid once done; an unset int reads 0.
     */
    private int golden_bean;
    private int type;
    private String watch_url;

    public int getTime() {
        return time;
    }

    public int getGolden_bean() {
        return golden_bean;
    }

    public int getType() {
        return type;
    }

    public String getWatch_url() {
        return watch_url;
    }
}
