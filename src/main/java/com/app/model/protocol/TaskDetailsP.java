package com.app.model.protocol;

import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.SignDayInfoB;

import java.util.List;

/**
 * The earning page: gold and cash, the sign-in days and today's state (0 done, 1 to claim, 2 video to watch), banners, tasks and the pages they lead to.
 */
public class TaskDetailsP extends GeneralResultP {
    /**
     * An unset reply reads 0, which means done, so a missing status hides the claim.
     */
    private int status;
    private int day;
    private int golden_bean;
    /**
     * Cash is kept as the text sent, while gold is an int; do not handle one like the other.
     */
    private String cash_balance;
    private int next_amount;
    private int watch_video_amount;
    private int messages_unread;
    /**
     * The sign-in days, each with its own status as set out in SignDayInfoB.
     */
    private List<SignDayInfoB> list;
    private List<BannerB> banners;
    /**
     * Tasks reuse BannerB, so a task row has the same picture, name, text and link as a banner.
     */
    private List<BannerB> tasks;
    private String watch_video_url;
    private String withdraw_url;
    private String golden_bean_change_history_url;
    private String red_packet_url;
    private String messages_url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public int getGolden_bean() {
        return golden_bean;
    }

    /**
     * Together with setStatus, these are the only setters here, so today's state and gold can
     * change without a new reply.
     */
    public void setGolden_bean(int golden_bean) {
        this.golden_bean = golden_bean;
    }

    public String getCash_balance() {
        return cash_balance;
    }

    public int getNext_amount() {
        return next_amount;
    }

    public int getWatch_video_amount() {
        return watch_video_amount;
    }

    public int getMessages_unread() {
        return messages_unread;
    }

    public List<SignDayInfoB> getList() {
        return list;
    }

    public List<BannerB> getBanners() {
        return banners;
    }

    public List<BannerB> getTasks() {
        return tasks;
    }

    public String getWatch_video_url() {
        return watch_video_url;
    }

    public String getWithdraw_url() {
        return withdraw_url;
    }

    public String getGolden_bean_change_history_url() {
        return golden_bean_change_history_url;
    }

    public String getRed_packet_url() {
        return red_packet_url;
    }

    public String getMessages_url() {
        return messages_url;
    }
}
