// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/**
 * Invoice applications (table "Invoice", CommitBillingDetailsActivity). An invoice covers paid releases of the user
 * (a release is paid once it has a payTimestamp) that no invoice covers yet (no invoiceId) and that is not refunded
 * or being refunded (MyOrders.REFUND); its amount is the sum of their amounts, at least 100 yuan, as DrawingActivity
 * asks. invoiceType "0" personal, "1" company.
 */
class Invoices {
    static final double MIN_AMOUNT = 100;

    static void install(StandInServer s) {
        s.userRoute("/api/user/saveUserInvoice.do", (f, u) -> {
            List<JsonObject> releases = new ArrayList<>();
            double amount = 0;
            for (String releaseId : f.require("releaseIds").split(",")) {
                if (releaseId.trim().isEmpty()) continue;
                JsonObject release = s.table("Release").get(Integer.parseInt(releaseId.trim()));
                if (release == null || integer(release, "userId", 0) != id(u) || str(release, "payTimestamp") == null) {
                    throw new Fail("订单不存在或未支付");
                }
                if (release.has("invoiceId")) throw new Fail("订单已开具发票");
                int[] refund = MyOrders.REFUND.get(integer(release, "tag", 0));
                if (refund != null && (integer(release, "status", -1) == refund[0] || integer(release, "status", -1) == refund[1])) {
                    throw new Fail("订单已退款");
                }
                releases.add(release);
                amount += release.get("amount").getAsDouble();
            }
            if (releases.isEmpty()) throw new Fail("请选择需要开票的订单");
            if (amount < MIN_AMOUNT) throw new Fail("金额小于一百不能开具发票");
            String invoiceType = f.require("invoiceType");
            if (!invoiceType.equals("0") && !invoiceType.equals("1")) throw new Fail("参数错误 invoiceType");

            JsonObject invoice = new JsonObject();
            invoice.addProperty("userId", id(u));
            invoice.addProperty("invoiceType", invoiceType);
            for (String k : new String[]{"invoiceHead", "taxNo", "receiver", "mobile", "provinceAddress", "detailAddress"}) {
                invoice.addProperty(k, f.require(k));
            }
            invoice.addProperty("invoiceAmount", String.format("%.2f", amount));
            StringBuilder ids = new StringBuilder();
            for (JsonObject release : releases) ids.append(ids.length() == 0 ? "" : ",").append(id(release));
            invoice.addProperty("releaseIds", ids.toString());
            invoice.addProperty("orderCount", releases.size());
            invoice.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s.table("Invoice").insert(invoice);
            for (JsonObject release : releases) release.addProperty("invoiceId", id(invoice));
            return Reply.ok("提交成功", null);
        });
    }
}
