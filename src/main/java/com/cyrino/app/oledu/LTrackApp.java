/*
 * Configures the application at startup. The constructor sets the share platforms' keys from
 * AppKeys, and onCreate starts push in every process. Only the main process goes on to
 * initAPPConfig, which fills an AppConfig, plugs in FunctionRouter and hands the config to
 * AppController. That method then starts the QbSdk web core, changes ActivityThread by reflection
 * on Android P and later, looks up the OAID for shared HTTP fields and finally calls
 * AppState.init. The main process is found by comparing the running process's name with the
 * package name.
 */
package com.cyrino.app.oledu;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.app.controller.AppController;
import com.app.controller.BaseApplication;
import com.app.model.AppConfig;
import com.app.model.BaseConst;
import com.app.model.RuntimeDataBase;
import com.app.model.net.HTTPCaller;
import com.app.msg.GTpushService;
import com.app.receiver.ActivityStack;
import com.app.util.Logger;
import com.app.utils.OaidHelper;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;


public class LTrackApp extends BaseApplication {


    /**
     * Compared with the current process name, so it has to equal the main process's name for
     * isAppMainProcess to return true.
     */
    private static final String packageName = "com.cyrino.app.oledu";

    /**
     * The share platform keys are set in the constructor, which runs before onCreate and so ahead
     * of every other startup step here.
     */
    public LTrackApp() {
        PlatformConfig.setWeixin(AppKeys.weixinAppId, AppKeys.weixinAppSecret);
        PlatformConfig.setQQZone(AppKeys.qqZoneId, AppKeys.qqZoneKey);
        PlatformConfig.setSinaWeibo(AppKeys.sinaAppKey, AppKeys.sinaAppSecret, AppKeys.sinaRedirectUrl);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Push is initialised in every process, unlike the configuration that follows.
        PushManager.getInstance().initialize(this, GTpushService.class);
        PushManager.getInstance().registerPushIntentService(this, EduPushService.class);


        if (isAppMainProcess()) {
            initAPPConfig();
        }

    }

    /**
     * Returns false only when a process name is found and differs from packageName ignoring case,
     * e.g. a secondary process whose name carries a ":remote" suffix. An empty name or any
     * exception counts as the main process.
     */
    public static boolean isAppMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String process = getAppNameByPID(getApplication().getApplicationContext(), pid);
            //若未找到进程，默认是主进程
            if (TextUtils.isEmpty(process)) {
                return true;
            }
            if (packageName.equalsIgnoreCase(process)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.e("ljx", "YueWanApplication process Exception");
            e.printStackTrace();
            //若出现未知异常，默认是主进程
            return true;
        }
    }

    /**
     * Scans the running processes for the given pid and returns that process's name, or an empty
     * string when none matches.
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }


        }
        return "";
    }

    public void initAPPConfig() {
        // ActivityStack is set up first, because FunctionRouter's exitApp, toLogin and toThirdAuth
        // walk the stack it keeps.
        ActivityStack.init(this);
        AppConfig config = new AppConfig(this);
        config.ip = AppKeys.ip;
        config.ip2 = AppKeys.ip2;
        config.xCode = AppKeys.xCode;
        config.buildAt = AppKeys.buildAt;
        config.sdks = AppKeys.sdks;
        config.service = MainService.class;
        config.pushService = EduPushService.class;
        config.iconResourceId = R.mipmap.ic_launcher;
        config.startActivity = SplashActivity.class;
        config.mainActivity = MainActivity.class;
        config.setDebug(AppKeys.debug);
        Logger.debug = AppKeys.debug;
        // Debug builds use API version 1.5 without encryption, and release builds use version 3
        // with encryption.
        if (AppKeys.debug){
            BaseConst.API_VERSION = "1.5";
            config.isEncryption = false;
        }else {
            BaseConst.API_VERSION = "3";
            config.isEncryption = true;
        }
        config.setUseZip(false);
        config.umengKey = AppKeys.umengKey;
        config.notificationCount = AppKeys.notificationCount;
        config.notificationIcon = AppKeys.notificationIcon;
        // Makes FunctionRouter the router for this app; it is assigned before the config is handed
        // to AppController below.
        config.appFunctionRouter = new FunctionRouter();
        config.isColdBoot = true;
        config.qqConfig = new AppConfig.QQConfig(AppKeys.qqAppId);
        config.weChatConfig = new AppConfig.WeChatConfig(AppKeys.weixinAppId, AppKeys.weixinAppSecret);
        // Initialises the controller with the completed config and RuntimeDataBase's singleton.
        AppController.getAppController().init(this, config, RuntimeDataBase.getInstance());


        //x5内核加载监听
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Logger.e("XX" ," x5內核初始化完成的回调 "+b);
            }
        };
        // The callback passed here only logs when the view init finishes.
        QbSdk.initX5Environment(getApplicationContext(), cb);


        // 处理android p问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs only on API level 28 and above.
            disableHiddenApiWarning();
        }

        //始终更新oiad
        try {
            // An exception from the OAID lookup is printed and ignored, so startup still reaches
            // AppState.init.
            updateOIAD();
        }catch (Exception e){
            e.printStackTrace();
        }



        // Runs last, after the controller has been initialised and the OAID lookup has started.
        AppState.init(this);

    }

    /**
     * Two independent reflective steps, each in its own try, so a failure in the first still lets
     * the second run. The second step gets the current ActivityThread from its static
     * currentActivityThread method and sets that object's mHiddenApiWarningShown field to true.
     */
    private void disableHiddenApiWarning() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the ids arrive, a non-empty oaid is added to HTTPCaller as the common field "oaid"; an
     * empty one is only logged.
     */
    private OaidHelper.OaidListener oaidListener = new OaidHelper.OaidListener() {
        @Override
        public void onIdsAvailable(@NonNull String id, String oaid) {
            Logger.e("OnIdsAvalid",oaid);
            if (!TextUtils.isEmpty(oaid))
                HTTPCaller.Instance().addCommonField("oaid",oaid);

        }
    };

    /**
     * Starts the lookup with a new OaidHelper, and the result comes back through oaidListener.
     */
    public void updateOIAD(){
        OaidHelper oaidHelper = new OaidHelper(oaidListener);
        oaidHelper.getDeviceIds(getApplicationContext());
    }

    public static String ids;
    public static String getIds(){
        return ids;
    }
}
