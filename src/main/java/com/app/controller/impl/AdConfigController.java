package com.app.controller.impl;

import com.app.controller.AddressController;
import com.app.controller.DataCallback;
import com.app.model.protocol.AdReportP;
import com.app.model.protocol.ArticlesP;
import com.app.model.protocol.CategoriesP;
import com.app.model.protocol.CountDownB;
import com.app.model.protocol.CountDownP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.SignBoxP;
import com.app.model.protocol.TaskDetailsP;

/**
 * Earning gold: the task page, the daily sign-in, and the ads watched.
 */
public class AdConfigController extends AddressController {
    private static final AdConfigController instance = new AdConfigController();

    public static AdConfigController getInstance() {
        return instance;
    }

    public void getTaskDetails(DataCallback<TaskDetailsP> callback) {
        call("/api/tasks/detail", TaskDetailsP.class, callback);
    }

    /**
     * Claims today's sign-in day.
     */
    public void getSignBox(DataCallback<SignBoxP> callback) {
        call("/api/tasks/sign_box", SignBoxP.class, callback);
    }

    public void reportAdShow(String label, String adType, DataCallback<AdReportP> callback) {
        // The label and ad type identify the ad slot on the server; every report below sends the
        // same pair.
        call("/api/ads/report_show", AdReportP.class, callback, "label", label, "ad_type", adType);
    }

    public void reportAdClick(String label, String adType, DataCallback<GeneralResultP> callback) {
        call("/api/ads/report_click", GeneralResultP.class, callback, "label", label, "ad_type", adType);
    }

    /**
     * The ad was watched to its end.
     */
    public void reportAdFinish(String label, String adType, DataCallback<GeneralResultP> callback) {
        call("/api/ads/report_finish", GeneralResultP.class, callback, "label", label, "ad_type", adType);
    }

    /**
     * A reward ad earned its reward; the reply says where it leads next, if anywhere.
     */
    public void reportAdComplete(String label, String adType, DataCallback<AdReportP> callback) {
        call("/api/ads/report_complete", AdReportP.class, callback, "label", label, "ad_type", adType);
    }

    public void getCategories(DataCallback<CategoriesP> callback) {
        call("/api/articles/categories", CategoriesP.class, callback);
    }

    /**
     * A category's articles, the page after the cursor.
     */
    public void getArticles(String keyword, ArticlesP cursor, DataCallback<ArticlesP> callback) {
        // The keyword is sent as category_id. Without a cursor page 1 is asked for, otherwise the
        // next page: a cursor on page 3 asks for page 4.
        call("/api/articles/list", ArticlesP.class, callback, "category_id", keyword,
                "page", cursor == null ? 1 : cursor.getCurrent_page() + 1);
    }

    /**
     * The reading countdown of the given type, or of the user's running one for none.
     */
    public void getArticlesCountDown(String type, DataCallback<CountDownP> callback) {
        call("/api/articles/count_down", CountDownP.class, callback, "type", type);
    }

    /**
     * Claims the gold of a finished countdown.
     */
    public void receiveArticles(String type, DataCallback<CountDownB> callback) {
        call("/api/articles/receive", CountDownB.class, callback, "type", type);
    }

    /**
     * Binds the user's account to a WeChat account.
     */
    public void bindWeixin(String accessToken, String openId, DataCallback<GeneralResultP> callback) {
        // The token and openid come from the WeChat login and are sent unchanged.
        call("/api/users/bind_weixin", GeneralResultP.class, callback, "access_token", accessToken, "openid", openId);
    }
}
