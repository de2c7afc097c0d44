// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * Money beside {@link Wallet}: the wallet's history, the Alipay account for withdrawals (User.alipayAccont) and
 * withdrawals ("Withdrawal"), coupons ("Coupon": userId, userMobile, couponAmount, couponStatus "1" usable / "2" used,
 * couponScopeId, expirationTime), points and the commission for invited friends ("Invitation": inviterId, userId,
 * createTime, made by the invitation web page: {@link #invite}; "CommissionTransfer": commission moved to the balance).
 * Points and commission are computed from the paid orders (Release rows with a payTimestamp): one point per whole yuan
 * of the user's own paid orders; {@link #COMMISSION_RATE} of each paid order of a friend the user invited.
 */
public class Money {
    public static final String NEW_USER_COUPON = "5";
    static final long COUPON_LIFE = 30L * 24 * 3600 * 1000;
    static final double COMMISSION_RATE = 0.1;
    static final int MIN_WITHDRAW = 100;

    /** Points arriveType per release tag (the points list names them: 2 professional consult, 4 letter, 5 custom, 6 review). */
    static final Map<Integer, String> ARRIVE_TYPE = Map.of(2, "2", 4, "4", 11, "4", 17, "4", 5, "5", 10, "5", 6, "6", 14, "6");

    static void install(StandInServer s) {
        s.userRoute("/api/user/getWalletDetail.do", (f, u) -> {
            List<JsonObject> rows = s.table("WalletRecord").where(r -> integer(r, "userId", 0) == id(u));
            rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "arriveTime", 0)).thenComparingInt(Table::id).reversed());
            return Reply.page(rows, f);
        });
        s.route("/appApi/oauth/alipay/getOAuthLoginInfo", (f, u) -> {
            JsonObject data = new JsonObject();
            data.addProperty("payInfo", "apiname=com.alipay.account.auth&app_id=" + Wallet.ALIPAY_APP_ID
                    + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT"
                    + "&target_id=" + UUID.randomUUID().toString().replace("-", ""));
            return data;
        });
        // oauthWay 2 = Alipay: the account withdrawals go to (no accessToken is sent, userId is)
        s.route("/api/oauth/bondThirdAppOAuth", (f, u) -> {
            if (f.integer("oauthWay", 0) != 2) throw new Fail("参数错误 oauthWay");
            JsonObject user = s.table("User").get(f.integer("userId"));
            if (user == null) throw new Fail(Accounts.MSG_NOT_LOGGED_IN);
            user.addProperty("alipayAccont", f.require("openId"));
            return Reply.ok("绑定成功", null);
        });
        s.userRoute("/api/pay/applyWithDraw.do", (f, u) -> {
            if (str(u, "alipayAccont") == null) throw new Fail("您尚未绑定支付宝");
            if (f.integer("payway", 2) != 2) throw new Fail("参数错误 payway");
            String text = f.require("amount");
            if (!text.matches("\\d+")) throw new Fail("提现金额须为整数元");
            int amount = Integer.parseInt(text);
            if (amount < MIN_WITHDRAW) throw new Fail("提现金额不低于" + MIN_WITHDRAW);
            Wallet.debit(s, u, amount, "提现到支付宝", null);
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(u));
            row.addProperty("amount", amount);
            row.addProperty("payway", 2);
            row.addProperty("alipayAccont", str(u, "alipayAccont"));
            row.addProperty("status", "0");
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("Withdrawal").insert(row);
            return Reply.ok("提现申请已提交，请等待到账", null);
        });

        // the new-user coupon: once, while the user is new
        s.userRoute("/api/user/saveUserCoupon.do", (f, u) -> {
            if (!"1".equals(str(u, "isNew"))) throw new Fail("您已领取过新人优惠券");
            long now = System.currentTimeMillis();
            JsonObject coupon = new JsonObject();
            coupon.addProperty("userId", id(u));
            coupon.addProperty("userMobile", str(u, "username"));
            coupon.addProperty("couponAmount", NEW_USER_COUPON);
            coupon.addProperty("couponStatus", "1");
            coupon.addProperty("couponScopeId", "0");
            coupon.addProperty("expirationTime", now + COUPON_LIFE);
            coupon.addProperty("createTime", now);
            s.table("Coupon").insert(coupon);
            u.addProperty("isNew", "0");
            JsonObject data = new JsonObject();
            data.addProperty("couponAmount", NEW_USER_COUPON);
            return data;
        });
        // conponStatus (sic) 1: only those usable now; absent: all, an expired unused one as "4"
        s.userRoute("/api/user/getUserCouponListByUserId.do", (f, u) -> {
            long now = System.currentTimeMillis();
            boolean usableOnly = f.integer("conponStatus", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.table("Coupon").where(c -> integer(c, "userId", 0) == id(u))) {
                JsonObject row = c.deepCopy();
                if ("1".equals(str(c, "couponStatus")) && now >= lng(c, "expirationTime", 0)) row.addProperty("couponStatus", "4");
                if (!usableOnly || "1".equals(str(row, "couponStatus"))) rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed());
            return Reply.page(rows, f);
        });

        s.userRoute("/api/user/getIntegralTotal.do", (f, u) -> {
            int total = 0;
            for (JsonObject p : points(s, u)) total += integer(p, "looseIntegral", 0);
            JsonObject data = new JsonObject();
            data.addProperty("integralAmount", String.valueOf(total));
            return data;
        });
        s.userRoute("/api/user/getIntegralDetail.do", (f, u) -> Reply.page(points(s, u), f));

        s.userRoute("/api/user/queryDistributorByUserId.do", (f, u) -> {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long today = day.getTimeInMillis();
            day.set(Calendar.DAY_OF_MONTH, 1);
            long month = day.getTimeInMillis();
            day.add(Calendar.MONTH, -1);
            long lastMonth = day.getTimeInMillis();
            long earned = 0, todayFen = 0, monthFen = 0, lastMonthFen = 0;
            for (JsonObject c : commissions(s, u)) {
                long fen = lng(c, "fen", 0), at = lng(c, "time", 0);
                earned += fen;
                if (at >= today) todayFen += fen;
                if (at >= month) monthFen += fen;
                else if (at >= lastMonth) lastMonthFen += fen;
            }
            long moved = 0;
            for (JsonObject t : s.table("CommissionTransfer").where(t -> integer(t, "userId", 0) == id(u))) moved += lng(t, "fen", 0);
            List<JsonObject> friends = friends(s, id(u));
            int recommended = 0;
            for (JsonObject friend : friends) recommended += friends(s, integer(friend, "userId", 0)).size();
            JsonObject data = new JsonObject();
            data.addProperty("id", id(u));
            data.addProperty("receivedMoney", (earned - moved) / 100.0);
            data.addProperty("instantMoney", monthFen / 100.0);
            data.addProperty("todayMoney", todayFen / 100.0);
            data.addProperty("lastMonthMoney", lastMonthFen / 100.0);
            data.addProperty("subordinateCount", friends.size());
            data.addProperty("recommendCount", recommended);
            return data;
        });
        // filtrate 0 all friends, 1 registered only (no paid order yet), 2 those who have ordered
        s.userRoute("/api/user/queryDistributorById.do", (f, u) -> {
            if (f.integer("ancestorId") != id(u)) throw new Fail("无权查看");
            int filtrate = f.integer("filtrate", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject invitation : friends(s, id(u))) {
                JsonObject friend = s.table("User").get(integer(invitation, "userId", 0));
                if (friend == null) continue;
                boolean ordered = !paidOrders(s, id(friend)).isEmpty();
                if (filtrate == 1 && ordered || filtrate == 2 && !ordered) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userLogo", str(friend, "logo"));
                row.addProperty("userMobile", str(friend, "username"));
                row.addProperty("userName", str(friend, "name"));
                row.addProperty("arriveTime", lng(invitation, "createTime", 0));
                row.addProperty("subordinateCount", String.valueOf(friends(s, id(friend)).size()));
                rows.add(row);
            }
            return Reply.page(rows, f);
        });
        // moves the commission not yet moved to the wallet (the path is the app's)
        s.userRoute("/api/mikang/clickCall.do", (f, u) -> {
            long earned = 0;
            for (JsonObject c : commissions(s, u)) earned += lng(c, "fen", 0);
            for (JsonObject t : s.table("CommissionTransfer").where(t -> integer(t, "userId", 0) == id(u))) earned -= lng(t, "fen", 0);
            long fen = Wallet.fen(f.number("amount", 0));
            if (fen <= 0) throw new Fail("提取金额必须大于0");
            if (fen > earned) throw new Fail("可提取佣金不足");
            JsonObject transfer = new JsonObject();
            transfer.addProperty("userId", id(u));
            transfer.addProperty("fen", fen);
            transfer.addProperty("createTime", System.currentTimeMillis());
            s.table("CommissionTransfer").insert(transfer);
            Wallet.credit(s, u, fen / 100.0, "佣金转入余额", null);
            return Reply.ok("提交成功", null);
        });
    }

    /** The user's paid orders (a payTimestamp), newest payment first. */
    static List<JsonObject> paidOrders(StandInServer s, int userId) {
        List<JsonObject> rows = s.table("Release").where(r -> integer(r, "userId", 0) == userId && str(r, "payTimestamp") != null);
        rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(str(r, "payTimestamp"))).thenComparingInt(Table::id)
                .reversed());
        return rows;
    }

    /** Points rows (IntegralDetail): one per paid order of a kind that earns points. */
    private static List<JsonObject> points(StandInServer s, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject release : paidOrders(s, id(user))) {
            String arriveType = ARRIVE_TYPE.get(integer(release, "tag", 0));
            int points = (int) release.get("amount").getAsDouble();
            if (arriveType == null || points <= 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("arriveType", arriveType);
            row.addProperty("looseIntegral", String.valueOf(points));
            row.addProperty("arriveTime", Long.parseLong(str(release, "payTimestamp")));
            row.addProperty("releaseId", String.valueOf(id(release)));
            rows.add(row);
        }
        return rows;
    }

    /** The invitations the user made. */
    private static List<JsonObject> friends(StandInServer s, int inviterId) {
        List<JsonObject> rows = s.table("Invitation").where(r -> integer(r, "inviterId", 0) == inviterId);
        rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed());
        return rows;
    }

    /** The user's commission: {fen, time} per paid order of a friend they invited. */
    private static List<JsonObject> commissions(StandInServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject invitation : friends(s, id(user))) {
            for (JsonObject release : paidOrders(s, integer(invitation, "userId", 0))) {
                JsonObject c = new JsonObject();
                c.addProperty("fen", Math.round(Wallet.fen(release.get("amount").getAsDouble()) * COMMISSION_RATE));
                c.addProperty("time", Long.parseLong(str(release, "payTimestamp")));
                out.add(c);
            }
        }
        return out;
    }

    // for the endpoints of other kinds, and the platform's side

    /**
     * Uses the user's coupon with this id (couponIds as the pay screens send it) on an order: answers its amount and
     * marks it used; fails when it isn't the user's or can't be used (used or expired).
     */
    public static double useCoupon(StandInServer s, JsonObject user, String couponId) {
        synchronized (s) {
            JsonObject coupon = s.table("Coupon").get(Integer.parseInt(couponId.trim()));
            if (coupon == null || integer(coupon, "userId", 0) != id(user) || !"1".equals(str(coupon, "couponStatus"))
                    || System.currentTimeMillis() >= lng(coupon, "expirationTime", 0)) {
                throw new Fail("优惠券不可用");
            }
            coupon.addProperty("couponStatus", "2");
            return Double.parseDouble(str(coupon, "couponAmount"));
        }
    }

    /** The invitation web page: a friend registered through the user's invitation link. */
    public static JsonObject invite(StandInServer s, JsonObject inviter, JsonObject friend) {
        synchronized (s) {
            JsonObject row = new JsonObject();
            row.addProperty("inviterId", id(inviter));
            row.addProperty("userId", id(friend));
            row.addProperty("createTime", System.currentTimeMillis());
            return s.table("Invitation").insert(row);
        }
    }
}
