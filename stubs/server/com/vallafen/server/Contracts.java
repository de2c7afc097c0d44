// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * Contract services, orders of "Release": tag 5 (custom drafting) / 6 (review) put out for reward or quotes, tag 10
 * (custom drafting) / 14 (review) ordered from a chosen lawyer at the lawyer's price (orderPrise / auditPrise).
 * A contract order keeps amount (the price, or the reward), margin (the deposit paid first, 0 = all at once),
 * totalAlreadyPay, days (how long the reward is open), serviceDays, type / typeName (category), intro, userEmail,
 * isOpen, img and lawyerLevel (the chosen lawyer's, or the level asked for, "0" none).
 * Statuses (Orders.STATUS_NAMES): 1 waiting for payment, 2 in service, 3 delivered (waiting for the user's
 * confirmation), 4 waiting for the rating, 5 open for reward / quotes, 6 lawyer picked, waiting for the rest of the
 * money, 7 cancelled, 8 refunding, 9 refunded, 10 finished. Paid by the deposit (or in full) a reward order is open (5);
 * lawyers quote on it ("Quote": releaseId, lawyerId, quoteAmount, quoteReason, createTime; {@link #quote}); the user may
 * raise the reward, and picks a quoting lawyer: in service when all was paid, else waiting for the rest (6).
 * The lawyer delivers ({@link #deliver}); the user confirms (4), rates (10, Letters' userAppraise) or asks for a refund
 * (MyOrders). Cancelling an open reward returns what was paid to the wallet.
 */
public class Contracts {
    static final Set<Integer> TAGS = Set.of(5, 6, 10, 14);
    static final Set<Integer> REWARD_TAGS = Set.of(5, 6);
    static final int MIN_REWARD = 200;
    /** The statuses the user may set (userOperateRelease): 4 confirms the delivered contract, 7 cancels an open reward. */
    static final Map<Integer, Set<Integer>> STEPS = Map.of(4, Set.of(3), 7, Set.of(5));

    static void install(StandInServer s) {
        // orderType "1": to the chosen lawyer (tag 10 / 14, at the lawyer's price); "0" or absent: for reward (tag 5 / 6)
        s.userRoute("/api/user/contract/save.do", (f, u) -> {
            int tag = f.integer("tag");
            boolean chosen = "1".equals(f.get("orderType"));
            if (chosen ? REWARD_TAGS.contains(tag) || !TAGS.contains(tag) : !REWARD_TAGS.contains(tag)) {
                throw new Fail("参数错误 tag");
            }
            int payway = f.integer("payway");
            if (payway != 1 && payway != 2 && payway != 4) throw new Fail("请选择支付方式");
            int type = f.integer("type", 0);
            if (Consults.typeName(type) == null) throw new Fail("请选择合同类别");
            JsonObject release = new JsonObject();
            release.addProperty("userId", id(u));
            release.addProperty("tag", tag);
            release.addProperty("type", type);
            release.addProperty("typeName", Consults.typeName(type));
            release.addProperty("intro", f.require("intro"));
            release.addProperty("userEmail", f.require("userEmail"));
            double amount;
            double margin = 0;
            if (chosen) {
                JsonObject lawyer = LawyerProfiles.lawyer(s, f.integer("lawyerId"));
                if (!"1".equals(str(lawyer, "productIsOpen"))) throw new Fail("该律师尚未开通合同服务");
                amount = Double.parseDouble(str(lawyer, tag == 10 ? "orderPrise" : "auditPrise"));
                release.addProperty("lawyerId", id(lawyer));
                release.addProperty("lawyerLevel", str(lawyer, "lawyerLevel"));
                release.addProperty("days", 0);
            } else {
                amount = f.number("amount", 0);
                if (amount < MIN_REWARD) throw new Fail("悬赏金额不能低于" + MIN_REWARD + "元");
                margin = f.number("margin", 0);
                if (margin < 0 || margin >= amount) throw new Fail("保证金金额错误");
                int days = f.integer("days", 0);
                if (days < 1) throw new Fail("请选择悬赏时长");
                release.addProperty("days", days);
                release.addProperty("lawyerLevel", String.valueOf(f.integer("level", 0)));
            }
            release.addProperty("amount", amount);
            release.addProperty("margin", margin);
            release.addProperty("totalAlreadyPay", 0.0);
            release.addProperty("serviceDays", f.integer("serviceDays", 0));
            release.addProperty("isOpen", f.integer("isOpen", 0));
            for (String k : new String[]{"img", "page", "province", "city", "receiverProvince", "receiverCity"}) {
                String v = f.get(k);
                if (v != null && !v.trim().isEmpty()) release.addProperty(k, v.trim());
            }
            release.addProperty("status", 1);
            long now = System.currentTimeMillis();
            release.addProperty("createTime", now);
            s.table("Release").insert(release);
            release.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id(release));
            return pay(s, u, release, payway);
        });
        s.userRoute("/api/user/releaseQuotePage.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : s.table("Quote").where(q -> integer(q, "releaseId", 0) == id(release))) {
                JsonObject lawyer = LawyerProfiles.lawyer(s, integer(q, "lawyerId", 0));
                JsonObject row = new JsonObject();
                row.addProperty("id", id(q));
                row.addProperty("lawyerRealName", str(lawyer, "realName"));
                for (String k : new String[]{"lawyerLogo", "lawyerOffice", "lawyerLevel", "gender"}) row.addProperty(k, str(lawyer, k));
                row.addProperty("lawyerCity", str(lawyer, "city"));
                row.addProperty("quoteAmount", str(q, "quoteAmount"));
                row.addProperty("quoteReason", str(q, "quoteReason"));
                row.addProperty("createTime", lng(q, "createTime", 0));
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed());
            return Reply.page(rows, f);
        });
        // the user picks the lawyer of a quote
        s.userRoute("/api/user/lawyerReceiveOrder.do", (f, u) -> {
            JsonObject release = open(s, u, f.integer("releaseId"));
            JsonObject quote = s.table("Quote").get(f.integer("quoteId"));
            if (quote == null || integer(quote, "releaseId", 0) != id(release)) throw new Fail("报价不存在");
            release.addProperty("lawyerId", integer(quote, "lawyerId", 0));
            release.addProperty("status", due(release) > 0 ? 6 : 2);
            return Reply.ok("选择成功", null);
        });
        // addAmount is the new reward (the old one plus what the user adds)
        s.userRoute("/api/user/userRaise.do", (f, u) -> {
            JsonObject release = open(s, u, f.integer("releaseId"));
            double amount = f.number("addAmount", 0);
            if (Wallet.fen(amount) <= Wallet.fen(release.get("amount").getAsDouble())) throw new Fail("加价后的金额须高于原金额");
            release.addProperty("amount", Wallet.fen(amount) / 100.0);
            return Reply.ok("加价成功", null);
        });
    }

    /**
     * toPayBalance.do of a contract order: what is due now (the deposit or the whole amount while it waits for payment,
     * the rest once a lawyer was picked), whatever payBalance the app sends.
     */
    static Reply pay(StandInServer s, JsonObject user, JsonObject release, int payway) {
        int status = integer(release, "status", -1);
        boolean reward = REWARD_TAGS.contains(integer(release, "tag", 0));
        double amount;
        int paidStatus;
        if (status == 1) {
            double margin = release.has("margin") ? release.get("margin").getAsDouble() : 0;
            amount = reward && margin > 0 ? margin : release.get("amount").getAsDouble();
            paidStatus = reward ? 5 : 2;
        } else if (status == 6) {
            amount = due(release);
            paidStatus = 2;
        } else {
            throw new Fail("该订单无需支付");
        }
        if (payway == 4) {
            Wallet.debit(s, user, amount, "合同服务", id(release));
            release.addProperty("totalAlreadyPay", (Wallet.fen(paid(release)) + Wallet.fen(amount)) / 100.0);
            release.addProperty("status", paidStatus);
            release.addProperty("payway", payway);
            release.addProperty("payTimestamp", String.valueOf(System.currentTimeMillis()));
            JsonObject data = new JsonObject();
            data.addProperty("id", id(release));
            return Reply.ok("支付成功", data);
        }
        if (payway != 1 && payway != 2) throw new Fail("请选择支付方式");
        String intro = str(release, "intro");
        return Reply.ok(Wallet.thirdPartyPay(Wallet.thirdPartyOrder(s, payway, id(user), amount,
                intro.substring(0, Math.min(20, intro.length())), id(release))));
    }

    /** userOperateRelease.do of a contract order (the steps in {@link #STEPS}). */
    static Reply step(StandInServer s, JsonObject user, JsonObject release, int to) {
        Set<Integer> from = STEPS.get(to);
        if (from == null || !from.contains(integer(release, "status", -1))) throw new Fail("当前订单状态不能进行此操作");
        release.addProperty("status", to);
        double paid = paid(release);
        if (to == 7 && paid > 0) {
            Wallet.credit(s, user, paid, "取消合同订单退款", id(release));
            release.addProperty("totalAlreadyPay", 0.0);
        }
        return Reply.ok("操作成功", null);
    }

    /** What is still to pay on the order. */
    private static double due(JsonObject release) {
        return (Wallet.fen(release.get("amount").getAsDouble()) - Wallet.fen(paid(release))) / 100.0;
    }

    /** What was paid for the order (an order made elsewhere without totalAlreadyPay: all of it once it has been paid). */
    private static double paid(JsonObject release) {
        if (release.has("totalAlreadyPay")) return release.get("totalAlreadyPay").getAsDouble();
        return str(release, "payTimestamp") == null ? 0 : release.get("amount").getAsDouble();
    }

    /** The user's reward order that is open for quotes, or fails. */
    private static JsonObject open(StandInServer s, JsonObject user, int releaseId) {
        JsonObject release = Orders.own(s, user, releaseId);
        if (!REWARD_TAGS.contains(integer(release, "tag", 0)) || integer(release, "status", -1) != 5) {
            throw new Fail("该订单已不在悬赏中");
        }
        return release;
    }

    // the lawyers' side, for tests and by hand

    /** A lawyer quotes on an open reward order; answers the quote. */
    public static JsonObject quote(StandInServer s, int releaseId, int lawyerId, double amount, String reason) {
        synchronized (s) {
            JsonObject release = s.table("Release").get(releaseId);
            if (!REWARD_TAGS.contains(integer(release, "tag", 0)) || integer(release, "status", -1) != 5) {
                throw new IllegalStateException("contract " + releaseId + " is not open for quotes");
            }
            JsonObject quote = new JsonObject();
            quote.addProperty("releaseId", releaseId);
            quote.addProperty("lawyerId", id(LawyerProfiles.lawyer(s, lawyerId)));
            quote.addProperty("quoteAmount", Wallet.yuan(Wallet.fen(amount)));
            quote.addProperty("quoteReason", reason);
            quote.addProperty("createTime", System.currentTimeMillis());
            return s.table("Quote").insert(quote);
        }
    }

    /** The order's lawyer delivers the contract (opinion, and pictures as a JSON array text of URLs or null). */
    public static void deliver(StandInServer s, int releaseId, String idea, String pictures) {
        synchronized (s) {
            JsonObject release = s.table("Release").get(releaseId);
            if (!TAGS.contains(integer(release, "tag", 0)) || integer(release, "status", -1) != 2) {
                throw new IllegalStateException("contract " + releaseId + " is not in service");
            }
            release.addProperty("lawyerAuditIdea", idea);
            if (pictures != null) release.addProperty("lawyerAuditPic", pictures);
            release.addProperty("completeTime", System.currentTimeMillis());
            release.addProperty("status", 3);
        }
    }
}
