/*
 * The websocket server of the API server replacement (see ApiServer): a connection names its
 * session in ?sid=, gets an online token, has each signed heartbeat answered with a ping, and is
 * sent the messages the server pushes to its user.
 */
package apiserver;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SocketServer extends WebSocketServer {
    /** the code the app signs its packets with (its AppKeys.xCode) */
    static final String X_CODE = "oledu";
    private final ApiServer api;
    private final Map<WebSocket, String> userOf = new ConcurrentHashMap<>();
    /** heartbeats received with a right signature, as user id */
    final List<String> heartbeats = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    SocketServer(ApiServer api) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.api = api;
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await(5, TimeUnit.SECONDS);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = URI.create(handshake.getResourceDescriptor()).getQuery();
        String sid = query == null || !query.startsWith("sid=") ? "" : query.substring(4);
        String userId;
        synchronized (api) {
            userId = api.sessions.get(sid);
        }
        if (userId == null) {
            conn.close(4001, "no session");
            return;
        }
        userOf.put(conn, userId);
        conn.send("{\"action\":\"create_token\",\"online_token\":\"" + UUID.randomUUID() + "\"}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject packet = api.gson.fromJson(message, JsonObject.class);
        String sign = packet.remove("sign").getAsString();
        if ("ping".equals(packet.get("action").getAsString()) && sign.equals(md5(
                message.substring(0, message.lastIndexOf(",\"sign\"")) + "}" + X_CODE))) {
            heartbeats.add(userOf.get(conn));
            conn.send("{\"action\":\"ping\"}");
        }
    }

    /** Sends a message to every connection of the user; false when none is open. */
    boolean push(String userId, String json) {
        boolean sent = false;
        for (Map.Entry<WebSocket, String> e : userOf.entrySet()) {
            if (e.getValue().equals(userId) && e.getKey().isOpen()) {
                e.getKey().send(json);
                sent = true;
            }
        }
        return sent;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        userOf.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
