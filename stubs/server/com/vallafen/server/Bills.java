// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/**
 * What the invoice screens read beside the application itself ({@link Invoices}): the paid orders no invoice covers
 * yet (and not refunded), the user's invoices, one invoice and the orders it covers. Rows of orders are the app's
 * Invoice bean: id, amount, orderNo, typeName (the kind of order), payTimestamp.
 */
class Bills {
    static void install(StandInServer s) {
        s.userRoute("/api/user/findInvoiceListByUserId.do", (f, u) -> {
            List<JsonObject> rows = Money.paidOrders(s, id(u));
            rows.removeIf(r -> r.has("invoiceId") || refunded(r));
            rows.replaceAll(Bills::orderRow);
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/getUserInvoiceListByUserId.do", (f, u) -> {
            List<JsonObject> rows = s.table("Invoice").where(r -> integer(r, "userId", 0) == id(u));
            rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(str(r, "createTime"))).reversed());
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/getUserInvoicDetail.do", (f, u) -> own(s, u, f.integer("id")));
        s.userRoute("/api/user/getUserInvoicOrderList.do", (f, u) -> {
            int invoiceId = id(own(s, u, f.integer("id")));
            List<JsonObject> rows = s.table("Release").where(r -> integer(r, "invoiceId", 0) == invoiceId);
            rows.replaceAll(Bills::orderRow);
            return Reply.page(rows, f);
        });
    }

    private static JsonObject own(StandInServer s, JsonObject user, int invoiceId) {
        JsonObject invoice = s.table("Invoice").get(invoiceId);
        if (invoice == null || integer(invoice, "userId", 0) != id(user)) throw new Fail("发票不存在");
        return invoice;
    }

    private static boolean refunded(JsonObject release) {
        int[] refund = MyOrders.REFUND.get(integer(release, "tag", 0));
        return refund != null && Set.of(refund[0], refund[1]).contains(integer(release, "status", -1));
    }

    private static JsonObject orderRow(JsonObject release) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id(release));
        row.addProperty("amount", release.get("amount").getAsDouble());
        row.addProperty("orderNo", str(release, "orderNo"));
        row.addProperty("typeName", kind(integer(release, "tag", 0)));
        row.addProperty("payTimestamp", str(release, "payTimestamp"));
        return row;
    }

    /** The kind of order, by tag (endpoints.md 3.1). */
    static String kind(int tag) {
        switch (tag) {
            case 1: return "免费咨询";
            case 2: return "专业咨询";
            case 4: case 11: case 17: return "律师函件";
            case 5: case 10: return "合同定制";
            case 6: case 14: return "合同审核";
            case 9: case 15: return "电话咨询";
            case 12: return "私人律师";
            case 13: case 16: return "图文咨询";
            default: return "订单";
        }
    }
}
