/*
 * Builds the signed JSON strings sent over the websocket: heartbeats carry action, token, sid and
 * timestamp, and reports add user_id and, when positive, status. Each builder composes the field
 * list once and signs the braced list with Navigator.sign. It then emits the same fields followed
 * by the sign field, so the signed text and the sent text differ only by the signature.
 */
package com.app.websocket;

import android.text.TextUtils;

import com.app.model.form.Form;
import com.app.util.Logger;
import com.app.utils.Navigator;

/** 心跳包和上报包
 *
 */
public class WsPacket extends Form {

    /**
     * Default action, so a packet left unchanged is a heartbeat.
     */
    public String action="ping";
    //口令
    public String onlineToken ="";
    public String sid="";
    public String timestamp ="";
    public int userId;

    public int status=0;


    /**
     * A null or empty timestamp is replaced with the current epoch milliseconds, written as a
     * decimal string.
     */
    public WsPacket(String onlineToken,String timestamp){
        if(TextUtils.isEmpty(timestamp)) {
            long value = System.currentTimeMillis();
            this.timestamp = value + "";
        }else {
            this.timestamp = timestamp;
        }
        this.onlineToken = onlineToken;
    }

    //创建Websocket的心跳包
    public String buildHeartbeat(){
        String content = "\"action\":\"" + action + "\",\"online_token\":\"" + onlineToken + "\",\"sid\":\"" + sid + "\",\"timestamp\":\"" + timestamp + "\"";
        StringBuffer body = new StringBuffer();
        body.append("{");
        body.append(content);
        body.append("}");

        Logger.info("XX","心跳包加密部分:"+body.toString());

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append(content);
        buffer.append(",\"sign\":\"");
        // The signature covers the braced content without the sign field itself.
        buffer.append(Navigator.sign(body.toString()));
        buffer.append("\"");
        buffer.append("}");
        return buffer.toString();
    }

    //创建Websocket的上报包
    public String buildReport(){
        String content = "\"action\":\"" + action + "\",\"online_token\":\"" + onlineToken + "\",\"sid\":\"" + sid + "\",\"timestamp\":\"" + timestamp
                + "\",\"user_id\":\"" + userId + "\"";
        // A status of 0 or less leaves the field out entirely, so it is neither sent nor signed.
        if(status>0){
            content += ",\"status\":\"" + status + "\"";
        }

        StringBuffer body = new StringBuffer();
        body.append("{");
        body.append(content);
        body.append("}");

        Logger.info("XX","上报包加密部分:"+body.toString());

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append(content);
        buffer.append(",\"sign\":\"");
        buffer.append(Navigator.sign(body.toString()));
        buffer.append("\"");
        buffer.append("}");
        return buffer.toString();
    }
}
