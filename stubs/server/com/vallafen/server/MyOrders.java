// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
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
 * The order centre beside {@link Orders}: the store-order lists (graphic and phone consults, letters to a chosen lawyer),
 * the order counters MyOrderActivity reads, refunds ("Refund": releaseId, userId, refundRealityAmount, refundCause,
 * refundExplain, refundExplainProof, previousStatus, status "0" asked / "1" granted / "2" withdrawn), shown again as
 * the order's complaints, and the order behind a wallet line.
 * Granting a refund is the platform's step: {@link #grantRefund}.
 */
public class MyOrders {
    /** Per tag, the statuses from which the user may ask for a refund, and the refunding / refunded statuses. */
    static final Map<Integer, int[]> REFUND = Map.of(
            4, new int[]{6, 7}, 11, new int[]{6, 7}, 17, new int[]{6, 7},
            5, new int[]{8, 9}, 6, new int[]{8, 9}, 10, new int[]{8, 9}, 14, new int[]{8, 9});
    static final Set<Integer> REFUNDABLE_FROM = Set.of(2, 3);

    static void install(StandInServer s) {
        // tag 16 platform graphic consults, 15 platform phone consults; status "0"/absent all
        s.userRoute("/api/user/release/firstPageOrder.do", (f, u) -> storeList(s, f, u));
        // tag 13 graphic consults and 11 letters to a chosen lawyer
        s.userRoute("/api/user/lawyerStoreOrderInfo.do", (f, u) -> storeList(s, f, u));
        s.userRoute("/api/user/userApplyRefund.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            int[] refund = REFUND.get(integer(release, "tag", 0));
            int status = integer(release, "status", -1);
            if (refund == null || !REFUNDABLE_FROM.contains(status)) throw new Fail("该订单当前不能申请退款");
            String cause = f.require("refundCause");
            double amount = f.number("refundRealityAmount", 0);
            if (Wallet.fen(amount) <= 0 || amount > paid(release)) throw new Fail("退款金额错误");
            JsonObject row = new JsonObject();
            row.addProperty("releaseId", id(release));
            row.addProperty("userId", id(u));
            row.addProperty("refundRealityAmount", Wallet.yuan(Wallet.fen(amount)));
            row.addProperty("refundCause", cause);
            row.addProperty("refundExplain", f.get("refundExplain", ""));
            row.addProperty("refundExplainProof", f.get("refundExplainProof"));
            row.addProperty("previousStatus", status);
            row.addProperty("status", "0");
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("Refund").insert(row);
            release.addProperty("status", refund[0]);
            return Reply.ok("退款申请已提交", null);
        });
        s.userRoute("/api/user/cancelRefund.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            JsonObject refund = asked(s, id(release));
            if (refund == null) throw new Fail("该订单没有待处理的退款申请");
            refund.addProperty("status", "2");
            release.addProperty("status", integer(refund, "previousStatus", 2));
            return Reply.ok("提交成功", null);
        });
        // the app sends the id it got as "complain_id" under the name releaseId: the order the complaints are about; a
        // complaint is a refund request (the form 订单投诉): its cause and explanation, its proof pictures
        s.userRoute("/api/getComplainPage.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            List<JsonObject> rows = s.table("Refund").where(r -> integer(r, "releaseId", 0) == id(release));
            rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed());
            rows.replaceAll(r -> {
                JsonObject row = new JsonObject();
                String explain = str(r, "refundExplain");
                row.addProperty("complainContent", str(r, "refundCause") + (explain.isEmpty() ? "" : "\n" + explain));
                row.addProperty("complainImg", str(r, "refundExplainProof"));
                return row;
            });
            return Reply.list(rows);
        });
        // the order behind a wallet line (no accessToken is sent)
        s.route("/api/app/getReleaseByOrderId.do", (f, u) -> {
            JsonObject release = s.table("Release").get(f.integer("orderId"));
            if (release == null) throw new Fail("订单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("amount", release.get("amount").getAsDouble());
            data.addProperty("orderNo", str(release, "orderNo"));
            data.addProperty("createTime", lng(release, "createTime", 0));
            data.addProperty("tag", integer(release, "tag", 0));
            JsonObject lawyer = s.table("Lawyer").get(integer(release, "lawyerId", 0));
            data.addProperty("lawyerName", lawyer == null ? null : str(lawyer, "realName"));
            return data;
        });
    }

    private static Reply storeList(StandInServer s, Form f, JsonObject u) {
        int tag = f.integer("tag");
        int status = f.integer("status", 0);
        List<JsonObject> rows = s.table("Release").where(r -> integer(r, "userId", 0) == id(u)
                && integer(r, "tag", 0) == tag && (status == 0 || integer(r, "status", -1) == status));
        rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "createTime", 0)).reversed());
        rows.replaceAll(r -> storeRow(s, r));
        return Reply.page(rows, f);
    }

    /** A release as the store lists read it (StoreListDetail / PhoneStoreListDetail, MixBean for letters): with its lawyer. */
    static JsonObject storeRow(StandInServer s, JsonObject release) {
        JsonObject row = Orders.row(s, release);
        JsonObject lawyer = s.table("Lawyer").get(integer(release, "lawyerId", 0));
        if (lawyer != null) {
            row.addProperty("lawyerName", str(lawyer, "realName"));
            row.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
            row.addProperty("lawyerOffice", str(lawyer, "lawyerOffice"));
            row.addProperty("lawyerMobile", str(lawyer, "mobile"));
            row.addProperty("lawyerLevel", str(lawyer, "lawyerLevel"));
            row.addProperty("lawyerCity", str(lawyer, "city"));
        }
        return row;
    }

    /**
     * MyOrderActivity's counters (NewStoreList), added to the data of /api/user/seatsLawyerCount.do: per kind the user's
     * orders ("...Count") and those in service ("...InService", status 2). Platform ("seat") orders: phone 15, graphic 16,
     * letters 17 (and 4); store orders: phone 9, graphic 13, letters 11; contracts: bidding custom 5 / review 6, to a
     * chosen lawyer custom 10 / review 14; entrusted lawsuits (table "Entrust", status "1" in service).
     */
    static void addCounters(StandInServer s, JsonObject user, JsonObject data) {
        data.addProperty("seatsTelCount", count(s, user, Set.of(15), false));
        data.addProperty("seatsTelInService", count(s, user, Set.of(15), true));
        data.addProperty("seatsFastCount", count(s, user, Set.of(16), false));
        data.addProperty("seatsFastInService", count(s, user, Set.of(16), true));
        data.addProperty("seatsLetterCount", count(s, user, Set.of(4, 17), false));
        data.addProperty("seatsLetterInService", count(s, user, Set.of(4, 17), true));
        List<JsonObject> entrusts = s.table("Entrust").where(r -> integer(r, "userId", 0) == id(user));
        data.addProperty("entrustCount", String.valueOf(entrusts.size()));
        data.addProperty("entrustStatus1", String.valueOf(entrusts.stream().filter(r -> "1".equals(str(r, "status"))).count()));
        data.addProperty("freeCount", count(s, user, Set.of(1), false));
        data.addProperty("majorCount", count(s, user, Set.of(2), false));
        data.addProperty("orderCount", count(s, user, Set.of(5), false));
        data.addProperty("auditCount", count(s, user, Set.of(6), false));
        data.addProperty("rewardOrder", count(s, user, Set.of(5), true));
        data.addProperty("rewardAduit", count(s, user, Set.of(6), true));
        data.addProperty("storeContractOrderCount", count(s, user, Set.of(10), false));
        data.addProperty("storeContractAuditCount", count(s, user, Set.of(14), false));
        data.addProperty("storeContractOrderService", count(s, user, Set.of(10, 14), true));
        data.addProperty("storeTelCount", count(s, user, Set.of(9), false));
        data.addProperty("storeFastCount", count(s, user, Set.of(13), false));
        data.addProperty("storeLetterCount", count(s, user, Set.of(11), false));
        data.addProperty("storeLetterInService", count(s, user, Set.of(11), true));
    }

    private static String count(StandInServer s, JsonObject user, Set<Integer> tags, boolean inService) {
        return String.valueOf(s.table("Release").where(r -> integer(r, "userId", 0) == id(user)
                && tags.contains(integer(r, "tag", 0)) && (!inService || integer(r, "status", -1) == 2)).size());
    }

    /** What was paid for the release: totalAlreadyPay when the kind keeps it, else the amount. */
    static double paid(JsonObject release) {
        return release.has("totalAlreadyPay") ? release.get("totalAlreadyPay").getAsDouble() : release.get("amount").getAsDouble();
    }

    private static JsonObject asked(StandInServer s, int releaseId) {
        return s.table("Refund").first(r -> integer(r, "releaseId", 0) == releaseId && "0".equals(str(r, "status")));
    }

    // the platform's side, for tests and by hand

    /**
     * An order of the user as the creating endpoints hold it (tag, status, amount, a chosen lawyer or 0); one past
     * waiting for payment (status > 1) was paid through Alipay when it was made.
     */
    public static JsonObject place(StandInServer s, JsonObject user, int tag, int status, double amount, int lawyerId) {
        synchronized (s) {
            long now = System.currentTimeMillis();
            JsonObject release = new JsonObject();
            release.addProperty("userId", id(user));
            release.addProperty("tag", tag);
            release.addProperty("type", 1);
            release.addProperty("intro", "劳动合同纠纷，公司拖欠工资三个月。");
            release.addProperty("amount", amount);
            release.addProperty("status", status);
            if (lawyerId != 0) release.addProperty("lawyerId", lawyerId);
            release.addProperty("createTime", now);
            s.table("Release").insert(release);
            release.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id(release));
            if (status > 1 && amount > 0) {
                release.addProperty("payway", 2);
                release.addProperty("payTimestamp", String.valueOf(now));
            }
            return release;
        }
    }

    /** Customer service grants the refund asked for this order: the order is refunded and the money goes to the wallet. */
    public static void grantRefund(StandInServer s, int releaseId) {
        synchronized (s) {
            JsonObject refund = asked(s, releaseId);
            if (refund == null) throw new IllegalStateException("no refund asked for release " + releaseId);
            JsonObject release = s.table("Release").get(releaseId);
            refund.addProperty("status", "1");
            release.addProperty("status", REFUND.get(integer(release, "tag", 0))[1]);
            JsonObject user = s.table("User").get(integer(release, "userId", 0));
            Wallet.credit(s, user, Double.parseDouble(str(refund, "refundRealityAmount")), "订单退款", releaseId);
        }
    }
}
