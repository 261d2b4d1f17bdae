/*
 * The calls of the API server replacement (see ApiServer), one path per controller call of the app.
 */
package apiserver;

import apiserver.ApiServer.Request;
import apiserver.ApiServer.User;

import com.amap.api.track.a_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;

class Routes {
    static final int NOT_LOGGED_IN = -100;
    /** the track service of every user; a user's terminal id is their user id */
    static final int TRACK_SERVICE_ID = 1;

    static void install(ApiServer s) {
        s.route("/api/users/phone_login", r -> {
            String mobile = r.get("mobile");
            if (mobile.isEmpty()) {
                return fail(-1, "");
            }
            if (!mobile.matches("1\\d{10}")) {
                return fail(-1, "手机号格式不正确");
            }
            User user = s.user(mobile);
            if (user == null) {
                user = s.addUser(mobile, "用户" + mobile.substring(7));
            }
            return detail(user, s.newSession(user));
        });
        s.route("/api/users/weixin_token", r -> {
            if (!r.get("code").startsWith("wxcode_")) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("errcode", 40029);
                reply.put("errmsg", "invalid code");
                return reply;
            }
            String token = "wxat_" + UUID.randomUUID();
            String openid = "openid_" + r.get("code").substring("wxcode_".length());
            s.wechatTokens.put(token, openid);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("access_token", token);
            reply.put("openid", openid);
            reply.put("expires_in", 7200);
            return reply;
        });
        s.route("/api/users/bind_weixin", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (!r.get("openid").equals(s.wechatTokens.get(r.get("access_token")))) {
                return fail(-1, "微信授权失败");
            }
            r.user.wechatOpenid = r.get("openid");
            return ok("error_reason", "绑定成功");
        });
        s.route("/api/users/third_auth_login", r -> {
            if (!r.get("openid").equals(s.wechatTokens.get(r.get("access_token")))) {
                return fail(-1, "授权失败");
            }
            String account = r.get("third_type_name") + ":" + r.get("openid");
            User user = s.user(account);
            if (user == null) {
                user = s.addUser(account, "微信用户");
            }
            return detail(user, s.newSession(user));
        });
        s.route("/api/websocket/address", r -> ok("address",
                "ws://127.0.0.1:" + s.socket.getPort() + "/ws", "interval", s.heartbeatInterval));
        s.route("/api/push/click", r -> {
            s.clicks.add("push/" + r.get("push_id"));
            return ok();
        });
        s.route("/api/users/detail", r -> r.user == null ? fail(NOT_LOGGED_IN, "请先登录") : detail(r.user, r.sid));
        s.route("/api/users/update", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (r.get("nickname").trim().isEmpty()) {
                return fail(-1, "昵称不能为空");
            }
            r.user.nickname = r.get("nickname").trim();
            return detail(r.user, r.sid);
        });
        friends(s);
        contacts(s);
        reminders(s);
        home(s);
        tasks(s);
        articles(s);
    }

    static final int ARTICLES_PER_CATEGORY = 25;

    static void articles(ApiServer s) {
        s.route("/api/articles/categories", r -> ok("categories", s.data.getAsJsonArray("categories")));
        s.route("/api/articles/list", r -> {
            String category = null;
            for (com.google.gson.JsonElement c : s.data.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(r.get("category_id"))) {
                    category = c.getAsJsonObject().get("name").getAsString();
                }
            }
            if (category == null) {
                return fail(-1, "分类不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 1; i <= ARTICLES_PER_CATEGORY; i++) {
                Map<String, Object> article = new LinkedHashMap<>();
                article.put("title", category + "资讯第" + i + "篇");
                article.put("cover_small_url", "");
                article.put("created_at_text", time(System.currentTimeMillis() - i * 3600000L));
                article.put("article_url", "/m/article?id=" + r.get("category_id") + "-" + i);
                rows.add(article);
            }
            Map<String, Object> reply = page(rows, r.getInt("page"), "articles");
            reply.put("ad_id", s.data.get("article_ad_id").getAsString());
            return reply;
        });
        s.route("/api/articles/count_down", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (r.user.countdownEnd == 0) {
                r.user.countdownEnd = System.currentTimeMillis() + countdownSeconds(s) * 1000L;
            }
            return ok("data", countdown(s, (int) Math.max(0, (r.user.countdownEnd - System.currentTimeMillis() + 999) / 1000)));
        });
        s.route("/api/articles/receive", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (r.user.countdownEnd == 0 || System.currentTimeMillis() < r.user.countdownEnd) {
                return fail(-1, "阅读时间还不够，请继续阅读");
            }
            Map<String, Object> next = countdown(s, countdownSeconds(s));
            r.user.gold += (Integer) next.get("golden_bean");
            r.user.countdownEnd = System.currentTimeMillis() + countdownSeconds(s) * 1000L;
            next.put("error_reason", "领取成功");
            return next;
        });
    }

    static int countdownSeconds(ApiServer s) {
        return s.data.getAsJsonObject("article_countdown").get("seconds").getAsInt();
    }

    static Map<String, Object> countdown(ApiServer s, int seconds) {
        JsonObject c = s.data.getAsJsonObject("article_countdown");
        return ok("time", seconds, "golden_bean", c.get("gold").getAsInt(), "type", c.get("type").getAsInt(),
                "watch_url", c.get("watch_url").getAsString());
    }

    static final int[] SIGN_AMOUNTS = {10, 20, 30, 40, 50, 60, 100};
    static final int WATCH_AMOUNT = 30;

    static void tasks(ApiServer s) {
        s.route("/api/tasks/detail", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            boolean signed = r.user.signedToday();
            boolean watched = r.user.watchedDays.contains(ApiServer.today());
            int today = r.user.streak();
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                int status = i < today ? 0 : i > today ? 3 : !signed ? 1 : watched ? 0 : 2;
                days.add(ok("status", status));
            }
            int unread = 0;
            for (int request : r.user.requests.values()) {
                unread += request == 3 ? 1 : 0;
            }
            return merge(ok("status", !signed ? 1 : watched ? 0 : 2, "day", today + 1, "list", days,
                    "golden_bean", r.user.gold, "cash_balance", String.format("%.2f", r.user.gold / 1000.0),
                    "next_amount", SIGN_AMOUNTS[(today + 1) % 7], "watch_video_amount", WATCH_AMOUNT,
                    "messages_unread", unread), s.data.getAsJsonObject("task_page"));
        });
        s.route("/api/tasks/sign_box", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (r.user.signedToday()) {
                return fail(-1, "今天已经签到过了");
            }
            int amount = SIGN_AMOUNTS[r.user.streak()];
            r.user.signedDays.add(ApiServer.today());
            r.user.gold += amount;
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("image_url", s.url() + "/m/poster.png");
            return ok("amount", amount, "banner", banner,
                    "watch_url", s.data.getAsJsonObject("task_page").get("watch_video_url").getAsString());
        });
        for (String kind : new String[]{"show", "click"}) {
            s.route("/api/ads/report_" + kind, r -> {
                if (r.user != null) {
                    r.user.adReports.add(kind + "/" + r.get("label"));
                }
                return ok();
            });
        }
        s.route("/api/ads/report_finish", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            r.user.adReports.add("finish/" + r.get("label"));
            if ("sign_video".equals(r.get("label")) && r.user.signedToday()
                    && !r.user.watchedDays.contains(ApiServer.today())) {
                r.user.watchedDays.add(ApiServer.today());
                r.user.gold += WATCH_AMOUNT;
            }
            return ok();
        });
        s.route("/api/ads/report_complete", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            r.user.adReports.add("complete/" + r.get("label"));
            JsonObject reward = s.data.getAsJsonObject("ad_rewards").getAsJsonObject(r.get("label"));
            if (reward == null) {
                return ok();
            }
            r.user.gold += reward.get("gold").getAsInt();
            return ok("callback_type", "web", "callback_url", s.url() + reward.get("page").getAsString() + "?currency=" + r.get("label"));
        });
    }

    static void home(ApiServer s) {
        s.route("/api/users/report_location", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            r.user.lat = Double.parseDouble(r.get("lat"));
            r.user.lon = Double.parseDouble(r.get("lon"));
            r.user.address = r.get("address");
            r.user.lastAt = System.currentTimeMillis();
            a_2.addPoint(TRACK_SERVICE_ID, Long.parseLong(r.user.id), r.user.lastAt, r.user.lat, r.user.lon);
            return ok();
        });
        s.route("/api/friends/list", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, String> friend : r.user.friends.entrySet()) {
                Map<String, Object> row = simple(s.byId(friend.getKey()));
                row.put("friend_note", friend.getValue());
                if (!r.user.vip) {
                    row.put("address", "");
                }
                rows.add(row);
            }
            Map<String, Object> reply = page(rows, r.getInt("page"), "users");
            reply.put("is_vip", r.user.vip);
            reply.put("notice_tag", s.data.get("notice_tag").getAsString());
            return reply;
        });
        s.route("/api/friends/update_note", r -> {
            if (r.user == null || !r.user.friends.containsKey(r.get("friend_id"))) {
                return r.user == null ? fail(NOT_LOGGED_IN, "请先登录") : fail(-1, "不是您关心的人");
            }
            r.user.friends.put(r.get("friend_id"), r.get("note"));
            return ok();
        });
        s.route("/api/friends/delete", r -> {
            if (r.user == null || !r.user.friends.containsKey(r.get("friend_id"))) {
                return r.user == null ? fail(NOT_LOGGED_IN, "请先登录") : fail(-1, "不是您关心的人");
            }
            User other = s.byId(r.get("friend_id"));
            r.user.friends.remove(other.id);
            other.friends.remove(r.user.id);
            return ok();
        });
        s.route("/api/messages/unread", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int unread = 0;
            for (int status : r.user.requests.values()) {
                unread += status == 3 ? 1 : 0;
            }
            return ok("unread_num", unread);
        });
        s.route("/api/banners", r -> ok("banners", s.data.getAsJsonArray("banners")));
        s.route("/api/banners/click", r -> {
            s.clicks.add("banner/" + r.get("id"));
            return ok();
        });
        s.route("/api/posters", r -> {
            Map<String, Object> poster = merge(ok(), s.data.getAsJsonObject("poster"));
            poster.put("image_url", s.url() + poster.get("image_url"));
            return poster;
        });
        s.route("/api/posters/click", r -> {
            s.clicks.add("poster/" + r.get("id"));
            return ok();
        });
        s.route("/api/menus", r -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            s.data.getAsJsonArray("menus").forEach(m -> {
                Map<String, Object> menu = merge(new LinkedHashMap<>(), m.getAsJsonObject());
                String url = (String) menu.get("url");
                for (ApiServer.Reminder reminder : r.user == null ? new ArrayList<ApiServer.Reminder>() : r.user.reminders.values()) {
                    url = url.replace("{" + reminder.type + "}", reminder.id);
                }
                if (url.contains("{")) {
                    return;
                }
                menu.put("url", url);
                menus.add(menu);
            });
            return ok("menus", menus);
        });
        s.route("/api/ad/sign_in", r -> ok("url", r.user == null || r.user.signedToday() ? ""
                : s.data.get("sign_in_toast").getAsString().replace("{amount}", String.valueOf(SIGN_AMOUNTS[r.user.streak()]))));
        s.route("/api/privacy/infos", r -> ok("data", s.data.get("privacy").getAsString()));
        s.route("/api/product_channels", r -> ok(
                "is_high_version", s.data.getAsJsonObject("product_channels").get("is_high_version"),
                "add_friend_messages", s.data.getAsJsonObject("product_channels").get("add_friend_messages")));
    }

    static void contacts(ApiServer s) {
        s.route("/api/users/list", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : r.user.friends.keySet()) {
                Map<String, Object> row = simple(s.byId(id));
                row.put("emergency_contact_status", r.user.emergencyContacts.contains(id) ? 1 : 0);
                rows.add(row);
            }
            return page(rows, r.getInt("page"), "users");
        });
        s.route("/api/contacts/add", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            String contact;
            if (!r.get("user_id").isEmpty()) {
                if (!r.user.friends.containsKey(r.get("user_id")) && !r.get("user_id").equals(r.user.id)) {
                    return fail(-1, "只能添加关心的人");
                }
                contact = r.get("user_id");
            } else {
                String mobile = r.get("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return fail(-1, "手机号格式不正确");
                }
                User known = s.user(mobile);
                contact = known == null ? "m:" + mobile : known.id;
            }
            if (r.user.emergencyContacts.contains(contact)) {
                return fail(-1, "已经是您的紧急联系人了");
            }
            if (r.user.emergencyContacts.size() >= 5) {
                return fail(-1, "最多添加5个紧急联系人");
            }
            r.user.emergencyContacts.add(contact);
            return ok();
        });
        s.route("/api/contacts/list", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String contact : r.user.emergencyContacts) {
                Map<String, Object> row;
                if (contact.startsWith("m:")) {
                    row = new LinkedHashMap<>();
                    row.put("id", contact);
                    row.put("mobile", contact.substring(2));
                } else {
                    row = simple(s.byId(contact));
                }
                rows.add(row);
            }
            return page(rows, r.getInt("page"), "users");
        });
        s.route("/api/contacts/delete", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            return r.user.emergencyContacts.remove(r.get("user_id")) ? ok() : fail(-1, "联系人不存在");
        });
        s.route("/api/contacts/send_help", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (r.user.emergencyContacts.isEmpty()) {
                return fail(-1, "请先添加紧急联系人");
            }
            r.user.helpRequests++;
            for (String contact : r.user.emergencyContacts) {
                User other = s.byId(contact);
                if (other != null) {
                    Map<String, Object> message = new LinkedHashMap<>();
                    message.put("content", r.user.nickname + "发出了紧急求助，最后位置：" + r.user.address);
                    message.put("url", "app://friend/current_position?lat=" + r.user.lat + "&lon=" + r.user.lon
                            + "&nickname=" + r.user.nickname);
                    other.systemMessages.add(0, message);
                }
            }
            return ok();
        });
    }

    static void reminders(ApiServer s) {
        s.route("/api/reminder/add_contact", r -> addEntry(s, r, "power_low", r.get("friend_id")));
        s.route("/api/reminder/remove_friend", r -> addEntry(s, r, "apply", r.get("friend_user_id")));
        s.route("/api/reminder/users", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            ApiServer.Reminder reminder = null;
            for (ApiServer.Reminder mine : r.user.reminders.values()) {
                if (mine.id.equals(r.get("timed_reminder_id"))) {
                    reminder = mine;
                }
            }
            if (reminder == null) {
                return fail(-1, "提醒不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ApiServer.Entry entry : reminder.entries) {
                User person = s.byId(entry.userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", entry.id);
                row.put("remind_user_id", entry.userId);
                row.put("reminder_avatar_url", "");
                row.put("nickname", person.nickname);
                row.put("is_reminder", entry.isReminder);
                row.put("apply_update_time_at_text", "更新于" + time(entry.createdAt));
                row.put("name", entry.name);
                row.put("address", entry.address);
                rows.add(row);
            }
            return page(rows, r.getInt("page"), "users");
        });
        s.route("/api/reminder/update_status", r -> {
            ApiServer.Entry entry = entry(r, r.get("id"));
            if (entry == null) {
                return fail(-1, "提醒不存在");
            }
            entry.isReminder = r.getInt("status") == 1 ? 1 : 0;
            return ok();
        });
        s.route("/api/reminder/delete_friend", r -> {
            ApiServer.Entry entry = entry(r, r.get("id"));
            if (entry == null) {
                return fail(-1, "提醒不存在");
            }
            for (ApiServer.Reminder reminder : r.user.reminders.values()) {
                reminder.entries.remove(entry);
            }
            return ok();
        });
        s.route("/api/reminder/friends", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String type : new String[]{"tip", "import_day"}) {
                ApiServer.Reminder reminder = r.user.reminders.get(type);
                for (ApiServer.Entry entry : reminder == null ? new ArrayList<ApiServer.Entry>() : reminder.entries) {
                    User person = s.byId(entry.userId);
                    if (person.nickname.contains(r.get("keyword"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", entry.id);
                        row.put("remind_user_id", person.id);
                        row.put("nickname", person.nickname);
                        row.put("name", reminder.name);
                        rows.add(row);
                    }
                }
            }
            return page(rows, r.getInt("page"), "users");
        });
        s.route("/api/reminder/delete_group", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            for (String type : new String[]{"tip", "import_day"}) {
                ApiServer.Reminder reminder = r.user.reminders.get(type);
                if (reminder != null && reminder.id.equals(r.get("id"))) {
                    r.user.reminders.remove(type);
                    return ok();
                }
            }
            return fail(-1, "提醒不存在");
        });
        s.route("/api/reminder/calendar", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (!r.get("month").matches("\\d{4}-\\d{2}")) {
                return fail(-1, "月份格式不正确");
            }
            Set<Integer> days = new TreeSet<>();
            for (String type : new String[]{"tip", "import_day"}) {
                ApiServer.Reminder reminder = r.user.reminders.get(type);
                if (reminder != null && reminder.date.substring(5, 7).equals(r.get("month").substring(5))) {
                    days.add(Integer.parseInt(reminder.date.substring(8)));
                }
            }
            return ok("month", r.get("month"), "days", days);
        });
        s.route("/api/reminder/list", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] kind : new String[][]{{"tip", "生日", "app://api/reminder/tip_list"},
                    {"import_day", "纪念日", "app://api/reminder/import_day_list"}}) {
                ApiServer.Reminder reminder = r.user.reminders.get(kind[0]);
                if (reminder != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", reminder.id);
                    row.put("name", reminder.name);
                    row.put("type", kind[1]);
                    row.put("image_small_url", "");
                    row.put("type_local", kind[2]);
                    rows.add(row);
                }
            }
            return ok("reminders", rows);
        });
        s.route("/api/reminder/time_types", r -> r.user == null ? fail(NOT_LOGGED_IN, "请先登录")
                : ok("time_types", s.data.getAsJsonArray("warm_tip_time_types"), "time_type", r.user.warmTipTime));
        s.route("/api/reminder/save_time_type", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (!s.data.getAsJsonArray("warm_tip_time_types").contains(new JsonPrimitive(r.get("time_type")))) {
                return fail(-1, "请选择提醒时间");
            }
            r.user.warmTipTime = r.get("time_type");
            return ok();
        });
        s.route("/api/reminder/images", r -> {
            List<String> images = new ArrayList<>();
            s.data.getAsJsonArray("reminder_images").forEach(i -> images.add(s.url() + i.getAsString()));
            return ok("images", images);
        });
        s.route("/api/reminder/user_apps", r -> {
            User person = s.byId(r.get("user_id"));
            if (person == null) {
                return fail(-1, "用户不存在");
            }
            List<Map<String, Object>> apps = new ArrayList<>();
            for (String name : person.apps) {
                Map<String, Object> app = new LinkedHashMap<>();
                app.put("name", name);
                app.put("icon", "");
                apps.add(app);
            }
            return ok("app_list", apps);
        });
    }

    static Map<String, Object> addEntry(ApiServer s, Request r, String type, String personId) {
        if (r.user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        if (!personId.equals(r.user.id) && !r.user.friends.containsKey(personId)) {
            return fail(-1, "只能添加关心的人");
        }
        for (ApiServer.Entry entry : r.user.reminders.get(type).entries) {
            if (entry.userId.equals(personId)) {
                return fail(-1, "已经添加过了");
            }
        }
        s.addEntry(r.user, type, s.byId(personId));
        return ok();
    }

    /** The entry with this id under one of the caller's reminders. */
    static ApiServer.Entry entry(Request r, String id) {
        if (r.user == null) {
            return null;
        }
        for (ApiServer.Reminder reminder : r.user.reminders.values()) {
            for (ApiServer.Entry entry : reminder.entries) {
                if (entry.id.equals(id)) {
                    return entry;
                }
            }
        }
        return null;
    }

    static void friends(ApiServer s) {
        s.route("/api/friends/check_mobile", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            User other = s.user(r.get("mobile"));
            if (other == r.user) {
                return fail(-1, "不能添加自己");
            }
            if (other == null) {
                return ok("status", 1, "user_id", "");
            }
            if (r.user.friends.containsKey(other.id)) {
                return ok("status", 3, "user_id", other.id);
            }
            if (other.requests.containsKey(r.user.id)) {
                return ok("status", 5, "user_id", other.id, "error_reason", "已发送好友请求，等待对方接受");
            }
            return ok("status", 2, "user_id", other.id);
        });
        s.route("/api/friends/add", r -> {
            User other = s.byId(r.get("user_id"));
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (other == null || other == r.user) {
                return fail(-1, "用户不存在");
            }
            if (r.user.friends.containsKey(other.id)) {
                return fail(-1, "已经是好友了");
            }
            other.requests.put(r.user.id, 3);
            other.remarks.put(r.user.id, r.get("content"));
            s.push(other, "{\"action\":\"\",\"title\":\"好友请求\",\"body\":\"" + r.user.nickname
                    + "请求添加你为关心的人\",\"client_url\":\"app://friends/new\"}");
            return ok();
        });
        s.route("/api/friends/requests", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> request : r.user.requests.entrySet()) {
                Map<String, Object> row = simple(s.byId(request.getKey()));
                row.put("friend_status", request.getValue());
                row.put("friend_status_text", request.getValue() == 3 ? "接受" : "已接受");
                row.put("friend_remark", r.user.remarks.get(request.getKey()));
                rows.add(row);
            }
            return page(rows, r.getInt("page"), "users");
        });
        s.route("/api/friends/accept", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            User other = s.byId(r.get("user_id"));
            if (other == null || !r.user.requests.containsKey(other.id)) {
                return fail(-1, "好友请求不存在");
            }
            r.user.requests.put(other.id, 1);
            r.user.friends.put(other.id, "");
            other.friends.put(r.user.id, "");
            return ok();
        });
        s.route("/api/messages/system", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Object> rows = new ArrayList<>(r.user.systemMessages);
            s.data.getAsJsonArray("system_messages").forEach(rows::add);
            return page(rows, r.getInt("page"), "chats");
        });
        s.route("/api/shares/detail", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            JsonObject share = s.data.getAsJsonObject("shares").getAsJsonObject(r.get("share_source"));
            if (share == null) {
                return fail(-1, "没有分享内容");
            }
            Map<String, Object> reply = merge(ok(), share);
            reply.put("url", s.url() + reply.get("url"));
            return reply;
        });
        s.route("/api/shares/report", r -> {
            if (r.user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            r.user.shareReports.add(r.get("share_source") + "/" + r.get("platform") + "/" + r.get("action"));
            return ok();
        });
    }

    /** One page of rows, with the page numbers the app pages by. */
    static Map<String, Object> page(List<?> rows, int page, String key) {
        int pages = Math.max(1, (rows.size() + ApiServer.PAGE_SIZE - 1) / ApiServer.PAGE_SIZE);
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * ApiServer.PAGE_SIZE);
        return ok(key, rows.subList(from, Math.min(rows.size(), from + ApiServer.PAGE_SIZE)),
                "current_page", Math.max(page, 1), "total_page", pages);
    }

    static Map<String, Object> merge(Map<String, Object> reply, JsonObject fields) {
        reply.putAll(new Gson().fromJson(fields, Map.class));
        return reply;
    }

    /** A user as the app lists them. */
    static Map<String, Object> simple(User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("nickname", user.nickname);
        row.put("mobile", user.mobile);
        row.put("avatar_url", "");
        row.put("avatar_small_url", "");
        row.put("address", user.address);
        row.put("last_at_text", time(user.lastAt));
        row.put("track_terminal_id", Long.parseLong(user.id));
        row.put("track_service_id", TRACK_SERVICE_ID);
        return row;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static Map<String, Object> detail(User user, String sid) {
        return ok("sid", sid, "id", user.id, "nickname", user.nickname, "avatar_url", "",
                "avatar_small_url", "", "address", user.address, "last_at_text", time(user.lastAt),
                "track_terminal_id", Long.parseLong(user.id), "track_service_id", TRACK_SERVICE_ID,
                "is_vip", user.vip, "vip_expire_at", user.vipExpireAt, "show_vip_info", true);
    }
}
