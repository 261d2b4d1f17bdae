/*
 * Replacement for the app's API server, which can't be had: a small working server on the JDK's
 * com.sun.net.httpserver. Each controller call of the app has one path here; the state lives in
 * memory and the calls really change it; each reported position goes on to the track service
 * replacement (com.amap.api.track.a_2) as a point of that user's track. What the server hands out
 * unchanged (categories, banners, menus, share texts, task settings, the /m/... pages) comes from
 * data.json; the articles of each category are made by Routes.articles().
 * Every user is answered unpaid (is_vip false); only a test's own call (setVip) changes that.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {
    static final int PAGE_SIZE = 10;
    final Gson gson = new Gson();
    final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** WeChat access tokens handed out, and the openid each belongs to */
    final Map<String, String> wechatTokens = new HashMap<>();
    /** seconds between the app's websocket heartbeats */
    public int heartbeatInterval = 12;
    /** the banner and poster clicks reported, as kind/id */
    public final List<String> clicks = new ArrayList<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    final SocketServer socket;

    interface Route {
        Object handle(Request request);
    }

    /** One call: its form fields and the user its session id names (null when none). */
    static class Request {
        final Map<String, String> params;
        final User user;
        final String sid;

        Request(Map<String, String> params, User user, String sid) {
            this.params = params;
            this.user = user;
            this.sid = sid;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A user of the app, with what the server keeps for them. */
    public static class User {
        public final String id;
        public final String mobile;
        public String nickname;
        public String address = "";
        public double lat;
        public double lon;
        public long lastAt = System.currentTimeMillis();
        public boolean vip;
        public long vipExpireAt;
        /** friend id -> the note this user gave them */
        public final Map<String, String> friends = new LinkedHashMap<>();
        /** ids of users who asked to be this user's friend, and their answer (3 open, 1 accepted) */
        public final Map<String, Integer> requests = new LinkedHashMap<>();
        public final List<String> emergencyContacts = new ArrayList<>();
        /** the remarks sent with those requests */
        public final Map<String, String> remarks = new HashMap<>();
        public final List<Map<String, Object>> systemMessages = new ArrayList<>();
        /** the shares reported, as source/platform/action */
        public final List<String> shareReports = new ArrayList<>();
        public int helpRequests;
        /** the sign-in days claimed, as days since the epoch */
        public final List<Long> signedDays = new ArrayList<>();
        /** the days whose sign-in video was watched */
        public final List<Long> watchedDays = new ArrayList<>();
        public int gold;
        /** the WeChat account bound to this user */
        public String wechatOpenid;
        /** when the reading countdown ends (ms), 0 before the first one */
        public long countdownEnd;
        /** ad reports, as kind/label */
        public final List<String> adReports = new ArrayList<>();
        /** this user's reminders by type: apply (app guard), power_low, position (safe areas), tip, import_day */
        public final Map<String, Reminder> reminders = new LinkedHashMap<>();
        /** the names of the apps on this user's phone, as their guards see them; none unless a test adds them */
        public final List<String> apps = new ArrayList<>();
        /** the time type chosen for warm tips, one of data.json's warm_tip_time_types */
        public String warmTipTime = "";

        boolean signedToday() {
            return signedDays.contains(today());
        }

        /** Days signed in a row before today, in the current week of seven. */
        int streak() {
            int days = 0;
            while (signedDays.contains(today() - 1 - days)) {
                days++;
            }
            return days % 7;
        }

        User(String id, String mobile, String nickname) {
            this.id = id;
            this.mobile = mobile;
            this.nickname = nickname;
        }
    }

    /** A reminder of one user, and the people (or places) under it. */
    public static class Reminder {
        public final String id;
        public final String type;
        public final String name;
        public final List<Entry> entries = new ArrayList<>();
        /** its day (yyyy-MM-dd), the day it was made; it comes back on that day every year */
        public String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        Reminder(String id, String type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }

    /** One person under a reminder; for a safe area also its name and address. */
    public static class Entry {
        public final String id;
        public final String userId;
        public int isReminder = 1;
        public String name = "";
        public String address = "";
        public final long createdAt = System.currentTimeMillis();

        Entry(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private ApiServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Routes.install(this);
        http.start();
        socket = new SocketServer(this);
        try {
            socket.startAndWait();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("API server: " + e, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop();
        } catch (Exception e) {
            // already stopped
        }
    }

    /** Pushes a message to the user over the websocket; false when they are not connected. */
    public boolean push(User user, String json) {
        return socket.push(user.id, json);
    }

    /** The users whose signed heartbeats came in, oldest first. */
    public List<String> heartbeats() {
        return socket.heartbeats;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A registered user of the app (a test's own call). */
    public User addUser(String mobile, String nickname) {
        User user = new User(String.valueOf(ids.incrementAndGet()), mobile, nickname);
        users.put(user.id, user);
        String[][] kinds = {{"apply", "应用守护"}, {"power_low", "低电量提醒"}, {"position", "安全区域"},
                {"tip", "生日提醒"}, {"import_day", "纪念日"}};
        for (String[] kind : kinds) {
            user.reminders.put(kind[0], new Reminder(String.valueOf(ids.incrementAndGet()), kind[0], kind[1]));
        }
        return user;
    }

    public User user(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Makes two users friends (a test's own call). */
    public void befriend(User a, User b) {
        a.friends.put(b.id, "");
        b.friends.put(a.id, "");
    }

    /** Puts a person under one of the owner's reminders (a test's own call, e.g. for a safe area). */
    public Entry addEntry(User owner, String type, User person) {
        Entry entry = new Entry(String.valueOf(ids.incrementAndGet()), person.id);
        owner.reminders.get(type).entries.add(entry);
        return entry;
    }

    User byId(String id) {
        return users.get(id);
    }

    /** Puts apps on a user's phone (a test's own call). */
    public void addApps(User user, String... names) {
        user.apps.addAll(Arrays.asList(names));
    }

    /** Only a test's own call may make a user paid; no request of the app can. */
    public void setVip(String mobile, boolean vip) {
        user(mobile).vip = vip;
        user(mobile).vipExpireAt = vip ? System.currentTimeMillis() / 1000 + 30 * 86400 : 0;
    }

    static long today() {
        return System.currentTimeMillis() / 86400000L;
    }

    String newSession(User user) {
        // A letter first: the app takes a sid of digits followed by "d" for one it must not use.
        String sid = "s" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.id);
        return sid;
    }

    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", 0);
        reply.put("error_reason", "");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            reply.put((String) keyValues[i], keyValues[i + 1]);
        }
        return reply;
    }

    static Map<String, Object> fail(int error, String reason) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        reply.put("error_reason", reason);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        byte[] body;
        String type;
        if (path.endsWith(".png")) {
            try (InputStream in = ApiServer.class.getResourceAsStream(path.substring(path.lastIndexOf('/') + 1))) {
                body = in == null ? new byte[0] : readAll(in);
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        } else if (path.startsWith("/m/")) {
            String page = data.getAsJsonObject("pages").has(path)
                    ? data.getAsJsonObject("pages").get(path).getAsString() : null;
            if (path.equals("/m/article") && params.containsKey("id")) {
                page = "<html><head><title>资讯</title></head><body><h1>资讯 " + params.get("id") + "</h1></body></html>";
            }
            body = (page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        } else {
            Route route = routes.get(path);
            Object reply;
            synchronized (this) {
                String sid = params.get("sid");
                User user = sid == null || !sessions.containsKey(sid) ? null : users.get(sessions.get(sid));
                reply = route == null ? fail(-404, "no such call: " + path)
                        : route.handle(new Request(params, user, sid));
            }
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
