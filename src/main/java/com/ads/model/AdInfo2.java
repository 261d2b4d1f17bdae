package com.ads.model;

/**
 * What a reward video is shown for: the currency (report label) and ad id of a route, the user,
 * and for the sign-in video its amount, name, link and the ad label.
 */
public class AdInfo2 {
    public String currency;
    public String adId;
    public String userId;
    /**
     * An int, so it stays 0 when a route does not set it.
     */
    public int count;
    public String url;
    public String label;
    public String name;
}
