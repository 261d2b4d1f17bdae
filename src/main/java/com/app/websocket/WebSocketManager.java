/*
 * Keeps one websocket connection to the server alive and routes incoming messages to the
 * push-notification layer. start creates a main-thread Handler, asks the controller for the server
 * address asynchronously, then launches a keep-alive thread. Once a second, that thread rebuilds
 * the client when it is missing or closed, and it sends a heartbeat every interval seconds. The
 * address, online token and client are shared between that thread, the controller callback and the
 * socket callbacks. A token received in a create_token message is stamped into every later packet,
 * and stop ends the loop, which then closes the client.
 */
package com.app.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.AppRouter;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.MsgP;
import com.app.service.PushNotificationManager;
import com.app.util.Logger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class WebSocketManager implements WebSocketClient.WebSocketListener {
    private static WebSocketManager instance;
    /**
     * Set by start and never cleared; the loop skips all work until it is true.
     */
    private boolean started = false;

    private KeepAliveThread keepAliveThread;
    private AddressController controller = null;

    /**
     * Loop condition of the keep-alive thread; volatile because stop writes it from another
     * thread.
     */
    protected volatile boolean running = false;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    private WebSocketManager() {
    }

    //退出房间
    public static final String exitRoomAction = "exit_room_report";
    //挂断
    public static final String hangUpAction = "hang_up_report";
    //进入房间
    public static final String enterRoomAction = "enter_room_report";
    //聊天室消息
    public static final String sendTopicMsgAction = "send_topic_msg_report";
    //送礼物
    public static final String sendGiftAction = "send_gift_report";
    //上麦
    public static final String upAction = "up_report";
    //下麦
    public static final String downAction = "down_report";
    public static final String sinkNoticeAction = "sink_notice_report";
    //爆礼物
    public static final String boomGiftAction = "BOOM_GIFT_REPORT";
    //红包
    public static final String redPacketAction = "red_packet_report";
    //PK变化
    public static final String pkAction = "pk_report";
    //游戏通知
    public static final String gameNoticeAction = "game_notice_report";
    //房间通知
    public static final String roomNoticeAction = "room_notice_report";
    //房间通道状态
    public static final String roomChannelStatusAction = "room_channel_status_report";
    //房间信号状态
    public static final String roomSignalStatusAction = "room_signal_status_report";


    /**
     * Stays empty until the server sends create_token; every heartbeat and report carries the
     * current value.
     */
    private String onlineToken = "";

    /**
     * Volatile because the keep-alive thread replaces it while callers on other threads send
     * through it.
     */
    private volatile WebSocketClient client = null;
    private Handler handler;

    /** 重连时等待1秒钟
     */
    private static final int reconnectDelayMs = 1000;

    /** 服务器地址
     */
    private AppState serverAddress = new AppState();

    /**
     * 心跳包线程：维持连接以及重连
     */
    private class KeepAliveThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Connects straight away. If the address has not arrived yet, this only waits a second
            // and returns, and the loop retries later.
            reconnectWithSid();

            int tick = 0;
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //服务器地址未获取到，不做处理
                if (!started || !isSidUsable() || serverAddress == null ||
                        TextUtils.isEmpty(serverAddress.getAddress())) {
                    // Skipping here also skips tick++, so heartbeat timing only counts seconds in
                    // which the sid and address were usable.
                    continue;
                }
                //检查网络
                if (!AppRouter.getInstance().isNetworkAvailable()){
                    //只打印
                    Logger.warn("XX", "Websocket循环:网络不可用");
                } else {
                    //检查是否出现断连
                    if(client==null || client.isClosed()){
                        // Rebuilding the client blocks for at least one second, which stretches
                        // this tick.
                        reconnectWithSid();
                    }
                }

                //心跳包间隔
                int interval = 12;  //默认12秒发送一次心跳包
                if (serverAddress != null) {
                    if (serverAddress.getInterval() > 0) {
                        interval = serverAddress.getInterval();
                    }
                }
                // With interval 12, tick reaches 12 on the 13th counted pass, a heartbeat is sent,
                // and tick restarts at 1. The next heartbeat then follows 12 passes later.
                if (tick >= interval) {
                    sendPacket(new WsPacket(onlineToken,null));
                    tick = 0;
                }
                tick++;
            }
            //线程完成
            keepAliveThread = null;
            Logger.error("XX:主服务", "销毁Websocket");
            // After stop, the thread closes the client itself and waits for the close to finish.
            if (client != null) {
                try {
                    client.closeBlocking();
                    client = null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 启动连接
     */
    public void start() {
        // The Handler has to exist before messages arrive, because onMessage drops non-control
        // messages while it is null.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                String command = (String) msg.obj;
                byte[] rawMsg = command.getBytes();
                PushNotificationManager.getInstance().handleRawMessage(rawMsg);
            }
        };
        controller = AppController.getInstance();

        // A sid the pattern rejects skips the address fetch, and the loop then never connects
        // until a login fetches the address (AddressController.setCurrentUser).
        if (isSidUsable()) {
            fetchServerAddress();
        }

        // Both flags are set before the thread starts, so its first loop check sees running as
        // true.
        running = true;
        started = true;

        //创建并启动循环线程
        if (keepAliveThread == null) {
            keepAliveThread = new KeepAliveThread();
            keepAliveThread.start();
        }
    }

    /**
     * 获取服务器地址
     */
    public void fetchServerAddress() {
        // The controller answers asynchronously. Until it does, serverAddress keeps its previous
        // value and reconnect may find no usable address.
        DataCallback callback = new DataCallback() {
            @Override
            public void dataCallback(Object dataList) {
                handleAddress((AppState) dataList);
            }

            public void handleAddress(AppState chatState) {
                // Only a state with error 0 replaces the stored address; a failure keeps the old
                // one.
                if (chatState != null && chatState.getError() == 0) {
                    Logger.verbose("XX","Websocket地址:"+chatState.getAddress()+",间隔时间:"+chatState.getInterval());
                    serverAddress = chatState;
                    // An address A is stored as A?sid=, so reconnect can append the sid and
                    // connect to A?sid=<sid>.
                    serverAddress.setAddress(chatState.getAddress() + "?sid=");
                } else {
                    if (chatState != null) {
                        Logger.error("XX", "获取Websocket地址错误:" + chatState.getError_reason());
                    }else{
                        Logger.error("XX", "获取Websocket地址错误");
                    }
                }
            }
        };
        if (controller == null) {
            controller = AppController.getInstance();
        }
        controller.fetchAddress(callback);
    }

    public void sendExitRoomReport(int user_id){
        if (client == null) {
            Logger.error("XX:主服务","发送Websocket(exitRoomReport)时，client==null");
            return;
        }
        // An empty timestamp makes WsPacket stamp the current time.
        WsPacket packet=new WsPacket(onlineToken,"");
        packet.action=exitRoomAction;
        packet.sid= RuntimeData.getInstance().getSid();
        packet.userId=user_id;
        client.sendText(packet.buildReport());
    }

    /**
     * Same packet as the exit-room report, but the caller's action is used verbatim, with no
     * suffix added.
     */
    public void sendActionReport(int user_id,String action){
        if (client == null) {
            Logger.error("XX:主服务","发送Websocket(exitRoomReport)时，client==null");
            return;
        }
        WsPacket packet=new WsPacket(onlineToken,"");
        packet.action=action;
        packet.sid= RuntimeData.getInstance().getSid();
        packet.userId=user_id;
        client.sendText(packet.buildReport());
    }

    public void sendReport(int user_id,String action){
        if (client == null) {
            Logger.error("XX:主服务","发送Websocket(各种上报)时，client==null,action:"+action);
            return;
        }
        WsPacket packet=new WsPacket(onlineToken,"");
        if(!TextUtils.isEmpty(action)){
            // The suffix check is case-sensitive: up becomes up_report and pk_report stays as it
            // is. A null or empty action leaves the default ping.
            if(!action.endsWith("report")) {
                packet.action = action + "_report";
            }else{
                packet.action = action;
            }
        }
        packet.sid= RuntimeData.getInstance().getSid();
        packet.userId=user_id;
        client.sendText(packet.buildReport());
    }

    /**
     * Builds the same packet as sendReport.
     */
    public void sendReportWithFlag(int user_id,String action,int status){
        if (client == null) {
            Logger.error("XX:主服务","发送Websocket(各种上报)时，client==null,action:"+action);
            return;
        }
        WsPacket packet=new WsPacket(onlineToken,"");
        if(!TextUtils.isEmpty(action)){
            if(!action.endsWith("report")) {
                packet.action = action + "_report";
            }else{
                packet.action = action;
            }
        }
        packet.sid= RuntimeData.getInstance().getSid();
        packet.userId=user_id;
        client.sendText(packet.buildReport());
    }

    /**
     * 发送包
     */
    public boolean sendPacket(WsPacket packet) {
        if (client == null) {
            Logger.error("XX:主服务","发送Websocket时，client==null");
            return false;
        }
        // The sid is read afresh for every packet, so heartbeats always carry the current value.
        packet.sid=RuntimeData.getInstance().getSid();
        // Sent in heartbeat format, without user_id, whatever the packet's action is. Send
        // failures are logged inside the client, and this method still returns true.
        client.sendHeartbeat(packet);
        return true;
    }

    /**
     * 重连Websocket，用sid
     */
    public void reconnectWithSid() {
        String sid = RuntimeData.getInstance().getSid();
        if(TextUtils.isEmpty(sid)){
            Logger.warn("XX","WSManager:没sid");
            return;
        }
        reconnect(sid);
    }

    /**
     * 重连Websocket
     */
    public void reconnect(String sid){
        Logger.info("XX:WebSocket","重连Websocket");
        try {
            if (client != null) {
                // The old connection is closed fully before a new client is created.
                client.closeBlocking();
                client = null;
            }
            // 等待1秒钟再尝试连接
            Thread.sleep(reconnectDelayMs);
            if (serverAddress != null && !TextUtils.isEmpty(serverAddress.getAddress())) {
                Logger.debug("XX", "重连Websocket服务器地址: " + serverAddress.getAddress()+sid);
                // Any scheme other than ws: counts as TLS, so a wss: address gets the TLS socket.
                boolean ssl = !serverAddress.getAddress().startsWith("ws:");
                client = new WebSocketClient(new URI(serverAddress.getAddress()+sid), this,ssl);
                if(client!=null){
                    // connect returns at once; success or failure arrives later through onOpen,
                    // onClose or onError.
                    client.connect();
                }
            } else {
                Logger.warn("XX","未获取到Websocket服务器地址");
                // 等待1秒钟
                Thread.sleep(reconnectDelayMs);
            }
        } catch (InterruptedException e){
            e.printStackTrace();
            Logger.error("XX:WebSocket","Websocket重连:InterruptedException");
        } catch (URISyntaxException|IOException e) {
            e.printStackTrace();
            if(Logger.enabled){
                Logger.error("XX:WebSocket","重连Websocket又失败,继续重连...");
            }
            // No client is left, so the keep-alive loop tries again on its next tick.
        }
        catch(Exception e){
            Logger.error("XX:WebSocket","Websocket重连:"+e.toString());
        }
    }

    public void stop(){
        // The loop notices this after its current sleep, then closes the client with closeBlocking
        // and exits.
        running=false;
        if(client!=null){
            client.close();
        }
    }

    public boolean isSidUsable(){
        String sid=RuntimeData.getInstance().getSid();
        if(TextUtils.isEmpty(sid)){return false;}
        // Rejects sids that begin with one or more digits followed by d. For example, 123dx is
        // unusable and x123 is usable.
        Pattern pattern=Pattern.compile("(^\\d+d).*");
        if(pattern.matcher(sid).matches()){
            return false;
        }
        return true;
    }

    /**
     * 处理收到的Websocket消息
     */
    @Override
    public void onMessage(MsgP packet, byte[] rawMsg) {
        // Runs on the websocket's own thread. Only messages other than ping and create_token are
        // passed on to the main thread.
        if(packet.getAction().equals("ping")){
            Logger.info("XX","收到Websocket心跳包");
        } else if(packet.getAction().equals("create_token")){
            if(!TextUtils.isEmpty(packet.getOnline_token())) {
                onlineToken = packet.getOnline_token();
            }
            Logger.debug("XX","online_token:"+onlineToken);
        } else {
            String command = new String(rawMsg);
            Logger.debug("XX", "websocket消息:" + command);
            // Replaces the first brace with a brace plus an isWebSocket field, so {"action":"x"}
            // becomes {"isWebSocket":"true","action":"x"}.
            int index = command.indexOf("{");
            String str = command.substring(index + 1);
            command = "{\"isWebSocket\":\"true\",";
            command += str;

            if(handler==null){
                Logger.error("XX","websocket:handler没有初始化");
            }else {
                // The main-thread Handler created in start receives the rewritten JSON and passes
                // its bytes to PushNotificationManager.
                handler.obtainMessage(1, command).sendToTarget();
            }
        }
    }

    /**
     * Websocket的错误
     */
    @Override
    public void onError(Exception e ) {
        // Only logs. The client marks itself closed right after this returns, so the keep-alive
        // loop reconnects on its next tick.
        if(Logger.enabled){
            Log.v("XX:WebSocket","Websocket错误! "+e.toString());
        }
    }

    /**
     * Websocket的关闭
     */
    @Override
    public void onClosed() {
        // Called only for closes started by the server; reconnecting is left to the keep-alive
        // loop, which polls isClosed.
        if(Logger.enabled){
            Log.w("XX:WebSocket","Websocket关闭!");
        }
    }

}
