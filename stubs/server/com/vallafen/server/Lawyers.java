// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.vallafen.server.Table.str;

/**
 * The lawyer list /api/search/findLawyers.do (rows = LawyerBean.DataBean) over the seeded lawyers (table "Lawyer").
 * isOpenPrivate picks the lawyers whose service is open: 1 private lawyer, 2 graphic consult, 5 letter, 6 contract;
 * 0 and 4 all; the other filters and the sort are {@link LawyerProfiles#matches} and {@link LawyerProfiles#sort}.
 */
class Lawyers {
    static void install(StandInServer s) {
        s.route("/api/search/findLawyers.do", (f, u) -> {
            String open = openFlag(f.integer("isOpenPrivate", 0));
            List<JsonObject> lawyers = s.table("Lawyer").where(l -> (open == null || "1".equals(str(l, open)))
                    && LawyerProfiles.matches(l, f));
            LawyerProfiles.sort(s, lawyers, f.integer("sort", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lawyer : lawyers) rows.add(LawyerProfiles.row(s, lawyer));
            return Reply.page(rows, f);
        });
    }

    /** The lawyer's field that says the service is open ("1"), or null for all lawyers. */
    private static String openFlag(int isOpenPrivate) {
        switch (isOpenPrivate) {
            case 1: return "privateLawyerIsOpen";
            case 2: return "fastIsOpen";
            case 5: return "letterIsOpen";
            case 6: return "productIsOpen";
            default: return null;
        }
    }
}
