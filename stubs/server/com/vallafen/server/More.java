// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * The Me tab's smaller jobs: the user's collections (table "Collect", filled by Consults), visitors' feedback
 * ("Feedback": sfContent, contactWay, createTime), logging in on the web site by scanning its QR code ("QrLogin":
 * uuid, createTime, then userId and userName once a user's app has confirmed it) and new versions of the app
 * (the "AppVersion" row Content answers, its APK served for download).
 * The web site and the release of a version are other programs: {@link #webLoginCode}, {@link #webLoginUser} and
 * {@link #release} stand for them.
 */
public class More {
    /** Per filter of the collections page (1 free, 2 professional, 3 quick answer, 4 contract review, 5 contract
     * drafting, 6 lawyer letter), the release tags it takes. */
    private static final List<Set<Integer>> COLLECT_TAGS = List.of(Set.of(), Set.of(1), Set.of(2), Set.of(3),
            Set.of(6, 14), Set.of(5, 10), Set.of(4, 11, 17));
    /** How long the web site's login QR code may be scanned (ms). */
    static final long QR_LIFE = 5 * 60 * 1000;

    static void install(StandInServer s) {
        s.userRoute("/api/user/collect/getCollectPage.do", (f, u) -> {
            int type = f.integer("type", 0);
            int filter = f.integer("tag", 0);
            Set<Integer> tags = filter >= 1 && filter < COLLECT_TAGS.size() ? COLLECT_TAGS.get(filter) : Set.of();
            List<JsonObject> collects = s.table("Collect").where(c -> integer(c, "userId", 0) == id(u));
            collects.sort(Comparator.comparingInt(Table::id).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collect : collects) {
                JsonObject release = s.table("Release").get(integer(collect, "releaseId", 0));
                if (release == null || (type != 0 && integer(release, "type", 0) != type)
                        || (filter != 0 && !tags.contains(integer(release, "tag", 0)))) {
                    continue;
                }
                rows.add(Orders.row(s, release));
            }
            return Reply.page(rows, f);
        });

        s.route("/api/saveVisitorFeedback.do", (f, u) -> {
            String content = f.get("sfContent");
            if (content == null || content.trim().isEmpty()) throw new Fail("请输入您的意见或建议");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("sfContent", content);
            feedback.addProperty("contactWay", f.get("contactWay", ""));
            feedback.addProperty("createTime", System.currentTimeMillis());
            s.table("Feedback").insert(feedback);
            return Reply.ok("提交成功", null);
        });

        s.route("/api/qrcode/appScanCodeLogin.do", (f, u) -> {
            String uuid = f.require("uuid");
            JsonObject code = s.table("QrLogin").first(r -> uuid.equals(str(r, "uuid")));
            if (code == null || code.has("userId") || System.currentTimeMillis() - lng(code, "createTime", 0) > QR_LIFE) {
                throw new Fail("二维码已失效，请刷新网页后重新扫描");
            }
            JsonObject user = Accounts.byMobile(s, f.require("userName"));
            if (user == null) throw new Fail("用户不存在");
            code.addProperty("userId", id(user));
            code.addProperty("userName", str(user, "username"));
            return Reply.ok("登录成功", null);
        });
    }

    // ---- what other programs do (the server's Java API) ----

    /** The web site shows a new login QR code; answers what the code holds (its uuid). */
    public static String webLoginCode(StandInServer s) {
        synchronized (s) {
            JsonObject code = new JsonObject();
            code.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            code.addProperty("createTime", System.currentTimeMillis());
            return str(s.table("QrLogin").insert(code), "uuid");
        }
    }

    /** The user name the web site's login code was confirmed by (what the web page waits for), or null. */
    public static String webLoginUser(StandInServer s, String uuid) {
        synchronized (s) {
            JsonObject code = s.table("QrLogin").first(r -> uuid.equals(str(r, "uuid")));
            return code == null ? null : str(code, "userName");
        }
    }

    /** A new version of the user app is released: getVersion.do names it and its APK is served for download. */
    public static void release(StandInServer s, String versionNo, String remark, byte[] apk) {
        synchronized (s) {
            String path = "/download/vallafen-user-" + versionNo + ".apk";
            s.file(path, apk);
            JsonObject version = s.table("AppVersion").first(r -> integer(r, "appType", -1) == 0);
            version.addProperty("versionNo", versionNo);
            version.addProperty("remark", remark);
            version.addProperty("appUrl", path);
        }
    }
}
