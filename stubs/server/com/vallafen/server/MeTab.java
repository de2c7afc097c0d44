// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.Set;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;

/**
 * The order counters of /api/user/seatsLawyerCount.do as the Me tab and MainActivity read them (StoreList): per kind,
 * how many of the user's releases (table "Release") are in progress. fast/tel > 0 lights the Me tab's dot.
 * (MyOrderActivity reads more counters from this path, NewStoreList; they belong in this same handler.)
 */
class MeTab {
    static void install(StandInServer s) {
        s.userRoute("/api/user/seatsLawyerCount.do", (f, u) -> {
            JsonObject data = new JsonObject();
            data.addProperty("fast", count(s, u, Set.of(13, 16), Set.of(2)));
            data.addProperty("tel", count(s, u, Set.of(9, 15), Set.of(2)));
            data.addProperty("free", count(s, u, Set.of(1), Set.of(1, 2)));
            data.addProperty("major", count(s, u, Set.of(2), Set.of(2, 3)));
            data.addProperty("rewardLetter", count(s, u, Set.of(4, 11, 17), Set.of(2)));
            MyOrders.addCounters(s, u, data);
            return data;
        });
    }

    /** Integer string, as the app parses it. */
    private static String count(StandInServer s, JsonObject user, Set<Integer> tags, Set<Integer> statuses) {
        return String.valueOf(s.table("Release").where(r -> integer(r, "userId", 0) == id(user)
                && tags.contains(integer(r, "tag", 0)) && statuses.contains(integer(r, "status", -1))).size());
    }
}
