/*
 * Singleton receiver that turns pushed messages into app actions or status-bar notifications and
 * holds the notification the audio player shows. init() must run first: it stores the context,
 * builds the NotificationHelper, fetches the AudioPlayManager singleton and registers with
 * MessageBus, and until then the notification methods do nothing. Incoming bytes are parsed as
 * JSON into PushP; handlePush() accepts only the user and room models, sends notification pushes
 * to the router and shows the others only while the app is in the background, as tracked by
 * onForegroundChanged().
 */
package com.app.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.app.controller.AppController;
import com.app.notification.NotificationHelper;
import com.app.notification.NotificationSettings;
import com.app.model.RuntimeData;
import com.app.model.protocol.PushP;
import com.app.msg.MessageBus;
import com.app.util.Logger;

/**
 * 消息推送后台服务
 */

public class PushService2 extends BaseMessageReceiver {

	private Context context;
	/**
	 * Starts true, so before the first foreground-change broadcast the non-notification pushes are
	 * shown.
	 */
	private boolean isBackground = true;
	private static PushService2 instance;
	private AudioPlayManager audioPlayer;
	private NotificationHelper notification = null;

	private PushService2()
	{

	}

	public static PushService2 getInstance(){
		if(instance==null)
		{
			instance = new PushService2();
		}
		return instance;
	}


	@Override
	protected void init(Context context)
	{
		this.context=context;
		notification = new NotificationHelper(context, 1, RuntimeData.getInstance().getAppConfig().notificationIcon);
		audioPlayer=AudioPlayManager.getInstance(context);

		registerReceiver();

		Logger.info("ansen","监听推送");

	}


	@Override
	public void dispatchMessage(String msg_type,String msg_data) {
		AppController.getInstance().dispatchMessage(msg_type,msg_data);
	}

	// 接收透传类型消息，用于处理业务逻辑
	@Override
	public void onMessage(byte[] msgByte) {
		Logger.verbose("ansen", "msgByte:"+new String(msgByte));
		PushP msg = JSON.parseObject(new String(msgByte),PushP.class);
		// A null parse result is dropped before handlePush().
		if (msg==null) return;
		Logger.verbose("ansen", "msgByte:addMessage(msg)"+new String(msgByte));
		handlePush(msg);
	}

	private void logPush(PushP p){
	}

	private void handlePush(PushP msg){
		Logger.warn("ansen","msg.getBody_json()"+msg.getBody_json());
		if(msg.getModel().equals("user")|| msg.getModel().equals("room"))
		{
			logPush(msg);

			if(msg.getPush_type().equals("notification"))
			{
				Logger.info("ansen","个推消息: 通知推送");
				AppController.getRouter().handlePush(msg);

			}else{
				if(isBackground)
				{
					notification.showPush(msg,isBackground);
				}else{
					Logger.verbose("ansen", "消息在前台不显示通知栏处理");
				}
			}
		}else{
			Logger.verbose("ansen","Model:"+msg.getModel()+"不进行处理");
		}
	}

	@Override
	protected void onForegroundChanged(Intent intent) {
		// A missing "back" extra reads as false, meaning foreground; the value is copied to
		// NotificationSettings and RuntimeData so all three agree.
		isBackground=intent.getBooleanExtra("back",false);
		NotificationSettings.getInstance().setBack(isBackground);
		RuntimeData.getInstance().setBack(isBackground);
		Logger.info("ansen", "是否切换到后台:" + isBackground);
	}



	// 注册接收广播
	private void registerReceiver() {
		MessageBus.getInstance().register(this);
	}

	// 注销接收广播
	private void unregisterReceiver(){
		MessageBus.getInstance().unregister(this);
	}


	public void setProgressValue(int progress){
		if(notification!=null){
			notification.setProgress(progress);
		}
	}

	public void hideNotification(){
		if(notification!=null){
			notification.cancel(-1);
		}
	}

	public void showNotification(){
		if(notification!=null){
			notification.show();
		}
	}

	public void clearNotification(){
		if(notification!=null){
			notification.clear();
		}
	}

	@Override
	protected void onDestroyed()
	{
		Logger.info("ansen","被销毁");
		// Undoes the MessageBus registration made in init().
		unregisterReceiver();
	}



	@Override
	public void onStartCommand(Intent intent) {
		intent.getIntExtra("type",-1);
		super.onStartCommand(intent);
	}


	@Override
	public void onStop() {
		super.onStop();
	}

}
