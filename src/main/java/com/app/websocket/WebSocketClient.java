/*
 * Wraps the Java-WebSocket client so the app receives parsed messages through a listener and can
 * send heartbeat and text packets. The constructor can swap in a TLS socket before any connection
 * is made. Each incoming text frame is parsed with Gson into MsgP and passed to the listener
 * together with its raw bytes. Close and error callbacks set a closed flag, and an owner that
 * polls isClosed uses it to decide when to reconnect.
 */
package com.app.websocket;

import android.util.Log;

import com.app.model.protocol.MsgP;
import com.app.util.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClient extends org.java_websocket.client.WebSocketClient {
    /**
     * Callbacks the owner implements; the library invokes them on its own connection thread.
     */
    public static interface WebSocketListener {
        public void onMessage(MsgP commandPacket, byte[] rawMsg);
        public void onClosed();
        public void onError(Exception exception);
    }

    private WebSocketListener listener;
    private Gson gson;

    /**
     * Counts heartbeat log lines: 0 to 11 means logging is still on, and -1 means it has been
     * switched off for this client.
     */
    private int logCount=0;

    /**
     * Set by onClose or onError and never reset, so a closed instance is replaced rather than
     * reused.
     */
    private boolean closed=false;

    private boolean errored=false;

    public boolean isClosed() {
        return closed;
    }

    public WebSocketClient(URI serverUri, WebSocketListener listener ,boolean isSSL) throws IOException {
        super(serverUri);
        this.listener = listener;
        this.gson = new Gson();
        if(isSSL) {
            SSLContext ssl = null;
            try {
                ssl = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                // Null key and trust managers make the context fall back to the platform defaults.
                ssl.init(null, null, new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            SocketFactory sc = ssl.getSocketFactory();
            Socket socket = sc.createSocket();
            // Setting the socket before connect makes the library run the handshake over this TLS
            // socket.
            setSocket(socket);
        }
    }

    /**
     * 发送心跳包
     */
    public void sendHeartbeat(WsPacket heartbeat){
        String command = heartbeat.buildHeartbeat();
        try {
            send(command);
        } catch (Exception e) {
            Logger.warn("XX", "发送心跳包: " + e.toString());
            return;
        }

        // 日志只打印前12次，避免刷屏
        if(Logger.enabled){
            // With logging enabled, calls 1 to 12 each log the packet. Call 13 logs a single
            // notice and sets the count to -1, after which neither branch matches and nothing more
            // is logged.
            if(logCount>=0 && logCount<12){
                Log.v("XX", "发送心跳包: " + command);
                logCount++;
            }else if(logCount>=12){
                Log.v("XX", "防止日志太多刷屏，不发了");
                logCount=-1;
            }
        }
    }

    /**
     * 发送text类型的包
     */
    public boolean sendText(String text){
        try {
            // Returns false only when send throws. If the socket is not OPEN, the send is skipped
            // and the method still returns true.
            if(getReadyState().equals(WebSocket.READYSTATE.OPEN)) {
                send(text);
            }
        } catch (Exception e) {
            Logger.error("XX", "发送webscoket错误: " + e.toString());
            return false;
        }

        if (Logger.enabled) {
            Logger.verbose("XX", "发送webscoket: " + text);
        }
        return true;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Logger.debug("XX", "opened connection:"+handshake.getHttpStatus()+","+handshake.getHttpStatusMessage());
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) {
            listener.onMessage(gson.fromJson(message, MsgP.class), message.getBytes());
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.info("XX",code + " Connection closed by " + (remote ? "remote peer" : "us")+",原因:"+reason);
        // Only a close started by the server is reported to the listener; a local close just marks
        // the client closed.
        if(remote && listener!=null){
            listener.onClosed();
        }
        closed=true;
    }

    @Override
    public void onError(Exception ex) {
        if (listener != null) {
            listener.onError(ex);
        }
        ex.printStackTrace();
        // Marking the client closed lets the owner's polling loop treat an error the same way as a
        // disconnect.
        closed=true;
    }
}
