/*
 * Runs one-time SDK setup on the IntentService worker thread: MMKV is initialized, then the X5 web
 * kernel is pre-initialized or fully set up, and the service stops itself afterwards. The static
 * start() sends the "initApplication" action, and onHandleIntent ignores any intent without that
 * action.
 */
package com.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.app.util.DensityUtil;
import com.app.util.Logger;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

public class InitializeService extends IntentService {
    private static final String ACTION_INITIALIZE = "initApplication";

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * 启动 IntentService
     */
    public static void start(Context context){
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INITIALIZE);
        if(context == null){
            return;
        }

        // The start is skipped while the app is in the background, where newer Android versions
        // can refuse background service starts.
        if (DensityUtil.isAppInBackground(context)) {
            return;
        }
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null && ACTION_INITIALIZE.equals(intent.getAction())){
            initializeSdks();
        }
    }

    private void initializeSdks(){
        //MMKV
        MMKV.initialize(this.getApplicationContext());
        QbSdk.PreInitCallback ic = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调
                Logger.e("XX"," x5\u5167\u6838\u521d\u59cb\u5316\u5b8c\u6210\u7684\u56de\u8c03 "+b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        if(!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(this.getApplicationContext(), null);
        } else {
            QbSdk.initX5Environment(this.getApplicationContext(), ic);
        }
        //停止服务
        this.stopSelf();
    }
}
