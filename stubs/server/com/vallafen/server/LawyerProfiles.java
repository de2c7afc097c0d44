// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * A lawyer's public side beside {@link Lawyers} (the list): the search filters and sorts of /api/search/findLawyers.do,
 * the counters derived from what the server holds (serviceCount, appraiseRate, attentionCount), the profile, the
 * lawyer's ratings ("Appraisal": releaseId, userId, lawyerId, appraiseContent, appraiseStar 1-5, createTime; made by
 * userAppraise of a finished order), the tips paid to the lawyer ("RewardRecord", see {@link Consults}) and the
 * user's followed lawyers ("CareLawyer": userId, lawyerId, createTime).
 */
public class LawyerProfiles {
    /** The fields of a lawyer row in the lists (LawyerBean.DataBean). */
    private static final String[] ROW = {"realName", "lawyerLogo", "lawyerLevel", "gender", "isOnline", "province", "city",
            "lawyerOffice", "interestType", "letterPrice", "orderPrise", "auditPrise", "fastPrice"};

    static void install(StandInServer s) {
        s.route("/api/getLawyerInfo.do", (f, u) -> {
            JsonObject lawyer = lawyer(s, f.integer("lawyerId"));
            JsonObject data = lawyer.deepCopy();
            addCounts(s, data, lawyer);
            return data;
        });
        s.route("/api/getAppraiseListByLawyerId.do", (f, u) -> {
            int lawyerId = id(lawyer(s, f.integer("lawyerId")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst(s.table("Appraisal").where(a -> integer(a, "lawyerId", 0) == lawyerId))) {
                JsonObject row = new JsonObject();
                addUser(s, row, a);
                row.addProperty("appraiseContent", str(a, "appraiseContent"));
                row.addProperty("appraiseStar", integer(a, "appraiseStar", 0));
                row.addProperty("createTime", lng(a, "createTime", 0));
                row.addProperty("releaseId", str(a, "releaseId"));
                rows.add(row);
            }
            return Reply.page(rows, f);
        });
        // the tips the lawyer was paid; totalAmount (their sum) is read from the first row
        s.route("/api/user/getRewardRecordPage.do", (f, u) -> {
            int lawyerId = id(lawyer(s, f.integer("lawyerId")));
            List<JsonObject> paid = newestFirst(s.table("RewardRecord").where(r -> integer(r, "lawyerId", 0) == lawyerId
                    && r.get("paid").getAsBoolean()));
            long total = 0;
            for (JsonObject r : paid) total += Wallet.fen(Double.parseDouble(str(r, "rewardAmount")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : paid) {
                JsonObject row = new JsonObject();
                addUser(s, row, r);
                row.addProperty("rewardWord", str(r, "rewardWord"));
                row.addProperty("rewardAmount", str(r, "rewardAmount"));
                row.addProperty("createTime", lng(r, "createTime", 0));
                row.addProperty("totalAmount", Wallet.yuan(total));
                rows.add(row);
            }
            return Reply.page(rows, f);
        });

        s.userRoute("/api/user/checkUserCareLawyer.do", (f, u) ->
                care(s, u, id(lawyer(s, f.integer("lawyerId")))) == null ? "no" : "yes");
        // a tap on the heart: follows the lawyer, or stops following; data = the new state
        s.userRoute("/api/user/saveOrCancelUserCareLawyer.do", (f, u) -> {
            int lawyerId = id(lawyer(s, f.integer("lawyerId")));
            JsonObject care = care(s, u, lawyerId);
            if (care != null) {
                s.table("CareLawyer").delete(id(care));
                return Reply.ok("已取消", "no");
            }
            care = new JsonObject();
            care.addProperty("userId", id(u));
            care.addProperty("lawyerId", lawyerId);
            care.addProperty("createTime", System.currentTimeMillis());
            s.table("CareLawyer").insert(care);
            return Reply.ok("已关注", "yes");
        });
        s.userRoute("/api/user/getUserCareLawyerPage.do", (f, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject care : newestFirst(s.table("CareLawyer").where(c -> integer(c, "userId", 0) == id(u)))) {
                JsonObject lawyer = s.table("Lawyer").get(integer(care, "lawyerId", 0));
                if (lawyer != null) rows.add(row(s, lawyer));
            }
            return Reply.page(rows, f);
        });
    }

    /** The lawyer with this id, or fails. */
    static JsonObject lawyer(StandInServer s, int lawyerId) {
        JsonObject lawyer = s.table("Lawyer").get(lawyerId);
        if (lawyer == null) throw new Fail("律师不存在");
        return lawyer;
    }

    /** The lawyer whose mobile (the IM id and the number calls go to) this is, or fails. */
    static JsonObject byMobile(StandInServer s, String mobile) {
        JsonObject lawyer = mobile == null ? null : s.table("Lawyer").first(l -> mobile.equals(str(l, "mobile")));
        if (lawyer == null) throw new Fail("律师不存在");
        return lawyer;
    }

    /** A lawyer as the lists read it (LawyerBean.DataBean). */
    static JsonObject row(StandInServer s, JsonObject lawyer) {
        JsonObject row = new JsonObject();
        row.add("id", lawyer.get("id"));
        for (String k : ROW) row.add(k, lawyer.get(k));
        addCounts(s, row, lawyer);
        return row;
    }

    /**
     * The lawyer's counters: serviceCount (paid orders with the lawyer, answers given, calls held), appraiseRate (the
     * share of ratings of 4 or 5 stars, "暂无" without ratings), attentionCount (followers).
     */
    static void addCounts(StandInServer s, JsonObject row, JsonObject lawyer) {
        row.addProperty("serviceCount", String.valueOf(serviceCount(s, id(lawyer))));
        row.addProperty("appraiseRate", appraiseRate(s, id(lawyer)));
        row.addProperty("attentionCount", s.table("CareLawyer").where(c -> integer(c, "lawyerId", 0) == id(lawyer)).size());
    }

    /**
     * Whether the lawyer passes the filters of a findLawyers request: cityName ("" all), interestType (0 all, else
     * the category code), keyWord (name, office, city, introduction or the name of a field), gender (99 all),
     * lawyerLevel (0 all), sort 7 / 8 (men / women only), minPrice / maxPrice (a contract price in the range).
     */
    static boolean matches(JsonObject lawyer, Form f) {
        String city = f.get("cityName", "").trim();
        if (!city.isEmpty() && !city.equals(str(lawyer, "city"))) return false;
        int type = f.integer("interestType", 0);
        if (type > 0 && !interests(lawyer).contains(String.valueOf(type))) return false;
        String key = f.get("keyWord", "").trim();
        if (!key.isEmpty() && !mentions(lawyer, key)) return false;
        int gender = f.integer("gender", 99);
        int sort = f.integer("sort", 0);
        if (sort == 7) gender = 1;
        if (sort == 8) gender = 0;
        if (gender != 99 && !String.valueOf(gender).equals(str(lawyer, "gender"))) return false;
        int level = f.integer("lawyerLevel", 0);
        if (level > 0 && !String.valueOf(level).equals(str(lawyer, "lawyerLevel"))) return false;
        if (f.has("minPrice") || f.has("maxPrice")) {
            double min = f.number("minPrice", 0);
            double max = f.number("maxPrice", Double.MAX_VALUE);
            boolean inRange = false;
            for (String k : new String[]{"orderPrise", "auditPrise"}) {
                double price = Double.parseDouble(str(lawyer, k));
                if (price > 0 && price >= min && price <= max) inRange = true;
            }
            if (!inRange) return false;
        }
        return true;
    }

    /** Orders the lawyers by a findLawyers sort: 1 / 2 level high-low / low-high (1 = diamond is the highest), 3 / 4 by
     * serviceCount, 5 / 6 by appraiseRate (unrated last / first); 0 and the gender sorts keep the platform's order. */
    static void sort(StandInServer s, List<JsonObject> lawyers, int sort) {
        Comparator<JsonObject> order;
        switch (sort) {
            case 1: case 2: order = Comparator.comparingInt(l -> -integer(l, "lawyerLevel", 3)); break;
            case 3: case 4: order = Comparator.comparingInt(l -> serviceCount(s, id(l))); break;
            case 5: case 6: order = Comparator.comparingInt(l -> goodPercent(s, id(l))); break;
            default: return;
        }
        lawyers.sort(sort % 2 == 1 ? order.reversed() : order);
    }

    private static List<String> interests(JsonObject lawyer) {
        String json = str(lawyer, "interestType");
        List<String> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    private static boolean mentions(JsonObject lawyer, String key) {
        for (String k : new String[]{"realName", "lawyerOffice", "city", "intro"}) {
            String v = str(lawyer, k);
            if (v != null && v.contains(key)) return true;
        }
        for (String type : interests(lawyer)) {
            if (Consults.typeName(Integer.parseInt(type)).contains(key)) return true;
        }
        return false;
    }

    private static int serviceCount(StandInServer s, int lawyerId) {
        return s.table("Release").where(r -> integer(r, "lawyerId", 0) == lawyerId && str(r, "payTimestamp") != null).size()
                + s.table("Answer").where(a -> integer(a, "lawyerId", 0) == lawyerId).size()
                + s.table("CallRecord").where(c -> integer(c, "lawyerId", 0) == lawyerId && "1".equals(str(c, "status"))).size();
    }

    /** Percent of 4- and 5-star ratings, or -1 without ratings. */
    private static int goodPercent(StandInServer s, int lawyerId) {
        List<JsonObject> all = s.table("Appraisal").where(a -> integer(a, "lawyerId", 0) == lawyerId);
        if (all.isEmpty()) return -1;
        long good = all.stream().filter(a -> integer(a, "appraiseStar", 0) >= 4).count();
        return (int) Math.round(100.0 * good / all.size());
    }

    private static String appraiseRate(StandInServer s, int lawyerId) {
        int percent = goodPercent(s, lawyerId);
        return percent < 0 ? "暂无" : percent + "%";
    }

    private static JsonObject care(StandInServer s, JsonObject user, int lawyerId) {
        return s.table("CareLawyer").first(c -> integer(c, "userId", 0) == id(user) && integer(c, "lawyerId", 0) == lawyerId);
    }

    /** The user of a rating or tip as the lists show them: userName (the mobile, masked by the app), userLogo. */
    private static void addUser(StandInServer s, JsonObject row, JsonObject record) {
        JsonObject user = s.table("User").get(integer(record, "userId", 0));
        row.addProperty("userName", user == null ? null : str(user, "username"));
        row.addProperty("userLogo", user == null ? null : str(user, "logo"));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed());
        return rows;
    }
}
