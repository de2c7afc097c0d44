// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/** App configuration and content from the seed: app version ("AppVersion"), share texts ("ShareConfig"), banners ("Slider"), keywords ("Label"). */
class Content {
    static void install(StandInServer s) {
        s.route("/api/app/getVersion.do", (f, u) -> {
            JsonObject v = one(s, "AppVersion", "appType", f.integer("appType", 0));
            JsonObject data = new JsonObject();
            data.addProperty("versionNo", str(v, "versionNo"));
            data.addProperty("remark", str(v, "remark"));
            String url = str(v, "appUrl");
            // a path: the APK this server serves (More.release)
            data.addProperty("appUrl", url != null && url.startsWith("/") ? s.url() + url : url);
            return data;
        });
        s.route("/api/getShareConfig.do", (f, u) -> {
            JsonObject c = one(s, "ShareConfig", "shareType", f.integer("shareType", 0));
            JsonObject data = new JsonObject();
            data.addProperty("shareLink", str(c, "shareLink"));
            data.addProperty("shareContent", str(c, "shareContent"));
            return data;
        });
        s.route("/api/fileManager/querySliderImgs.do", (f, u) -> {
            int module = f.integer("sysModule", 0);
            List<JsonObject> images = new ArrayList<>();
            for (JsonObject row : s.table("Slider").where(r -> integer(r, "sysModule", -1) == module)) {
                JsonObject image = new JsonObject();
                image.addProperty("filePath", str(row, "filePath"));
                images.add(image);
            }
            return Reply.list(images);
        });
        s.route("/api/getLabelList.do", (f, u) -> {
            int type = f.integer("labelType", 0);
            List<String> texts = new ArrayList<>();
            for (JsonObject row : s.table("Label").where(r -> integer(r, "labelType", -1) == type)) texts.add(str(row, "text"));
            return Reply.list(texts);
        });
    }

    private static JsonObject one(StandInServer s, String entity, String key, int value) {
        JsonObject row = s.table(entity).first(r -> integer(r, key, -1) == value);
        if (row == null) throw new Fail("暂无数据");
        return row;
    }
}
