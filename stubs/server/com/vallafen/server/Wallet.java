// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;

/**
 * The user's wallet: the balance in fen on the User row ("walletFen"); every change is a row of "WalletRecord"
 * (userId, walletIntro, detailType "0" expense / "1" income, looseChange yuan, arriveTime, releaseId).
 * Paying with payway 4 (balance) goes through {@link #debit}; money that comes from outside the app (a recharge paid
 * elsewhere, given by a test) through {@link #credit}.
 * WeChat (payway 1) and Alipay (payway 2) payments start as a "PayOrder" row and the data the app hands to the payment
 * SDK ({@link #thirdPartyPay}); no such payment completes here (the SDK stand-ins answer unpaid), so they stay unpaid.
 */
public class Wallet {
    public static final String MSG_SHORT = "余额不足，请充值";
    static final String ALIPAY_APP_ID = "vallafen-local-alipay";
    static final String WECHAT_APP_ID = "wx-vallafen-local";
    static final String WECHAT_PARTNER_ID = "vallafen-local-mch";

    static void install(StandInServer s) {
        s.userRoute("/api/user/getWalletTotal.do", (f, u) -> {
            JsonObject data = new JsonObject();
            data.addProperty("walletAmount", yuan(lng(u, "walletFen", 0)));
            return data;
        });
        // payType 1 tip, 3 lawyer fee: userId is the lawyer, orderId the paying user; 2 recharge: userId is the user
        for (int payway : new int[]{1, 2}) {
            s.route(payway == 1 ? "/appApi/wechat/appPlayRechargePayment" : "/appApi/ali/appPlayRechargePayment",
                    (f, u) -> {
                        int payType = f.integer("payType");
                        if (payType < 1 || payType > 3) throw new Fail("参数错误 payType");
                        double amount = f.number("totalFee", 0);
                        if (fen(amount) <= 0) throw new Fail("请输入金额");
                        int payer = payType == 2 ? f.integer("userId") : f.integer("orderId");
                        if (s.table("User").get(payer) == null) throw new Fail(Accounts.MSG_NOT_LOGGED_IN);
                        JsonObject order = thirdPartyOrder(s, payway, payer, amount, f.get("subject", ""), null);
                        order.addProperty("payType", payType);
                        if (payType != 2) order.addProperty("lawyerId", f.integer("userId"));
                        return thirdPartyPay(order);
                    });
        }
        // orderType "1" a tip for an answer (releaseId = the consult; the reward record was saved before),
        // "3" a lawyer's fee
        s.userRoute("/api/user/payForReWardAndLawyerByBalance.do", (f, u) -> {
            int orderType = f.integer("orderType");
            int lawyerId = f.integer("lawyerId");
            if (s.table("Lawyer").get(lawyerId) == null) throw new Fail("律师不存在");
            double amount = f.number("amount", 0);
            if (orderType == 1) {
                int releaseId = f.integer("releaseId", 0);
                JsonObject reward = null;
                for (JsonObject r : s.table("RewardRecord").where(r -> integer(r, "userId", 0) == id(u)
                        && integer(r, "lawyerId", 0) == lawyerId && integer(r, "releaseId", 0) == releaseId
                        && !r.get("paid").getAsBoolean())) {
                    reward = r;
                }
                if (reward == null) throw new Fail("打赏记录不存在");
                debit(s, u, amount, "打赏律师", releaseId);
                reward.addProperty("rewardAmount", yuan(fen(amount)));
                reward.addProperty("paid", true);
            } else if (orderType == 3) {
                debit(s, u, amount, "支付律师费", null);
            } else {
                throw new Fail("参数错误 orderType");
            }
            return Reply.ok("支付成功", null);
        });
    }

    /** A WeChat (1) / Alipay (2) payment of this user for this amount, not paid yet. */
    public static JsonObject thirdPartyOrder(StandInServer s, int payway, int userId, double amount, String subject,
                                             Integer releaseId) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("payway", payway);
        order.addProperty("userId", userId);
        order.addProperty("amount", yuan(fen(amount)));
        order.addProperty("subject", subject);
        order.addProperty("releaseId", releaseId);
        order.addProperty("paid", false);
        order.addProperty("createTime", System.currentTimeMillis());
        return s.table("PayOrder").insert(order);
    }

    /**
     * What the app hands to the payment SDK for this PayOrder: payway 2 {payInfo (the Alipay order string,
     * URL-encoded), releaseId}; payway 1 {appid, partnerid, prepayid, package, noncestr, timestamp, sign, releaseId}.
     */
    public static JsonObject thirdPartyPay(JsonObject order) {
        String no = Table.str(order, "orderNo");
        String releaseId = order.get("releaseId").isJsonNull() ? null : order.get("releaseId").getAsString();
        JsonObject data = new JsonObject();
        if (integer(order, "payway", 0) == 2) {
            String info = "app_id=" + ALIPAY_APP_ID + "&method=alipay.trade.app.pay&out_trade_no=" + no
                    + "&total_amount=" + Table.str(order, "amount") + "&subject=" + Table.str(order, "subject");
            data.addProperty("payInfo", URLEncoder.encode(info, StandardCharsets.UTF_8));
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            data.addProperty("appid", WECHAT_APP_ID);
            data.addProperty("partnerid", WECHAT_PARTNER_ID);
            data.addProperty("prepayid", "wx" + no);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", timestamp);
            data.addProperty("sign", StandInServer.md5("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay"
                    + "&partnerid=" + WECHAT_PARTNER_ID + "&prepayid=wx" + no + "&timestamp=" + timestamp));
        }
        data.addProperty("releaseId", releaseId);
        return data;
    }

    /** The balance in yuan. */
    public static double balance(JsonObject user) {
        return lng(user, "walletFen", 0) / 100.0;
    }

    /** Adds money to the user's wallet (income). */
    public static void credit(StandInServer s, JsonObject user, double amount, String intro, Integer releaseId) {
        change(s, user, fen(amount), intro, releaseId);
    }

    /** Takes money from the user's wallet (expense); fails with {@link #MSG_SHORT} when the balance is short. */
    public static void debit(StandInServer s, JsonObject user, double amount, String intro, Integer releaseId) {
        long fen = fen(amount);
        if (fen <= 0) throw new Fail("金额错误");
        if (lng(user, "walletFen", 0) < fen) throw new Fail(MSG_SHORT);
        change(s, user, -fen, intro, releaseId);
    }

    private static void change(StandInServer s, JsonObject user, long fen, String intro, Integer releaseId) {
        user.addProperty("walletFen", lng(user, "walletFen", 0) + fen);
        JsonObject record = new JsonObject();
        record.addProperty("userId", id(user));
        record.addProperty("walletIntro", intro);
        record.addProperty("detailType", fen < 0 ? "0" : "1");
        record.addProperty("looseChange", yuan(Math.abs(fen)));
        record.addProperty("arriveTime", System.currentTimeMillis());
        record.addProperty("releaseId", releaseId == null ? null : String.valueOf(releaseId));
        s.table("WalletRecord").insert(record);
    }

    static long fen(double yuan) {
        return Math.round(yuan * 100);
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
