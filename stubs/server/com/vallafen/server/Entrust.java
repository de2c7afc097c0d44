// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/**
 * Entrusted lawsuits (table "Entrust"): the user's form (EngageLawsuitActivity), their list (EngageLawsuitOrderFragment)
 * and one of them (EngageLawsuitDetailActivity). A new entrust is in service (status "1") until the seat lawyer's side
 * moves it on; status "2" waits for the user's rating, "4" is done.
 */
class Entrust {
    static final String IN_SERVICE = "1";

    static void install(StandInServer s) {
        s.userRoute("/api/saveEntrust.do", (f, u) -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(u));
            for (String k : new String[]{"nickName", "mobile", "province", "city", "intro"}) row.addProperty(k, f.require(k));
            if (!f.get("mobile").trim().matches("1\\d{10}")) throw new Fail(Accounts.MSG_BAD_MOBILE);
            if (f.number("amount", -1) < 0) throw new Fail("请输入涉案金额");
            row.addProperty("amount", f.require("amount"));
            row.addProperty("status", IN_SERVICE);
            row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s.table("Entrust").insert(row);
            JsonObject data = new JsonObject();
            data.addProperty("id", id(row));
            return Reply.ok("委托成功", data);
        });
        // status: 1 in service, 2 waiting for a rating; absent = all (the key pageSise is the app's)
        s.userRoute("/api/user/getEntrustPage.do", (f, u) -> {
            String status = f.get("status");
            List<JsonObject> rows = s.table("Entrust").where(r -> integer(r, "userId", 0) == id(u)
                    && (status == null || status.equals(str(r, "status"))));
            Collections.reverse(rows);
            f.params.putIfAbsent("pageSize", f.get("pageSise"));
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/getEntrustDetail.do", (f, u) -> {
            JsonObject row = s.table("Entrust").get(f.integer("releaseId"));
            if (row == null || integer(row, "userId", 0) != id(u)) throw new Fail("委托不存在");
            return row;
        });
    }
}
