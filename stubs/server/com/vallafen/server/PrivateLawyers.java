// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * The private-lawyer service: prices per lawyer level (seed "PrivateLawyerPrice": week, month, quarter, year), the
 * purchase (an order of tag 12 in "Release"; once paid, a period in "PrivateLawyerService": userId, lawyerId, releaseId,
 * privateLawyerType, startDate, endDate) and the user's private lawyers. Buying again before the end extends the period.
 */
public class PrivateLawyers {
    /** Per privateLawyerType (0 week, 1 month, 2 quarter, 3 year): the price field and the days it lasts. */
    static final String[] PERIOD = {"week", "month", "quarter", "year"};
    static final int[] DAYS = {7, 30, 90, 365};
    static final String[] PERIOD_NAMES = {"按周", "按月", "按季度", "按年"};
    public static final String MSG_NOT_BOUGHT = "您还未购买该律师的私人律师服务";

    static void install(StandInServer s) {
        s.route("/api/user/getPrivateLawyerPrise.do", (f, u) -> {
            JsonObject price = price(s, f.get("lawyerLevevl"));
            JsonObject data = new JsonObject();
            for (String k : PERIOD) data.addProperty(k, str(price, k));
            return data;
        });
        s.userRoute("/api/user/isBuyPrivateLawyer.do", (f, u) -> {
            JsonObject data = new JsonObject();
            data.addProperty("isBuy", active(s, u, f.integer("lawyerId")) == null ? "0" : "1");
            return data;
        });
        s.userRoute("/api/user/buyMyPrivateLawyer.do", (f, u) -> {
            JsonObject lawyer = LawyerProfiles.lawyer(s, f.integer("lawyerId"));
            if (!"1".equals(str(lawyer, "privateLawyerIsOpen"))) throw new Fail("尚未开通该服务");
            int type = f.integer("privateLawyerType");
            if (type < 0 || type >= PERIOD.length) throw new Fail("参数错误 privateLawyerType");
            int payway = f.integer("payway");
            if (payway != 1 && payway != 2 && payway != 4) throw new Fail("请选择支付方式");
            double amount = Double.parseDouble(str(price(s, str(lawyer, "lawyerLevel")), PERIOD[type]));
            if (payway == 4 && Wallet.balance(u) < amount) throw new Fail(Wallet.MSG_SHORT);
            long now = System.currentTimeMillis();
            JsonObject release = new JsonObject();
            release.addProperty("userId", id(u));
            release.addProperty("tag", 12);
            release.addProperty("lawyerId", id(lawyer));
            release.addProperty("privateLawyerType", type);
            release.addProperty("typeName", "私人律师服务");
            release.addProperty("intro", "私人律师服务（" + PERIOD_NAMES[type] + "）");
            release.addProperty("amount", amount);
            release.addProperty("status", 1);
            release.addProperty("createTime", now);
            s.table("Release").insert(release);
            release.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id(release));
            Reply reply = Orders.pay(s, u, release, payway, 2);
            if (payway == 4) subscribe(s, release);
            return reply;
        });
        // the lawyers whose service the user has now, each with the end of the period (endDate, epoch ms as text)
        s.userRoute("/api/user/getMyPrivateLawyerPage.do", (f, u) -> {
            Map<Integer, Long> ends = new LinkedHashMap<>();
            List<JsonObject> periods = s.table("PrivateLawyerService").where(p -> integer(p, "userId", 0) == id(u)
                    && lng(p, "endDate", 0) > System.currentTimeMillis());
            periods.sort(Comparator.comparingLong((JsonObject p) -> lng(p, "startDate", 0)).reversed());
            for (JsonObject p : periods) ends.merge(integer(p, "lawyerId", 0), lng(p, "endDate", 0), Math::max);
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : ends.entrySet()) {
                JsonObject row = LawyerProfiles.row(s, LawyerProfiles.lawyer(s, e.getKey()));
                row.addProperty("endDate", String.valueOf(e.getValue()));
                rows.add(row);
            }
            return Reply.page(rows, f);
        });
    }

    /** The user's period with the lawyer that hasn't ended, or null. */
    public static JsonObject active(StandInServer s, JsonObject user, int lawyerId) {
        long now = System.currentTimeMillis();
        return s.table("PrivateLawyerService").first(p -> integer(p, "userId", 0) == id(user)
                && integer(p, "lawyerId", 0) == lawyerId && lng(p, "endDate", 0) > now);
    }

    /**
     * A paid order of tag 12 starts its period (after the end of the one the user has with that lawyer, if any); also the
     * platform's step when a WeChat / Alipay payment of such an order is confirmed.
     */
    public static JsonObject subscribe(StandInServer s, JsonObject release) {
        synchronized (s) {
            JsonObject user = s.table("User").get(integer(release, "userId", 0));
            int lawyerId = integer(release, "lawyerId", 0);
            int type = integer(release, "privateLawyerType", 0);
            JsonObject current = active(s, user, lawyerId);
            long start = current == null ? System.currentTimeMillis() : lng(current, "endDate", 0);
            JsonObject period = new JsonObject();
            period.addProperty("userId", id(user));
            period.addProperty("lawyerId", lawyerId);
            period.addProperty("releaseId", id(release));
            period.addProperty("privateLawyerType", type);
            period.addProperty("startDate", start);
            period.addProperty("endDate", start + DAYS[type] * 24L * 3600 * 1000);
            return s.table("PrivateLawyerService").insert(period);
        }
    }

    private static JsonObject price(StandInServer s, String lawyerLevel) {
        JsonObject price = lawyerLevel == null ? null : s.table("PrivateLawyerPrice").first(p -> lawyerLevel.equals(str(p, "lawyerLevel")));
        if (price == null) throw new Fail("暂无该级别律师的服务价格");
        return price;
    }
}
