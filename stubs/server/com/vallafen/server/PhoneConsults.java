// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * Phone consults. The platform's quick phone consult (19.9 for 20 minutes, a lawyer of the platform calls back the
 * number the user verified by SMS) is an order of tag 15 in "Release". Calling a chosen lawyer goes through a privacy
 * number: clickCallAdvisory records the call ("CallRecord": userId, callerNbr, calleeNbr, lawyerId, telCallType "9"
 * phone consult at the lawyer's telPrice per started minute, paid from the balance, or "12" a private lawyer's call,
 * included in the service; virtualNumber, status "0" waiting / "1" held / "3" not connected, startTime, endTime,
 * duration in seconds, callAmount, recordFileUrl, orderNo, createTime). The telephone network can't be had here: what it
 * reports when the call ends comes through {@link #endCall}.
 */
public class PhoneConsults {
    static final double PLATFORM_PRICE = 19.9;
    public static final String MSG_CALL_CLOSED = "该律师尚未开通电话咨询";

    static void install(StandInServer s) {
        // no accessToken: userId (-1 when logged out; such an order can only be paid by WeChat or Alipay)
        s.route("/api/consult/telFirstConsult.do", (f, u) -> {
            String mobile = f.require("mobile");
            int payway = f.integer("payway");
            if (payway != 1 && payway != 2 && payway != 4) throw new Fail("请选择支付方式");
            JsonObject user = s.table("User").get(f.integer("userId", 0));
            if (user == null && payway == 4) throw new Fail(StandInServer.RELOGIN, Accounts.MSG_NOT_LOGGED_IN);
            Accounts.checkCode(s, mobile, "tel", f.get("telCode"));
            double amount = PLATFORM_PRICE;
            String coupon = f.get("couponIds");
            if (user != null && coupon != null && !coupon.trim().isEmpty()) {
                amount = Math.max(0, amount - Money.useCoupon(s, user, coupon));
            }
            int type = f.integer("type", 0);
            long now = System.currentTimeMillis();
            JsonObject release = new JsonObject();
            release.addProperty("userId", user == null ? 0 : id(user));
            release.addProperty("tag", 15);
            release.addProperty("type", type);
            release.addProperty("typeName", type > 0 ? Consults.typeName(type) : "电话咨询");
            release.addProperty("intro", "电话咨询" + (type > 0 ? "：" + Consults.typeName(type) : ""));
            release.addProperty("mobile", mobile);
            release.addProperty("amount", Math.round(amount * 100) / 100.0);
            release.addProperty("status", 1);
            release.addProperty("createTime", now);
            s.table("Release").insert(release);
            release.addProperty("orderNo", orderNo(now, id(release)));
            if (user != null) return Orders.pay(s, user, release, payway, 2);
            return Reply.ok(Wallet.thirdPartyPay(Wallet.thirdPartyOrder(s, payway, 0, amount, "电话咨询", id(release))));
        });

        // the balance and the whole minutes it pays at the lawyer's price
        s.userRoute("/api/user/call/callBackDuration.do", (f, u) -> {
            JsonObject lawyer = LawyerProfiles.lawyer(s, f.integer("lawyerId"));
            JsonObject data = new JsonObject();
            data.addProperty("walletAmount", Wallet.yuan(Wallet.fen(Wallet.balance(u))));
            data.addProperty("duration", minutesPaid(u, lawyer));
            return data;
        });
        s.userRoute("/api/user/mikang/clickCallAdvisory.do", (f, u) -> {
            JsonObject lawyer = LawyerProfiles.byMobile(s, f.get("calleeNbr"));
            String telCallType = f.require("telCallType");
            if ("9".equals(telCallType)) {
                if (!"1".equals(str(lawyer, "telIsOpen"))) throw new Fail(MSG_CALL_CLOSED);
                if (minutesPaid(u, lawyer) < 1) throw new Fail(Wallet.MSG_SHORT);
            } else if ("12".equals(telCallType)) {
                if (PrivateLawyers.active(s, u, id(lawyer)) == null) throw new Fail(PrivateLawyers.MSG_NOT_BOUGHT);
            } else {
                throw new Fail("参数错误 telCallType");
            }
            long now = System.currentTimeMillis();
            JsonObject call = new JsonObject();
            call.addProperty("userId", id(u));
            call.addProperty("callerNbr", f.get("callerNbr", str(u, "username")));
            call.addProperty("calleeNbr", str(lawyer, "mobile"));
            call.addProperty("lawyerId", id(lawyer));
            call.addProperty("telCallType", telCallType);
            call.addProperty("status", "0");
            call.addProperty("startTime", now);
            call.addProperty("createTime", now);
            s.table("CallRecord").insert(call);
            call.addProperty("orderNo", orderNo(now, id(call)));
            // the privacy number that connects this caller to this lawyer
            call.addProperty("virtualNumber", String.format("170%08d", id(call)));
            JsonObject data = new JsonObject();
            data.addProperty("resultcode", "200");
            data.addProperty("virtualNumber", str(call, "virtualNumber"));
            return data;
        });

        s.userRoute("/api/user/call/queryClickCallMsg.do", (f, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject call : calls(s, u)) {
                JsonObject lawyer = s.table("Lawyer").get(integer(call, "lawyerId", 0));
                JsonObject row = new JsonObject();
                row.addProperty("id", id(call));
                row.addProperty("lawyerName", str(lawyer, "realName"));
                row.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
                row.addProperty("lawyerLevel", str(lawyer, "lawyerLevel"));
                row.addProperty("endTime", time(call.has("endTime") ? lng(call, "endTime", 0) : lng(call, "startTime", 0)));
                row.addProperty("orderNo", str(call, "orderNo"));
                row.addProperty("status", str(call, "status"));
                row.addProperty("createTime", lng(call, "createTime", 0));
                row.addProperty("amount", amount(call));
                rows.add(row);
            }
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/call/queryWaitDetailClickCall.do", (f, u) -> {
            JsonObject data = new JsonObject();
            addLawyer(s, data, call(s, u, f.integer("id")));
            return data;
        });
        s.userRoute("/api/user/call/queryOneDetailClickCall.do", (f, u) -> {
            JsonObject call = call(s, u, f.integer("id"));
            JsonObject data = new JsonObject();
            addLawyer(s, data, call);
            data.addProperty("status", str(call, "status"));
            data.addProperty("startTime", time(lng(call, "startTime", 0)));
            data.addProperty("duration", String.valueOf(integer(call, "duration", 0)));
            data.addProperty("callAmount", amount(call));
            data.addProperty("recordFileUrl", str(call, "recordFileUrl"));
            return data;
        });
        // the user's calls to the lawyer of this mobile (the private-lawyer page's call records)
        s.userRoute("/api/user/getPrivateLawyerRecordPage.do", (f, u) -> {
            String callMobile = f.require("callMobile");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject call : calls(s, u)) {
                if (!callMobile.equals(str(call, "calleeNbr"))) continue;
                JsonObject lawyer = s.table("Lawyer").get(integer(call, "lawyerId", 0));
                JsonObject row = new JsonObject();
                row.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
                row.addProperty("lawyerName", str(lawyer, "realName"));
                row.addProperty("startTime", time(lng(call, "startTime", 0)));
                row.addProperty("telCost", amount(call));
                row.addProperty("duration", String.valueOf(integer(call, "duration", 0)));
                rows.add(row);
            }
            return Reply.page(rows, f);
        });
    }

    // ---- what the telephone network reports (the server's Java API; tests stand for the network) ----

    /**
     * The call ended after {@code seconds} of talk (0: it never connected, status "3"), its recording kept at
     * {@code recordFileUrl}. A phone consult (telCallType 9) costs the lawyer's telPrice per started minute, taken from
     * the balance (at most what is left); a private lawyer's call costs nothing.
     */
    public static void endCall(StandInServer s, int callId, int seconds, String recordFileUrl) {
        synchronized (s) {
            JsonObject call = s.table("CallRecord").get(callId);
            if (call == null || !"0".equals(str(call, "status"))) throw new IllegalStateException("no call waiting: " + callId);
            JsonObject user = s.table("User").get(integer(call, "userId", 0));
            JsonObject lawyer = s.table("Lawyer").get(integer(call, "lawyerId", 0));
            long fen = 0;
            if (seconds > 0 && "9".equals(str(call, "telCallType"))) {
                long minutes = (seconds + 59) / 60;
                fen = Math.min(minutes * Wallet.fen(Double.parseDouble(str(lawyer, "telPrice"))), Wallet.fen(Wallet.balance(user)));
                if (fen > 0) Wallet.debit(s, user, fen / 100.0, "电话咨询 " + str(lawyer, "realName"), null);
            }
            call.addProperty("status", seconds > 0 ? "1" : "3");
            call.addProperty("duration", seconds);
            call.addProperty("endTime", lng(call, "startTime", 0) + seconds * 1000L);
            call.addProperty("callAmount", Wallet.yuan(fen));
            call.addProperty("recordFileUrl", seconds > 0 ? recordFileUrl : null);
        }
    }

    /** The whole minutes the user's balance pays at the lawyer's telPrice. */
    private static int minutesPaid(JsonObject user, JsonObject lawyer) {
        long price = Wallet.fen(Double.parseDouble(str(lawyer, "telPrice")));
        return price <= 0 ? 0 : (int) (Wallet.fen(Wallet.balance(user)) / price);
    }

    /** The user's calls, newest first. */
    private static List<JsonObject> calls(StandInServer s, JsonObject user) {
        List<JsonObject> calls = s.table("CallRecord").where(c -> integer(c, "userId", 0) == id(user));
        calls.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "createTime", 0)).thenComparingInt(Table::id).reversed());
        return calls;
    }

    private static JsonObject call(StandInServer s, JsonObject user, int callId) {
        JsonObject call = s.table("CallRecord").get(callId);
        if (call == null || integer(call, "userId", 0) != id(user)) throw new Fail("通话记录不存在");
        return call;
    }

    private static void addLawyer(StandInServer s, JsonObject data, JsonObject call) {
        JsonObject lawyer = s.table("Lawyer").get(integer(call, "lawyerId", 0));
        JsonObject counts = new JsonObject();
        LawyerProfiles.addCounts(s, counts, lawyer);
        data.addProperty("lawyerLevel", str(lawyer, "lawyerLevel"));
        data.addProperty("serviceCount", str(counts, "serviceCount"));
        data.addProperty("appraiseRate", str(counts, "appraiseRate"));
    }

    private static String amount(JsonObject call) {
        String amount = str(call, "callAmount");
        return amount == null ? "0.00" : amount;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String orderNo(long now, int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id;
    }
}
