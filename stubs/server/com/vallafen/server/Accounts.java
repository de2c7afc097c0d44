// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * Accounts and sessions: SMS codes (table "VerificationCode"), users ("User"), sessions ("Session"),
 * third-party bindings ("ThirdBinding"). Passwords are kept as the app sends them (MD5Util.getMD5 of the plain text).
 */
public class Accounts {
    public static final String MSG_BAD_MOBILE = "请输入正确的手机号码";
    public static final String MSG_CODE_SENT = "验证码已发送";
    public static final String MSG_WRONG_CODE = "验证码错误";
    public static final String MSG_CODE_EXPIRED = "验证码已过期，请重新获取";
    public static final String MSG_REGISTERED = "该手机号已注册";
    public static final String MSG_NOT_REGISTERED = "该手机号未注册";
    public static final String MSG_WRONG_PASSWORD = "手机号或密码错误";
    public static final String MSG_NOT_LOGGED_IN = "请先登录";
    public static final String MSG_SESSION_EXPIRED = "登录已过期，请重新登录";
    public static final String MSG_NOT_BOUND = "该账号尚未绑定手机号";

    /**
     * All three lifetimes are in milliseconds: 600,000 (10 minutes), 604,800,000 (7 days) and
     * 2,592,000,000 (30 days). Only the last multiply is long, but the int product before it
     * (2,592,000) fits, so nothing overflows.
     */
    static final long CODE_LIFE = 10 * 60 * 1000L;
    static final long ACCESS_LIFE = 7 * 24 * 3600 * 1000L;
    static final long REFRESH_LIFE = 30 * 24 * 3600 * 1000L;

    /** Per release tag, the statuses in which an order is over (endpoints.md 3.2); any other status is a service in progress. */
    static final Map<Integer, Set<Integer>> OVER = Map.ofEntries(
            Map.entry(1, Set.of(0, 3, 4)),
            Map.entry(2, Set.of(0, 4, 5)),
            Map.entry(4, Set.of(0, 4, 7, 8)), Map.entry(11, Set.of(0, 4, 7, 8)), Map.entry(17, Set.of(0, 4, 7, 8)),
            Map.entry(5, Set.of(0, 7, 9, 10)), Map.entry(6, Set.of(0, 7, 9, 10)),
            Map.entry(10, Set.of(0, 7, 9, 10)), Map.entry(14, Set.of(0, 7, 9, 10)),
            Map.entry(9, Set.of(0, 3, 4)), Map.entry(13, Set.of(0, 3, 4)),
            Map.entry(15, Set.of(0, 3, 4)), Map.entry(16, Set.of(0, 3, 4)));

    /**
     * Only sendCode draws from this. Tokens come from UUID instead.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Handlers registered with userRoute treat u as the caller's User row. Those registered with
     * route resolve the caller themselves, if they need one.
     */
    static void install(StandInServer s) {
        // Each code row is tagged with its purpose, and checkCode only accepts a code of the same
        // purpose. A code sent for login therefore cannot complete a register or password change.
        s.route("/api/sms/user/login/code.do", (f, u) -> sendCode(s, f.get("mobile"), "login"));
        s.route("/api/sms/user/register/code.do", (f, u) -> sendCode(s, f.get("mobile"), "register"));
        s.route("/api/sms/user/password/code.do", (f, u) -> sendCode(s, f.get("mobile"), "password"));
        s.route("/api/sms/user/registerThird/code.do", (f, u) -> sendCode(s, f.get("mobile"), "registerThird"));
        s.route("/api/sms/sendTelCode.do", (f, u) -> sendCode(s, f.get("mobile"), "tel"));
        // sendType 1, 2 and 4 map to the register, password and login purposes. Any other value, 3
        // included, fails.
        s.route("/api/sendVoiceSms.do", (f, u) -> {
            switch (f.integer("sendType")) {
                case 1: return sendCode(s, f.get("mobile"), "register");
                case 2: return sendCode(s, f.get("mobile"), "password");
                case 4: return sendCode(s, f.get("mobile"), "login");
                default: throw new Fail("参数错误 sendType");
            }
        });

        // SMS login: the account is made on the first one (there is no other register step in NewLoginActivity)
        s.route("/api/user/sms/login.do", (f, u) -> {
            // Validating and trimming the mobile before checkCode matters: sendCode stored the
            // trimmed form, so the code lookup only matches on that same string.
            String mobile = mobile(f.get("username"));
            // The code is checked before any account is made, so a wrong code creates nothing.
            checkCode(s, mobile, "login", f.get("code"));
            JsonObject user = byMobile(s, mobile);
            // An account made here has a null password. Password login on it then fails with
            // MSG_WRONG_PASSWORD until a password is set.
            if (user == null) user = newUser(s, mobile, null);
            return login(s, user, f);
        });
        s.route("/api/user/login.do", (f, u) -> {
            // The username is not passed through mobile(), so padded or malformed input just finds
            // no user and gives MSG_NOT_REGISTERED.
            JsonObject user = byMobile(s, f.require("username"));
            if (user == null) throw new Fail(MSG_NOT_REGISTERED);
            String password = str(user, "password");
            // This is a plain string equality on the stored value.
            if (password == null || !password.equals(f.get("password"))) throw new Fail(MSG_WRONG_PASSWORD);
            return login(s, user, f);
        });
        // The order matters: the duplicate check and the required password both fail before
        // checkCode. A request missing its password therefore does not use up the code.
        s.route("/api/user/register.do", (f, u) -> {
            String mobile = mobile(f.get("username"));
            if (byMobile(s, mobile) != null) throw new Fail(MSG_REGISTERED);
            String password = f.require("password");
            checkCode(s, mobile, "register", f.get("code"));
            newUser(s, mobile, password);
            return Reply.ok("注册成功", null);
        });
        s.route("/api/user/password/modify.do", (f, u) -> {
            JsonObject user = byMobile(s, mobile(f.get("mobile")));
            if (user == null) throw new Fail(MSG_NOT_REGISTERED);
            String password = f.require("password");
            // The stored username is the trimmed mobile, which is the same string sendCode
            // recorded.
            checkCode(s, str(user, "username"), "password", f.get("code"));
            // Existing sessions are left open after a password change.
            user.addProperty("password", password);
            return Reply.ok("密码修改成功", null);
        });

        // third-party login: an openid (per loginType) bound to a mobile's account
        s.route("/api/oauth/checkExistMobile", (f, u) -> {
            // An unknown openid and loginType pair fails with the NOT_BOUND code rather than
            // RELOGIN.
            JsonObject binding = binding(s, f.require("openid"), f.integer("loginType"));
            if (binding == null) throw new Fail(StandInServer.NOT_BOUND, MSG_NOT_BOUND);
            JsonObject user = s.table("User").get(integer(binding, "userId", 0));
            JsonObject data = login(s, user, f);
            // For an account without a password this adds a JSON null, as Gson's addProperty does
            // for a null String.
            data.addProperty("password", str(user, "password"));
            return data;
        });
        s.route("/api/oauth/appThirdLoginOAuth", (f, u) -> {
            String mobile = mobile(f.get("mobile"));
            String openid = f.require("openid");
            int loginType = f.integer("loginType");
            // The code is checked before any user or binding changes.
            checkCode(s, mobile, "registerThird", f.get("code"));
            JsonObject user = byMobile(s, mobile);
            if (user == null) {
                user = newUser(s, mobile, f.get("password"));
                if (f.has("nickname")) user.addProperty("name", f.get("nickname"));
                if (f.has("headImgUrl")) user.addProperty("logo", f.get("headImgUrl"));
                // A missing gender defaults to 0.
                user.addProperty("gender", f.integer("gender", 0));
            } else if (str(user, "password") == null) {
                user.addProperty("password", f.get("password"));
            }
            // Any earlier binding of this openid and loginType is removed first, so binding again
            // moves the pair to this user instead of leaving two rows.
            s.table("ThirdBinding").deleteWhere(b -> openid.equals(str(b, "openid")) && integer(b, "loginType", -1) == loginType);
            JsonObject binding = new JsonObject();
            binding.addProperty("openid", openid);
            binding.addProperty("loginType", loginType);
            binding.addProperty("userId", id(user));
            binding.addProperty("createTime", System.currentTimeMillis());
            s.table("ThirdBinding").insert(binding);
            return login(s, user, f);
        });

        // The refresh token itself stays the same and refreshExpire is not extended. Thirty days
        // after login the user must log in again, however often they refresh.
        s.route("/api/token/refresh.do", (f, u) -> {
            String refreshToken = f.get("refreshToken");
            JsonObject session = refreshToken == null ? null
                    : s.table("Session").first(r -> refreshToken.equals(str(r, "refreshToken")));
            if (session == null) throw new Fail(StandInServer.RELOGIN, MSG_NOT_LOGGED_IN);
            long now = System.currentTimeMillis();
            // An expired refresh also deletes its session, so a retry then gets MSG_NOT_LOGGED_IN.
            if (now > lng(session, "refreshExpire", 0)) {
                s.table("Session").delete(id(session));
                throw new Fail(StandInServer.RELOGIN, MSG_SESSION_EXPIRED);
            }
            // requests the app sent with the token it had while this refresh was under way still count
            session.addProperty("previousAccessToken", str(session, "accessToken"));
            // Only one earlier token is kept. After refreshes A→B→C, token B still works but A no
            // longer does.
            session.addProperty("accessToken", token());
            session.addProperty("accessExpire", now + ACCESS_LIFE);
            if (f.has("deviceToken")) session.addProperty("deviceToken", f.get("deviceToken"));
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", str(session, "accessToken"));
            data.addProperty("refreshToken", refreshToken);
            // expiresIn is in seconds, here 604,800.
            data.addProperty("expiresIn", ACCESS_LIFE / 1000);
            return data;
        });
        s.userRoute("/api/user/exit.do", (f, u) -> {
            // Only a session whose current accessToken matches is removed. A request sent with the
            // previous token passes user() but deletes nothing.
            s.table("Session").deleteWhere(r -> f.get("accessToken").equals(str(r, "accessToken")));
            return Reply.ok("退出成功", null);
        });
        s.userRoute("/api/user/cancelUser.do", (f, u) -> {
            // Sessions and bindings go first, so no session or binding points at the removed user
            // id.
            int userId = id(u);
            s.table("Session").deleteWhere(r -> integer(r, "userId", 0) == userId);
            s.table("ThirdBinding").deleteWhere(r -> integer(r, "userId", 0) == userId);
            s.table("User").delete(userId);
            return Reply.ok("账号已注销", null);
        });

        // WithdrawalsReleaseActivity reads data without looking at code: data is an object even without a session
        s.route("/api/user/info.do", (f, u) -> {
            JsonObject user;
            try {
                user = user(s, f.get("accessToken"));
            } catch (Fail noSession) {
                // The failure keeps its code and message but carries an empty object as data.
                throw new Fail(noSession.code, noSession.getMessage(), new JsonObject());
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile", str(user, "username"));
            for (String k : new String[]{"logo", "name", "userEmail", "province", "city", "address", "alipayAccont"}) {
                data.addProperty(k, str(user, k));
            }
            data.addProperty("gender", integer(user, "gender", 0));
            // This is sent as 1 or 0, per hasServiceOrder.
            data.addProperty("isHaveServiceOrder", hasServiceOrder(s, id(user)) ? 1 : 0);
            return data;
        });
        s.userRoute("/api/user/modify.do", (f, u) -> {
            // Only fields present in the form are changed.
            if (f.has("gender")) u.addProperty("gender", f.integer("gender", 0));
            for (String k : new String[]{"province", "city", "address", "userEmail", "name"}) {
                if (f.has(k)) u.addProperty(k, f.get(k));
            }
            return Reply.ok("修改成功", null);
        });
        s.userRoute("/api/user/logo/upload.do", (f, u) -> {
            // Only the path string sent is recorded.
            u.addProperty("logo", f.require("filePath"));
            return Reply.ok("头像上传成功", null);
        });
    }

    /** The user whose session this accessToken is; fails with RELOGIN (missing/unknown token) or REFRESH (expired). */
    public static JsonObject user(StandInServer s, String accessToken) {
        // A missing or empty token fails before any lookup.
        if (accessToken == null || accessToken.isEmpty()) throw new Fail(StandInServer.RELOGIN, MSG_NOT_LOGGED_IN);
        // Matching previousAccessToken too lets requests that raced a refresh through. Since
        // refresh moved accessExpire forward, the old token lasts as long as the new one.
        JsonObject session = s.table("Session").first(r -> accessToken.equals(str(r, "accessToken"))
                || accessToken.equals(str(r, "previousAccessToken")));
        JsonObject user = session == null ? null : s.table("User").get(integer(session, "userId", 0));
        // A session whose user row is gone is also treated as not logged in.
        if (user == null) throw new Fail(StandInServer.RELOGIN, MSG_NOT_LOGGED_IN);
        // An expired token gives REFRESH, not RELOGIN: the session still exists for refresh.do to
        // renew.
        if (System.currentTimeMillis() > lng(session, "accessExpire", 0)) {
            throw new Fail(StandInServer.REFRESH, MSG_SESSION_EXPIRED);
        }
        return user;
    }

    public static JsonObject byMobile(StandInServer s, String mobile) {
        return s.table("User").first(r -> mobile.equals(str(r, "username")));
    }

    /** Consumes the code last sent to this mobile for this purpose; fails with the message the app shows. */
    public static void checkCode(StandInServer s, String mobile, String purpose, String code) {
        if (code == null || code.trim().isEmpty()) throw new Fail("请输入验证码");
        // Only the last unused row for this mobile and purpose counts. After two sends, the first
        // code is refused.
        JsonObject sent = last(s.table("VerificationCode").where(r -> mobile.equals(str(r, "mobile"))
                && purpose.equals(str(r, "purpose")) && !r.get("used").getAsBoolean()));
        // A wrong code is not marked used, so the user can retry.
        if (sent == null || !code.trim().equals(str(sent, "code"))) throw new Fail(MSG_WRONG_CODE);
        // The expiry is checked only after a match. An expired code stays unused but can never
        // pass.
        if (System.currentTimeMillis() > lng(sent, "expireTime", 0)) throw new Fail(MSG_CODE_EXPIRED);
        // Marking it used means each code passes once.
        sent.addProperty("used", true);
    }

    static String lastCode(StandInServer s, String mobile) {
        // This ignores purpose and the used flag: it is the last code of any kind sent to the
        // mobile.
        JsonObject sent = last(s.table("VerificationCode").where(r -> mobile.equals(str(r, "mobile"))));
        return sent == null ? null : str(sent, "code");
    }

    private static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static Reply sendCode(StandInServer s, String mobile, String purpose) {
        mobile = mobile(mobile);
        // Login codes are sent whether or not the mobile is known; only register and password
        // check first.
        if (purpose.equals("register") && byMobile(s, mobile) != null) throw new Fail(MSG_REGISTERED);
        if (purpose.equals("password") && byMobile(s, mobile) == null) throw new Fail(MSG_NOT_REGISTERED);
        // nextInt gives 0 to 999999, and %06d zero-pads it, so 4217 becomes "004217".
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        long now = System.currentTimeMillis();
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("purpose", purpose);
        row.addProperty("code", code);
        row.addProperty("used", false);
        row.addProperty("createTime", now);
        row.addProperty("expireTime", now + CODE_LIFE);
        s.table("VerificationCode").insert(row);
        // No SMS is actually sent, so the code is printed to standard output.
        System.out.println("[stand-in] SMS code for " + mobile + " (" + purpose + "): " + code);
        return Reply.ok(MSG_CODE_SENT, null);
    }

    private static String mobile(String mobile) {
        // After trimming, the input must be 11 digits starting with 1. Surrounding spaces are
        // accepted and dropped.
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new Fail(MSG_BAD_MOBILE);
        return mobile.trim();
    }

    private static JsonObject newUser(StandInServer s, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("username", mobile);
        user.addProperty("password", password);
        // This masks the middle digits: the first 3 characters, then "****", then characters from
        // index 7 on. That gives 3 + 4 + 4 = 11 characters.
        user.addProperty("name", mobile.substring(0, 3) + "****" + mobile.substring(7));
        user.addProperty("gender", 0);
        user.addProperty("isNew", "1");
        user.addProperty("createTime", System.currentTimeMillis());
        s.table("User").insert(user);
        // The id exists only after insert, so the invitation code is added afterwards. Id 42 gives
        // "V00042".
        user.addProperty("invitationCode", String.format("V%05d", id(user)));
        return user;
    }

    private static JsonObject binding(StandInServer s, String openid, int loginType) {
        return s.table("ThirdBinding").first(b -> openid.equals(str(b, "openid")) && integer(b, "loginType", -1) == loginType);
    }

    /** Opens a session for the user; answers the User the app saves (BaseApplication.saveUserInfo). */
    private static JsonObject login(StandInServer s, JsonObject user, Form f) {
        long now = System.currentTimeMillis();
        // deviceToken and systemName overwrite the user's values only when sent.
        if (f.has("deviceToken")) user.addProperty("deviceToken", f.get("deviceToken"));
        if (f.has("systemName")) user.addProperty("systemName", f.get("systemName"));
        JsonObject session = new JsonObject();
        session.addProperty("userId", id(user));
        session.addProperty("accessToken", token());
        session.addProperty("refreshToken", token());
        session.addProperty("accessExpire", now + ACCESS_LIFE);
        session.addProperty("refreshExpire", now + REFRESH_LIFE);
        session.addProperty("deviceToken", f.get("deviceToken"));
        session.addProperty("createTime", now);
        // Each login adds a session and leaves older ones open, so one user may hold several valid
        // tokens.
        s.table("Session").insert(session);

        JsonObject data = new JsonObject();
        data.addProperty("userId", id(user));
        data.addProperty("username", str(user, "username"));
        data.addProperty("accessToken", str(session, "accessToken"));
        data.addProperty("refreshToken", str(session, "refreshToken"));
        data.addProperty("expiresIn", ACCESS_LIFE / 1000);
        data.addProperty("isNew", str(user, "isNew"));
        data.addProperty("logo", str(user, "logo"));
        data.addProperty("name", str(user, "name"));
        data.addProperty("gender", integer(user, "gender", 0));
        data.addProperty("invitationCode", str(user, "invitationCode"));
        return data;
    }

    /** Whether the user has an order in progress (a release of theirs whose status is not one that ends it). */
    static boolean hasServiceOrder(StandInServer s, int userId) {
        // A tag missing from OVER falls back to {0}, so only status 0 ends it. Tag 2 with status 3
        // is not in {0, 4, 5} and counts as in progress, and so does tag 12 with status 1.
        return !s.table("Release").where(r -> integer(r, "userId", 0) == userId
                && !OVER.getOrDefault(integer(r, "tag", 0), Set.of(0)).contains(integer(r, "status", 0))).isEmpty();
    }

    private static String token() {
        // This yields a 32-character hex string from a random UUID.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
