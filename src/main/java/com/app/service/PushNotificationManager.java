/*
 * Receives push payloads, either as raw bytes or wrapped in an incoming Intent, and decides where
 * each one goes. A payload is parsed as JSON twice: once as a NotifiesItemB and once as a
 * WebSocketMsgForm. When a payload carries an action, it is sent to the app router as a named
 * Intent, posted on EventBus, or shown as an in-app popup. A payload without an action becomes
 * either a popup or a system notification. initialize() has to run before notifications can be
 * dispatched, because it creates the NotificationHelper. The inBackground flag is set by
 * updateBackState() and passed to the helper on every notification.
 */
package com.app.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.RuntimeData;
import com.app.model.WebSocketMsgForm;
import com.app.model.form.NotificationForm;
import com.app.model.protocol.bean.Music;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.msg.AppBackStateManager;
import com.app.msg.MessageBus;
import com.app.notification.NotificationHelper;
import com.app.util.Logger;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息到达、路由转发管理器
 */
public class PushNotificationManager extends BaseMessageReceiver {
  private static PushNotificationManager instance;
  /**
   * Updated only by updateBackState(). It decides how notificationHelper.show() presents a
   * notification.
   */
  private boolean inBackground = false; //是否在后台
  private NotificationHelper notificationHelper = null;
  private Context context;
  private AudioPlayManager audioManager;

  private PushNotificationManager() {
  }

  public static PushNotificationManager getInstance() {
    if (instance == null) {
      instance = new PushNotificationManager();
    }
    return instance;
  }

  /**
   * Builds the notification helper with the configured icon and registers this receiver on the
   * MessageBus. It also stores the context.
   */
  @Override
  protected void initialize(Context context) {
    notificationHelper = new NotificationHelper(context, 1, RuntimeData.getInstance().getAppConfig().notificationIcon);

    audioManager = AudioPlayManager.getInstance(context);
    registerMessageListener();
    this.context=context;
  }

  @Override
  public void handleIntent(Intent intent) {
    super.handleIntent(intent);

    int type=intent.getIntExtra("type",-1);
    Gson gson = new Gson();
    // The music extra is parsed for every intent. Types 110, 111 and 112 log the start, pause and
    // resumption of a download for that file URL.
    Music music =gson.fromJson(intent.getStringExtra("music"),Music.class);
    if(type==110){
      Logger.i("xxx","开始下载url:"+music.getFile_url());
    }else if(type==111){
      Logger.i("xxx","暂停下载url:"+music.getFile_url());
    }else if(type==112){
      Logger.i("xxx","继续下载url:"+music.getFile_url());
    }

    // Offline notification bytes that arrive inside an Intent take the same path as a live raw
    // message.
    if (intent.getExtras() != null && intent.getExtras().getByteArray("offline_notification") != null) {
      onRawMessage(intent.getExtras().getByteArray("offline_notification"));
    }
  }


  @Override
  public void onEvent(String event, String extra) {
    AppController.getInstance().onEvent(event, extra);
  }

  @Override
  public void onRawMessage(byte[] rawMsg) {
    // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
    String message = new String(rawMsg);
    Logger.i("XX", "个推消息:" + message);
    NotifiesItemB model = JSON.parseObject(message, NotifiesItemB.class);

    if (model == null) return;

    // A non-empty action marks a socket-style message. The chain below matches specific actions
    // before the broader isVirtualAction, isWebAction and isWebSocket checks, so moving a branch
    // can change where a message ends up.
    if (!TextUtils.isEmpty(model.getAction())) { //websocket消息推送
      Intent i = new Intent();

      WebSocketMsgForm form = JSON.parseObject(message, WebSocketMsgForm.class);

      if(form==null) return;

      if (model.getAction().equals("exit_room")) { //移除房间
        i.setAction("websocket exit_room");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if(form.getAction().equals("sink_notice")){//自定义弹窗推送
        showSinkMessage(form);
      }else if(form.getAction().equals("group_chat_system_message")){//群聊消息通知
        EventBus.getDefault().post(form);
      }else if(form.getAction().equals("unread_message_notice")) { //未读消息推送
        EventBus.getDefault().post(form);
      }else if(form.getAction().equals("chat_message")){
        // A chat_message without a type matches none of these.
        if("cp_match_success".equals(form.type)){
          Logger.e("XX","cp匹配成功:"+form.user_id);
        }else if("relieve_cp".equals(form.type)) {//解除cp

        } else if(form.isGameTypeMsg(form.type)){//游戏消息


        }
      }else if (model.getAction().equals("game_notice")) { //游戏提醒：开始，结束
        i.setAction("websocket game_start_or_over");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);

      } else if (model.getAction().equals("userinfo_update_notice")) {
        if(form.getUser_info()!=null) {
          AppController.getInstance().updateUserInfo(form.getUser_info());
          AppController.getRouter().onUserAction("editProflie");
        }
      } else if (model.getAction().equals("hang_up")) { //挂机
        i.setAction("websocket hand up");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if(model.getAction().equals("ping")) {
      } else if (form.isVirtualAction(model.getAction())) {
        i.setAction("websocket_normal");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);

      } else if (form.isWebAction(model.getAction())) { //web相关
        i.setAction("websocket_normal");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);

      } else if (model.getAction().equals("unread_message_notice")) { //未读消息

        i.setAction("unread_message_notice");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if(model.getAction().equals("brodcast_notice")){//走广播推送消息
        i.setAction("websocket brodcast game notify");
        i.putExtra("parcel",form);
        AppController.getRouter().route(i, null);
      } else if(model.getAction().equals("room_rank_list_notice")){
        i.setAction("room_rank_list_notice");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if(model.getAction().equals("light_send_gift_notice")){
        i.setAction("light_send_gift_notice");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if(model.getAction().equals("match_notice")){
        // A match_notice is routed only when its type is game_match or game_user_match. Any other
        // type is dropped.
        if(form.type!=null&&(form.type.equals("game_match")||form.type.equals("game_user_match"))) {
          i.setAction("match_notice");
          i.putExtra("parcel", form);
          AppController.getRouter().route(i, null);
        }
      } else if(model.getAction().equals("treasure_box_draw_notice")){
        i.setAction("treasure_box_draw_notice");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if(model.getAction().equals("continuous_send_gift_notice")){
        i.setAction("continuous_send_gift_notice");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if (model.isWebSocket()){ //其它消息

        i.setAction("websocket_normal");
        i.putExtra("parcel", form);
        AppController.getRouter().route(i, null);
      } else if (model.getShow_type() == 1) {
        showMessage2(model);
      } else {
        dispatchNotification(model);
      }
    } else {
      if (model.getShow_type() == 1) { //通知栏弹窗提醒消息
        showMessage2(model);
      } else { //通知消息
        dispatchNotification(model);
      }
    }
  }

  //显示弹窗消息２
  private void showMessage2(NotifiesItemB model) {
    Activity a = RuntimeData.getInstance().getCurrentActivity();
    if (a == null) return;
    if (a instanceof YWBaseActivity) {
      YWBaseActivity base = (YWBaseActivity) a;
      base.showMessage(model);
    }
  }

  /**
   * Copies the form's title, content, URLs and content type into a NotifiesItemB so the standard
   * popup can display it. Afterwards it posts a synthetic unread_message_notice of type
   * sendorder_message on EventBus. Both steps happen only when a YWBaseActivity is in the
   * foreground.
   */
  private void showSinkMessage(WebSocketMsgForm model){

    Activity a = RuntimeData.getInstance().getCurrentActivity();
    if (a == null) return;
    if (a instanceof YWBaseActivity) {
      Logger.i("sink_notice:",model.toString());
      YWBaseActivity base = (YWBaseActivity) a;

      NotifiesItemB item=new NotifiesItemB();
      item.setAction(model.getAction());
      item.setTitle(model.getTitle());
      item.setBody(model.getContent());
      item.setClient_url(model.client_url);
      item.setImage_url(model.image_url);
      item.setContent_type(model.content_type);

      Logger.e("dev", "showSinkingMessage: currentActivity="+a.getClass().getSimpleName());
      base.showMessage(item); //消息提示弹窗
      WebSocketMsgForm msgForm=new WebSocketMsgForm();
      msgForm.action="unread_message_notice";
      msgForm.type="sendorder_message";
      EventBus.getDefault().post(msgForm);
    }
  }

  //发送消息通知广播
  private void sendNotificationBroadcast(NotifiesItemB item) {
    Context context = AppController.getRouter().getContext();
    NotificationForm param = new NotificationForm();
    // The notification id is taken from the item's creation time, and the push id is the item id
    // turned into a string.
    param.setId(item.getCreated_at());
    param.setClient_url(item.getClient_url());
    param.setPushId("" + item.getId());

    Intent intent =new Intent(context.getPackageName()+".action.notification");
    Bundle bundle =new Bundle();
    bundle.putSerializable("param",param);
    intent.putExtras(bundle);

    // From Android 8.0, implicit broadcasts no longer reach receivers declared in the manifest.
    // The intent is therefore made explicit by naming the package's YWReceiver component.
    if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".YWReceiver"));
      Logger.e("XX","8.0发送广播");
    }else{
      intent.setAction(context.getPackageName() + ".action.notification");
    }

    // This flag lets the broadcast reach the app even while the app is in the stopped state.
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    context.sendBroadcast(intent);
  }

  //分发通知消息
  private void dispatchNotification(NotifiesItemB item) {
    // A push_type of notification marks a message that came through a vendor channel. Such
    // messages are passed on as a broadcast instead of being shown by the helper.
    if(item.getPush_type()!=null&&item.getPush_type().equals("notification")){ //厂商推送
      Logger.e("XX","个推消息:厂商推送"+item);
      sendNotificationBroadcast(item); //发送消息通知广播
      return;
    }

    notificationHelper.show(item, inBackground);
  }

  @Override
  protected void updateBackState(Intent intent) {
    // A missing back extra counts as foreground. The same value is mirrored into
    // AppBackStateManager.
    inBackground = intent.getBooleanExtra("back", false);
    AppBackStateManager.getInstance().setBackground(inBackground);
  }

  private void registerMessageListener() {
    MessageBus.getInstance().register(this);
  }

  private void unregisterMessageListener() {
    MessageBus.getInstance().unregister(this);
  }

  //设置未读消息数量
  public void setUnreadCount(int count) {
    // This does nothing until initialize() has created the helper. The same holds for
    // clearNotification().
    if (notificationHelper != null) {
      notificationHelper.updateBadge(count);
    }
  }

  //清空消息通知
  public void clearNotification() {
    if (notificationHelper != null) {
      notificationHelper.cancel(-1);
    }
  }

  @Override
  protected void release() {
    unregisterMessageListener();
  }
}
