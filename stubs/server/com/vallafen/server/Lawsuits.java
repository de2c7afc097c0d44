// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/**
 * Beside {@link Entrust}: the seat lawyer's side of an entrusted lawsuit ({@link #awaitRating}) and the user's rating of
 * it, kept on the entrust (appraiseContent, appraiseStar). Rated, the entrust is status "3", the status whose detail
 * EngageLawsuitDetailActivity shows with its rating.
 */
public class Lawsuits {
    static final String AWAITING_RATING = "2";
    static final String RATED = "3";

    static void install(StandInServer s) {
        s.userRoute("/api/user/saveLawsuitAppraise.do", (f, u) -> {
            JsonObject entrust = s.table("Entrust").get(f.integer("entrustId"));
            if (entrust == null || integer(entrust, "userId", 0) != id(u)) throw new Fail("委托不存在");
            if (!AWAITING_RATING.equals(str(entrust, "status"))) throw new Fail("当前委托不能评价");
            int star = f.integer("appraiseStar");
            if (star < 1 || star > 5) throw new Fail("请选择评分");
            entrust.addProperty("appraiseContent", f.require("appraiseContent"));
            entrust.addProperty("appraiseStar", star);
            entrust.addProperty("status", RATED);
            return Reply.ok("评价成功", null);
        });
    }

    // the seat lawyers' side, for tests and by hand

    /** The seat lawyer has closed the case: the entrust waits for the user's rating. */
    public static void awaitRating(StandInServer s, int entrustId) {
        synchronized (s) {
            JsonObject entrust = s.table("Entrust").get(entrustId);
            if (!Entrust.IN_SERVICE.equals(str(entrust, "status"))) {
                throw new IllegalStateException("entrust " + entrustId + " is not in service");
            }
            entrust.addProperty("status", AWAITING_RATING);
        }
    }
}
