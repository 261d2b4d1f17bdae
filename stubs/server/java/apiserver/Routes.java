/*
 * The calls of the API server replacement (see ApiServer), one path per controller call of the app.
 */
package apiserver;

import apiserver.ApiServer.Request;
import apiserver.ApiServer.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;

class Routes {
    static final int NOT_LOGGED_IN = -100;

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
        s.route("/api/users/third_auth_login", r -> {
            if (r.get("openid").isEmpty() || r.get("access_token").isEmpty()) {
                return fail(-1, "授权失败");
            }
            String account = r.get("third_type_name") + ":" + r.get("openid");
            User user = s.user(account);
            if (user == null) {
                user = s.addUser(account, "微信用户");
            }
            return detail(user, s.newSession(user));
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
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static Map<String, Object> detail(User user, String sid) {
        return ok("sid", sid, "id", user.id, "nickname", user.nickname, "avatar_url", "",
                "avatar_small_url", "", "address", user.address, "last_at_text", time(user.lastAt),
                "track_terminal_id", Long.parseLong(user.id), "track_service_id", 1,
                "is_vip", user.vip, "vip_expire_at", user.vipExpireAt, "show_vip_info", true);
    }
}
