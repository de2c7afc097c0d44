// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * Graphic (chat) consults bought for a time: orders of "Release" with tag 13 (orderType 1, a chosen lawyer at the
 * lawyer's fastPrice) or 16 (orderType 2, the platform's 9.9 consult, answered by the platform's seat lawyer, a lawyer
 * with lawyerRole != 0). Each paid order opens the user's chat with its lawyer for its hours, counted from the payment
 * or from the end of the time bought before, whichever is later; a private-lawyer period also opens the chat.
 * A new consult (with a question type) buys 12 hours, a renewal from the chat (FastServiceActivity, no type) 24.
 */
public class GraphicConsults {
    static final double PLATFORM_PRICE = 9.9;

    static void install(StandInServer s) {
        s.userRoute("/api/user/consult/saveStoreFastConsult.do", (f, u) -> {
            int orderType = f.integer("orderType");
            JsonObject lawyer;
            double amount;
            if (orderType == 1) {
                lawyer = f.has("lawyerId") ? LawyerProfiles.lawyer(s, f.integer("lawyerId"))
                        : LawyerProfiles.byMobile(s, f.get("lawyerMobile"));
                if (!"1".equals(str(lawyer, "fastIsOpen"))) throw new Fail("尚未开通该服务");
                amount = Double.parseDouble(str(lawyer, "fastPrice"));
            } else if (orderType == 2) {
                lawyer = s.table("Lawyer").first(l -> integer(l, "lawyerRole", 0) != 0);
                if (lawyer == null) throw new Fail("暂无值班律师，请稍后再试");
                amount = PLATFORM_PRICE;
            } else {
                throw new Fail("参数错误 orderType");
            }
            int payway = f.integer("payway");
            if (payway != 1 && payway != 2 && payway != 4) throw new Fail("请选择支付方式");
            String coupon = f.get("couponIds");
            if (coupon != null && !coupon.trim().isEmpty()) amount = Math.max(0, amount - Money.useCoupon(s, u, coupon));
            int type = f.integer("type", 0);
            long now = System.currentTimeMillis();
            JsonObject release = new JsonObject();
            release.addProperty("userId", id(u));
            release.addProperty("tag", orderType == 1 ? 13 : 16);
            release.addProperty("lawyerId", id(lawyer));
            release.addProperty("type", type);
            release.addProperty("typeName", type > 0 ? Consults.typeName(type) : "图文咨询");
            release.addProperty("intro", "图文咨询" + (type > 0 ? "：" + Consults.typeName(type) : "续费"));
            release.addProperty("amount", Math.round(amount * 100) / 100.0);
            release.addProperty("hours", type > 0 ? 12 : 24);
            release.addProperty("status", 1);
            release.addProperty("createTime", now);
            s.table("Release").insert(release);
            release.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id(release));
            return Orders.pay(s, u, release, payway, 2);
        });
        s.userRoute("/api/user/isBuyStoreFast.do", (f, u) -> {
            JsonObject data = new JsonObject();
            int lawyerId = id(LawyerProfiles.lawyer(s, f.integer("lawyerId")));
            data.addProperty("isBuy", chatEnd(s, u, lawyerId) > System.currentTimeMillis() ? "1" : "0");
            return data;
        });
        // the lawyer of an order of the user's (the chat to open after paying)
        s.userRoute("/api/user/getLawyerLastDuration.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            JsonObject lawyer = LawyerProfiles.lawyer(s, integer(release, "lawyerId", 0));
            JsonObject data = new JsonObject();
            data.addProperty("lawyerMobile", str(lawyer, "mobile"));
            data.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
            data.addProperty("lawyerName", str(lawyer, "realName"));
            return data;
        });
        // whether the chat's other side (by mobile) is the platform's seat lawyer ("1") or not ("0")
        s.userRoute("/api/user/getLawyerRole.do", (f, u) -> {
            JsonObject lawyer = s.table("Lawyer").first(l -> f.require("mobile").equals(str(l, "mobile")));
            return lawyer != null && integer(lawyer, "lawyerRole", 0) != 0 ? "1" : "0";
        });
        // the user's chat with the lawyer of this mobile: until when it is open (endTime, 0 = never bought)
        s.userRoute("/api/user/getUserImCount.do", (f, u) -> {
            JsonObject lawyer = LawyerProfiles.byMobile(s, f.get("lawyerMobile"));
            JsonObject data = new JsonObject();
            data.addProperty("endTime", chatEnd(s, u, id(lawyer)));
            data.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
            data.addProperty("lawyerName", str(lawyer, "realName"));
            data.addProperty("lawyerRole", integer(lawyer, "lawyerRole", 0));
            data.addProperty("fastPrice", str(lawyer, "fastPrice"));
            data.addProperty("lawyerId", id(lawyer));
            return data;
        });
    }

    /** When the user's chat with the lawyer closes (epoch ms; 0 when it never opened). */
    public static long chatEnd(StandInServer s, JsonObject user, int lawyerId) {
        List<JsonObject> paid = s.table("Release").where(r -> integer(r, "userId", 0) == id(user)
                && integer(r, "lawyerId", 0) == lawyerId && (integer(r, "tag", 0) == 13 || integer(r, "tag", 0) == 16)
                && str(r, "payTimestamp") != null);
        paid.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(str(r, "payTimestamp"))));
        long end = 0;
        for (JsonObject r : paid) {
            end = Math.max(end, Long.parseLong(str(r, "payTimestamp"))) + integer(r, "hours", 12) * 3600_000L;
        }
        for (JsonObject p : s.table("PrivateLawyerService").where(p -> integer(p, "userId", 0) == id(user)
                && integer(p, "lawyerId", 0) == lawyerId)) {
            end = Math.max(end, lng(p, "endDate", 0));
        }
        return end;
    }
}
