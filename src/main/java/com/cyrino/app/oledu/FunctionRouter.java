package com.cyrino.app.oledu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.f.a.callback.RewardCallback;
import com.f.a.control.RewardAdController;
import com.ads.model.AdInfo2;
import com.app.activity.CoreActivity;
import com.app.activity.SimpleCoreActivity;
import com.app.activity.WebActivity;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.controller.impl.AdConfigController;
import com.app.controller.impl.BaseFunctionRouterImpl;
import com.app.model.RouterForm;
import com.app.model.RuntimeData;
import com.app.model.ShareParmes;
import com.app.model.protocol.AdActionForm;
import com.app.model.protocol.AdReportP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.PushP;
import com.app.model.protocol.bean.RemindersB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.receiver.ActivityStack;
import com.app.share.FriendTrackParam;
import com.app.share.LocationForm;
import com.app.share.MediaItem;
import com.app.ui.CameraWifiCheckActivity;
import com.app.ui.ToastUtil;
import com.app.util.Logger;
import com.app.callback.WeexCallback;
import com.google.gson.Gson;
import com.umeng.loginshare.ShareListener;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovan.activity.AddFriendActvity;
import com.selrovan.activity.AppDefendFriendActivity;
import com.selrovan.activity.ArticleActivity;
import com.selrovan.activity.BatteryRemindActivity;
import com.selrovan.activity.EmergencyActivity;
import com.selrovan.activity.FriendActivity;
import com.selrovan.activity.LocationAppointFriendActivity;
import com.selrovan.activity.MessageActivity;
import com.selrovan.activity.RemindDatePageActivity;
import com.selrovan.activity.ReminderAndDefendActivity;
import com.selrovan.activity.RemindsyActivity;
import com.selrovan.activity.RemindsyImportActivity;
import com.selrovan.activity.SetUpActivity;
import com.selrovan.activity.TaskActivity;
import com.selrovan.activity.ThirdAuthActivity;
import com.selrovan.activity.TrackSearchActivity;
import com.selrovan.activity.UserLocationActivity;
import com.selrovan.dialog.MakeMoneyDialog;
import com.selrovan.dialog.DialogManager;
import com.selrovan.login.WeixinLoginHelper;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class FunctionRouter extends BaseFunctionRouterImpl {


    @Override
    public boolean handlePush(PushP push) {
        return false;
    }

    @Override
    public void openCustomerService() {

    }





    @Override
    public void showLockDialog() {
        // The lock dialog is shown on whichever activity RuntimeData reports as current when this
        // is called.
        DialogManager.getInstance().showOpenLockDialog(RuntimeData.getInstance().getCurrentActivity());
    }

    @Override
    public void openRouterForm(RouterForm routerForm) {

    }

    @Override
    public void onEvent(Object object) {

    }

    @Override
    public void openAbout() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void exitApp() {
        // Finishes every activity the ActivityStack holds, and a null stack closes nothing. The
        // stack is set up in LTrackApp.initAPPConfig, so this depends on that having run.
        Stack<Activity> activityStack = ActivityStack.getActivities();
        if (activityStack != null){
            for (Activity m : activityStack){
                m.finish();
            }
        }
    }

    @Override
    public void openPermissionGuide() {

    }

    @Override
    public void toLogin(String sid, String params) {
        // Runs the base login handling first, then opens ThirdAuthActivity and finishes every
        // stacked activity that is not a MainActivity, so the main screen is the one kept.
        super.toLogin(sid, params);
        Stack<Activity> activityStack = ActivityStack.getActivities();
        startActivity(ThirdAuthActivity.class);
        if (activityStack != null){
            for (Activity m : activityStack){
                if (m instanceof MainActivity){

                }else {
                    m.finish();
                }
            }
        }
    }

    @Override
    public void refreshData(boolean isCache) {

    }

    @Override
    public void toThirdAuth() {
        // Same sequence as toLogin but without the base call, and here ThirdAuthActivity instances
        // are the ones kept. Everything else on the stack is finished, MainActivity included.
        Stack<Activity> activityStack = ActivityStack.getActivities();
        startActivity(ThirdAuthActivity.class);
        if (activityStack != null){
            for (Activity m : activityStack){
                if (m instanceof ThirdAuthActivity){

                }else {
                    m.finish();
                }
            }
        }
    }

    @Override
    public void openWallet() {

    }

    @Override
    public void openUrl(String source, String module, WeexCallback weexCallback) {
        // The branches are exclusive, so the first match wins. Whichever branch runs, or if none
        // does, the route still reaches super.openUrl at the end.
        if (source.equals("app://friends/new")) { //消息

            // When the message screen is already current, the route string is posted on EventBus
            // for that screen instead of stacking a second MessageActivity.
            if (RuntimeData.getInstance().getCurrentActivity() != null && RuntimeData.getInstance().getCurrentActivity() instanceof MessageActivity) {
                EventBus.getDefault().post("app://friends/new");
            } else {
                startActivity(MessageActivity.class);
            }


        } else if (source.equals("app://system_messages")) { //消息

            // Same pattern as the friends/new route, with the system-messages route as the posted
            // event.
            if (RuntimeData.getInstance().getCurrentActivity() != null && RuntimeData.getInstance().getCurrentActivity() instanceof MessageActivity) {
                EventBus.getDefault().post("app://system_messages");
            } else {
                startActivity(MessageActivity.class);
            }


        } else if (source.equals("app://my_track")) { //路线搜索
            // Route search needs a logged-in user; otherwise login starts with RuntimeData's
            // current sid.
            if (AppController.getUserController().isLogin()) {
                startActivity(TrackSearchActivity.class);
            } else {
                toLogin(RuntimeData.getInstance().getSid(), "");
            }


        } else if (source.equals("app://friends/add")) {//添加好友
            startActivity(AddFriendActvity.class);
        } else if (source.equals("app://set_up")) {
            // Unlike the my_track route, this one passes an empty sid and empty params to toLogin.
            if (AppController.getUserController().isLogin()) {
                startActivity(SetUpActivity.class);
            } else {
                toLogin("", "");
            }
        } else if (source.equals("app://set_permission")) {
            // The location source settings intent is started from the current activity rather than
            // from this router.
            Intent intent = new Intent();
            //检查是否开启定位信息
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            RuntimeData.getInstance().getCurrentActivity().startActivity(intent);
        } else if (source.equals("app://sos")) {
            startActivity(EmergencyActivity.class);
        } else if (source.equals("app://api/gases/list")) {
            // The home tab event is posted only when isCheckVersion() is true; otherwise this
            // branch does nothing and only the base class call runs.
            if (RuntimeData.getInstance().isCheckVersion()) {
                EventBus.getDefault().post("event_home_tab_position_1");
            }

        } else if (source.equals("app://shares/detail")) {
            // Requests share details with source "invite" and type 1. If the WEIXIN app is
            // installed, they are shared through ThirdManager and the outcome goes to
            // reportShareResult. A null response does nothing, an error of -100 restarts login
            // with the sid from the response, and other errors are ignored.
            ShareParmes parmes = new ShareParmes();
            parmes.share_source = "invite";
            parmes.type = 1;
            AppController.getUserController().getShareDetails(parmes, new DataCallback<ShareDetailsP>() {
                @Override
                public void dataCallback(ShareDetailsP shareDetailsP) {
                    if (shareDetailsP != null) {
                        if (shareDetailsP.isErrorNone()) {
                            if (ThirdManager.getInstance().installApp(RuntimeData.getInstance().getCurrentActivity(), SHARE_MEDIA.WEIXIN)) {
                                ThirdManager.getInstance().shareInfo(RuntimeData.getInstance().getCurrentActivity(), SHARE_MEDIA.WEIXIN, shareDetailsP, new ShareListener() {
                                    @Override
                                    public void shareReport(int share_source, int platform, int action) {
                                        reportShareResult(share_source, platform, action);
                                    }
                                });
                            } else {
                                ToastUtil.getInstance().showToast(RuntimeData.getInstance().getCurrentActivity(), "请先安装此app!");
                            }
                        } else if (shareDetailsP.getError() == -100) {
                            FunctionRouter.this.toLogin(shareDetailsP.getSid(), "");
                        }
                    }
                }
            });
        } else if (source.startsWith("app://cars/detail?gas_id=")) {
            Uri data =Uri.parse(source);
            String position = data.getQueryParameter("gas_id");
            MediaItem car = new MediaItem();
            car.setPosition(Integer.parseInt(position));
            car.setCover(data.getQueryParameter("oil_no"));
        } else if (source.equals("app://api/gases/order_list")) {
            // 由基类处理
        } else if (source.equals("app://api/gases/privilege")) {
            // Same gate as gases/list, posting the second tab event instead.
            if (RuntimeData.getInstance().isCheckVersion()) {
                EventBus.getDefault().post("event_home_tab_position_2");
            }

        } else if (source.startsWith("app://make_money/task")) {
            // This is a prefix match, so a query string after the task route still opens
            // TaskActivity.
            startActivity(TaskActivity.class);
        } else if (source.startsWith("app://api/reminder/apply_user_list")) {
            // The three reminder-list routes share one shape: timed_reminder_id becomes
            // FriendTrackParam.targetId and is handed to the screen through startActivityWithForm.
            // This route matches on the bare path. The next two match only when timed_reminder_id
            // is the first parameter, e.g. "...power_low_list?timed_reminder_id=5" gives targetId
            // "5".
            FriendTrackParam param = new FriendTrackParam();
            Uri data =Uri.parse(source);
            String timed_reminder_id = data.getQueryParameter("timed_reminder_id");
            param.targetId = timed_reminder_id;
            startActivityWithForm(AppDefendFriendActivity.class, param);
        } else if (source.startsWith("app://api/reminder/power_low_list?timed_reminder_id=")) {//低电量提醒
            FriendTrackParam param = new FriendTrackParam();
            Uri data =Uri.parse(source);
            String timed_reminder_id = data.getQueryParameter("timed_reminder_id");
            param.targetId = timed_reminder_id;
            startActivityWithForm(BatteryRemindActivity.class, param);
        } else if (source.startsWith("app://api/reminder/position_list?timed_reminder_id=")) {//安全区域
            FriendTrackParam param = new FriendTrackParam();
            Uri data =Uri.parse(source);
            String timed_reminder_id = data.getQueryParameter("timed_reminder_id");
            param.targetId = timed_reminder_id;
            startActivityWithForm(LocationAppointFriendActivity.class, param);
        } else if (source.startsWith("app://api/reminder/tip_list?timed_reminder_id")) {//提醒列表

            // Builds a RemindersB from the query: timed_reminder_id goes to id, name to name,
            // image to the small image url and type to type, and an absent parameter yields null.
            // The prefix has no = sign, so the id only has to be the first parameter.
            Uri data =Uri.parse(source);
            String timed_reminder_id = data.getQueryParameter("timed_reminder_id");
            String user_ids = data.getQueryParameter("image");
            String nickname = data.getQueryParameter("name");
            String birthday = data.getQueryParameter("type");
            RemindersB b = new RemindersB();
            b.setId(timed_reminder_id);
            b.setName(nickname);
            b.setImage_small_url(user_ids);
            b.setType(birthday);
            startActivityWithForm(RemindsyActivity.class, b);
        } else if (source.startsWith("app://reminder/warm_tip")) {//温馨提醒
            startActivity(ReminderAndDefendActivity.class);
        } else if (source.startsWith("app://reminder/commemoration_day")) {//纪念日

            startActivity(RemindDatePageActivity.class);
        } else if (source.startsWith("app://api/reminder/import_day_list")) {//引入日列表
            // Uses the same mapping as the tip_list route, plus type_local set to the fixed
            // import_day_list route path.
            Uri data =Uri.parse(source);
            String timed_reminder_id = data.getQueryParameter("timed_reminder_id");
            String user_ids = data.getQueryParameter("image");
            String nickname = data.getQueryParameter("name");
            String birthday = data.getQueryParameter("type");
            RemindersB b = new RemindersB();
            b.setId(timed_reminder_id);
            b.setName(nickname);
            b.setType(birthday);
            b.setImage_small_url(user_ids);
            b.setType_local("app://api/reminder/import_day_list");
            startActivityWithForm(RemindsyImportActivity.class, b);
        } else if (source.startsWith("app://friend/current_position?")) {
            // lat, lon and nickname are read only when lat is non-empty, and nickname is stored as
            // city. Example: lat=30.5&lon=120.25 gives latitude 30.5 and longitude 120.25. With no
            // lat, no field is set but the screen still opens. A value that fails to parse throws
            // into the empty catch, and then no screen opens.
            Uri data =Uri.parse(source);
            LocationForm locationForm = new LocationForm();
            try {
                if (!TextUtils.isEmpty(data.getQueryParameter("lat"))){
                    locationForm.latitude = Double.parseDouble(data.getQueryParameter("lat"));
                    locationForm.longitude = Double.parseDouble(data.getQueryParameter("lon"));
                    locationForm.city = data.getQueryParameter("nickname");
                }
                startActivityWithForm(UserLocationActivity.class, locationForm);
            } catch (Exception e) {
            }
        }else if (source.startsWith("app://magnetic/index")){
            startActivity(CameraWifiCheckActivity.class);
        }else if(source.equals("app://friends")){
            startActivity(FriendActivity.class);
        }else if (source.startsWith("app://line/articles")){
            // Only the currency query parameter is passed to ArticleActivity, inside an
            // AdActionForm.
            Uri uri = Uri.parse(source);
            AdActionForm form = new AdActionForm();
            form.currency = uri.getQueryParameter("currency");
            startActivityWithForm(ArticleActivity.class,form);
        }else if(source.startsWith("app://reward_video")){//播放短视频广告
            showRewardVideo(source);
        }else if(source.startsWith("app://sign_in/toast?")){
            // The whole route string is handed to the dialog's loadFromUrl before the dialog is
            // shown.
            MakeMoneyDialog dialog = new MakeMoneyDialog(RuntimeData.getInstance().getCurrentActivity());
            dialog.loadFromUrl(source);
            dialog.show();
        }
        // Runs for every route, matched above or not, so the base class sees each one; routes such
        // as order_list rely on this call alone.
        super.openUrl(source, module, weexCallback);
    }

    /**
     * Passes a share result to the user controller's reportShare, with null as the fourth argument
     * and a plain DataCallback. Both sharing paths call it.
     */
    private void reportShareResult(int share_source, int platform, int action) {
        AppController.getUserController().reportShare(share_source, platform, action, null, new DataCallback<GeneralResultP>());
    }




    @Override
    public void openMain() {

    }

    @Override
    public void openFeedback() {
    }

    @Override
    public void openService() {

    }

    @Override
    public void shareContent(String url, String content, int type, String title) {

    }

    private void showRewardVideo(String source) {
        Uri uri =Uri.parse(source);
        CoreActivity activity = (CoreActivity) RuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.showProcess("加载中",R.layout.process_dialog_ios,false);

        AdInfo2 adInfo = new AdInfo2();
        String currency = uri.getQueryParameter("currency");
        String ad_id = uri.getQueryParameter("ad_id");
        String sdk_type = uri.getQueryParameter("sdk_type");
        if (TextUtils.isEmpty(sdk_type)){
            sdk_type = "1";
        }
        adInfo.currency = currency;
        adInfo.adId = ad_id;
        // userId is set only for a logged-in user, as that user's id turned into a string.
        if (AppController.getUserController().getCurrentUser() != null){
            adInfo.userId = AppController.getUserController().getCurrentUser().getId()+"";
        }
        RewardAdController controller = new RewardAdController(activity);
        // A one-element array lets the anonymous callback change the flag, because captured locals
        // must be effectively final. onClose sets it, so a completion report that arrives later
        // can tell the ad has already closed.
        final boolean[] closed = {false};
        controller.showAd( Integer.parseInt(sdk_type),adInfo, new RewardCallback() {
            @Override
            public void onClose() {
                // adReport is set only by a successful completion report in onReward, and is used
                // once. Closing without one does nothing; a report that arrives after the close
                // comes back here.
                closed[0] = true;
                final AdReportP adReport = AppState.adReport;
                AppState.adReport = null;
                if (adReport == null){
                    return;
                }
                // Acts one second after the close. If a WebActivity is current it receives the
                // report over EventBus; any other current activity gets the report's callback_url
                // opened in a web view. With no current activity the report is dropped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (RuntimeData.getInstance().getCurrentActivity() != null ){
                            if (RuntimeData.getInstance().getCurrentActivity() instanceof WebActivity){
                                EventBus.getDefault().post(adReport);
                            }else {
                                FunctionRouter.this.openWebView(adReport.getCallback_url());
                            }
                        }
                    }
                },1000);
            }

            @Override
            public void onSkippedVideo() {


            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onReward() {
                // The progress dialog is hidden only while the activity is not finishing, the same
                // guard used in onShow and onError.
                if (!activity.isFinishing()){
                    activity.hideProgress();
                }
                // Any earlier report is cleared first, so onClose never acts on a report from a
                // previous video.
                AppState.adReport = null;
                AdConfigController.getInstance().reportAdComplete(currency, "reward_video_ad", new DataCallback<AdReportP>() {
                    @Override
                    public void dataCallback(AdReportP adReportP) {
                        // A null response or one with an error is dropped without any message, so
                        // adReport stays null.
                        if (adReportP != null){
                            if (adReportP.isErrorNone()){
                                Log.d("ljx", new Gson().toJson(adReportP));
                                // Only a report with a non-empty callback type is kept for
                                // onClose.
                                if (!TextUtils.isEmpty(adReportP.getCallback_type())){
                                    AppState.adReport = adReportP;
                                    if (closed[0]) {
                                        onClose();
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdClick() {

                // The click is reported with a null callback, so its result is not handled.
                AdConfigController.getInstance().reportAdClick(currency, "reward_video_ad", null);
            }

            @Override
            public void onShow() {
                if (!activity.isFinishing()){
                    activity.hideProgress();
                }
                // The impression is reported after the progress is hidden, again with a null
                // callback.
                AdConfigController.getInstance().reportAdShow(currency, "reward_video_ad", null);
            }

            @Override
            public void onError(String message) {
                // An error only hides the progress: nothing is reported and AppState.adReport is
                // left as it was.
                if (!activity.isFinishing()){
                    activity.hideProgress();
                }

            }

        });
    }

    @Override
    public void openHome() {
    }

    private void loginWeChat() {
        // Binds the user's WEIXIN account. The current activity is cast to SimpleCoreActivity, so
        // it must be one. Without the app installed only a toast is shown. Otherwise the login
        // result's access token and openid are sent to bindWeixin.
        SimpleCoreActivity activity = (SimpleCoreActivity) RuntimeData.getInstance().getCurrentActivity();
        if (!ThirdManager.getInstance().installApp(activity, SHARE_MEDIA.WEIXIN)){
            activity.showToast("你还未安装微信");
        }else {
            WeixinLoginHelper.getInstance().login(activity, new DataCallback<ThirdLogin>() {
                @Override
                public void dataCallback(ThirdLogin thirdLogin) {
                    // The base callback runs first, and a null login result stops here with no
                    // message.
                    super.dataCallback(thirdLogin);
                    if (thirdLogin!=null){
                        AdConfigController.getInstance().bindWeixin(thirdLogin.getAccess_token(), thirdLogin.getOpenid(), new DataCallback<GeneralResultP>() {
                            @Override
                            public void dataCallback(GeneralResultP generalResultP) {
                                if (generalResultP != null) {
                                    // A successful bind refreshes the page only when the activity
                                    // is a WebActivity. The server's error_reason is toasted
                                    // whenever a result arrives, success or not.
                                    if (generalResultP.isErrorNone() && activity instanceof WebActivity){
                                        ((WebActivity)activity).refresh();
                                    }
                                    activity.showToast(generalResultP.getError_reason());
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public boolean interceptUrl(String url) {
        // Returning true marks the URL as consumed, so the base class never sees the WEIXIN auth
        // route; any other URL goes to super.interceptUrl.
        if (url.startsWith("app://weixin/auth")) {
            Logger.e("XX", "调微信");
            loginWeChat();
            return true;
        }
        return super.interceptUrl(url);
    }

    @Override
    public void callFunction(String func) {

    }

    @Override
    public void shareDetails(ShareDetailsP shareDetailsP) {
        // Same share flow as the shares/detail route, but with details supplied by the caller; a
        // null argument does nothing.
        if (shareDetailsP != null) {
            if (!ThirdManager.getInstance().installApp(RuntimeData.getInstance().getCurrentActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtil.getInstance().showToast(RuntimeData.getInstance().getCurrentActivity(), "请先安装此app!");
            } else {
                ThirdManager.getInstance().shareInfo(RuntimeData.getInstance().getCurrentActivity(), SHARE_MEDIA.WEIXIN, shareDetailsP, new ShareListener() {
                    @Override
                    public void shareReport(int share_source, int platform, int action) {
                        reportShareResult(share_source, platform, action);
                    }
                });
            }
        }
    }

    @Override
    public void openUser(String userId) {

    }

    @Override
    public void openRecharge() {

    }

    @Override
    public void openVip() {

    }

    @Override
    public void openInvite() {

    }

    @Override
    public Class<? extends Activity> getHomeActivity() {
        // Returns null, so no home activity is defined by this router.
        return null;
    }

    @Override
    public void openGuide() {

    }
}
