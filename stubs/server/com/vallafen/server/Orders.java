// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/**
 * The user's orders of every kind (table "Release": userId, tag, status, type, intro, amount, orderNo, createTime,
 * payTimestamp once paid ...): the "my orders" lists, status changes by the user, paying an unpaid order and editing
 * one. What differs per kind (tag, endpoints.md 3.1) is in the tables below; a kind not listed there has no such step.
 */
public class Orders {
    /** Per tag, the status labels (statusName) as the app's adapters name them. */
    static final Map<Integer, String[]> STATUS_NAMES = Map.ofEntries(
            Map.entry(1, new String[]{"已关闭", "咨询中", "待采纳", "已取消", "已完成"}),
            Map.entry(2, new String[]{"已关闭", "待支付", "咨询中", "待采纳", "已取消", "已完成"}),
            Map.entry(4, Labels.LETTER), Map.entry(11, Labels.LETTER), Map.entry(17, Labels.LETTER),
            Map.entry(5, Labels.CONTRACT), Map.entry(6, Labels.CONTRACT), Map.entry(10, Labels.CONTRACT),
            Map.entry(14, Labels.CONTRACT),
            Map.entry(9, Labels.STORE), Map.entry(12, Labels.STORE), Map.entry(13, Labels.STORE), Map.entry(15, Labels.STORE), Map.entry(16, Labels.STORE));

    /** Per tag, the status an order waiting for payment has, and the one it moves to once paid. */
    static final Map<Integer, int[]> PAYMENT = Map.of(2, new int[]{1, 2},
            9, new int[]{1, 2}, 13, new int[]{1, 2}, 15, new int[]{1, 2}, 16, new int[]{1, 2},
            4, new int[]{1, 2}, 11, new int[]{1, 2}, 17, new int[]{1, 2});

    /** Per tag, the statuses the user may set (userOperateRelease) and from which statuses. */
    static final Map<Integer, Map<Integer, Set<Integer>>> USER_STEPS = Map.of(
            1, Map.of(3, Set.of(1), 4, Set.of(2)),
            2, Map.of(4, Set.of(1, 2), 5, Set.of(3)),
            13, Map.of(3, Set.of(1)), 16, Map.of(3, Set.of(1)),
            4, Letters.STEPS, 11, Letters.STEPS, 17, Letters.STEPS);

    /** Fields of a release the user may edit (update/releaseInfo.do), per tag. */
    static final Map<Integer, String[]> EDITABLE = Map.of(1, Consults.EDITABLE, 2, Consults.EDITABLE);

    private static class Labels {
        static final String[] LETTER = {"已关闭", "待支付", "服务中", "已寄出", "已取消", "待评价", "退款中", "已退款", "已完成"};
        static final String[] CONTRACT = {"已关闭", "待支付", "服务中", "待确认", "待评价", "悬赏中", "待付余额", "已取消", "退款中",
                "已退款", "已完成"};
        static final String[] STORE = {"已关闭", "待支付", "服务中", "已取消", "已完成"};
    }

    static void install(StandInServer s) {
        // status 0 all, 99 those in progress (home "my orders"), else that status; tag 0/absent all, 7 consults,
        // 8 contracts, else that tag
        s.userRoute("/api/user/release/page.do", (f, u) -> {
            int status = f.integer("status", 0);
            int tag = f.integer("tag", 0);
            List<JsonObject> rows = s.table("Release").where(r -> integer(r, "userId", 0) == id(u)
                    && tagMatches(tag, integer(r, "tag", 0))
                    && (status == 0 || (status == 99 ? !over(r) : integer(r, "status", -1) == status)));
            rows.sort(Comparator.comparingLong((JsonObject r) -> Table.lng(r, "createTime", 0)).reversed());
            rows.replaceAll(r -> row(s, r));
            return Reply.page(rows, f);
        });
        s.userRoute("/api/user/userOperateRelease.do", (f, u) -> {
            JsonObject release = own(s, u, f.integer("releaseId"));
            int to = f.integer("releaseStatus");
            if (Contracts.TAGS.contains(integer(release, "tag", 0))) return Contracts.step(s, u, release, to);
            Set<Integer> from = USER_STEPS.getOrDefault(integer(release, "tag", 0), Map.of()).get(to);
            if (from == null || !from.contains(integer(release, "status", -1))) throw new Fail("当前订单状态不能进行此操作");
            release.addProperty("status", to);
            if (to == 5 && Letters.TAGS.contains(integer(release, "tag", 0))) release.addProperty("completeTime", System.currentTimeMillis());
            return Reply.ok("操作成功", null);
        });
        s.userRoute("/api/user/release/toPayBalance.do", (f, u) -> {
            JsonObject release = own(s, u, f.integer("releaseId"));
            if (Contracts.TAGS.contains(integer(release, "tag", 0))) return Contracts.pay(s, u, release, f.integer("payway"));
            int[] payment = PAYMENT.get(integer(release, "tag", 0));
            if (payment == null || integer(release, "status", -1) != payment[0]) throw new Fail("该订单无需支付");
            if (Letters.TAGS.contains(integer(release, "tag", 0))) Letters.coupon(s, u, release, f);
            return pay(s, u, release, f.integer("payway"), payment[1]);
        });
        s.userRoute("/api/user/update/releaseInfo.do", (f, u) -> {
            JsonObject release = own(s, u, f.integer("releaseId"));
            if (Letters.TAGS.contains(integer(release, "tag", 0))) return Letters.edit(f, release);
            String[] editable = EDITABLE.get(integer(release, "tag", 0));
            if (editable == null) throw new Fail("该订单不能修改");
            if (integer(release, "tag", 0) == 1 || integer(release, "tag", 0) == 2) Consults.checkEdit(f, release);
            for (String k : editable) {
                if (f.has(k)) release.addProperty(k, f.get(k));
            }
            return Reply.ok("修改成功", null);
        });
    }

    /**
     * Pays the release's amount: from the wallet (payway 4: the release moves to paidStatus; answers "支付成功" with
     * data {id}), or starts a WeChat (1) / Alipay (2) payment, which stays unpaid here.
     */
    static Reply pay(StandInServer s, JsonObject user, JsonObject release, int payway, int paidStatus) {
        double amount = release.get("amount").getAsDouble();
        if (payway == 4) {
            Wallet.debit(s, user, amount, str(release, "typeName") == null ? "订单支付" : str(release, "typeName"), id(release));
            release.addProperty("status", paidStatus);
            release.addProperty("payway", payway);
            release.addProperty("payTimestamp", String.valueOf(System.currentTimeMillis()));
            JsonObject data = new JsonObject();
            data.addProperty("id", id(release));
            return Reply.ok("支付成功", data);
        }
        if (payway != 1 && payway != 2) throw new Fail("请选择支付方式");
        String subject = str(release, "intro");
        return Reply.ok(Wallet.thirdPartyPay(Wallet.thirdPartyOrder(s, payway, id(user), amount,
                subject == null ? "" : subject.substring(0, Math.min(20, subject.length())), id(release))));
    }

    /** The user's own release, or fails. */
    static JsonObject own(StandInServer s, JsonObject user, int releaseId) {
        JsonObject release = s.table("Release").get(releaseId);
        if (release == null || integer(release, "userId", 0) != id(user)) throw new Fail("订单不存在");
        return release;
    }

    /** Whether the order is over (closed, cancelled, finished ...) for its kind. */
    static boolean over(JsonObject release) {
        return Accounts.OVER.getOrDefault(integer(release, "tag", 0), Set.of(0)).contains(integer(release, "status", 0));
    }

    private static boolean tagMatches(int query, int tag) {
        switch (query) {
            case 0: return true;
            case 7: return tag == 1 || tag == 2;
            case 8: return tag == 5 || tag == 6 || tag == 10 || tag == 14;
            default: return tag == query;
        }
    }

    /** A release as the app's MixBean reads it (list rows and consult details). */
    static JsonObject row(StandInServer s, JsonObject release) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : release.entrySet()) row.add(e.getKey(), e.getValue());
        int tag = integer(release, "tag", 0);
        int status = integer(release, "status", -1);
        row.addProperty("releaseId", id(release));
        row.addProperty("mUserId", integer(release, "userId", 0));
        String[] names = STATUS_NAMES.get(tag);
        if (names != null && status >= 0 && status < names.length) row.addProperty("statusName", names[status]);
        JsonObject user = s.table("User").get(integer(release, "userId", 0));
        if (user != null) {
            row.addProperty("userName", str(user, "name"));
            row.addProperty("userLogo", str(user, "logo"));
        }
        if (tag == 1 || tag == 2) {
            row.addProperty("typeName", Consults.typeName(integer(release, "type", 0)));
            Consults.addCounts(s, row, release);
        }
        return row;
    }
}
