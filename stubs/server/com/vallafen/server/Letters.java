// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.str;

/**
 * Lawyer letters: orders of "Release" with tag 11 (orderType 1, a chosen lawyer at the lawyer's letterPrice) or 17
 * (orderType 2, the platform's letter at the price of the lawyer level asked for, a lawyer of the platform takes it:
 * {@link #accept}); tag 4 (no present screen makes it) is read as a letter too. Statuses (api/LetterStatus): 1 waiting
 * for payment, 2 in service, 3 sent, 4 cancelled, 5 waiting for the rating, 6 refunding, 7 refunded, 8 finished.
 * The letter's mailing info: letterSendName, letterReceiverName, userFirstRemark on the release and up to
 * {@link #MAX_RECEIVERS} recipients ("LetterReceiver": releaseId, userName, userMobile, userAddress "province city
 * detail"). The lawyer sends the letter ({@link #send}): one parcel per recipient ("Express": releaseId, expressCom =
 * kuaidi100 company code, expressInfo = tracking number). The user confirms receipt and rates the lawyer ("Appraisal",
 * see {@link LawyerProfiles}); paying an unpaid letter, the status steps and editing are in {@link Orders}.
 * Also here: the order detail /api/contractDetail/info.do and the ratings, which the contract orders share.
 */
public class Letters {
    static final Set<Integer> TAGS = Set.of(4, 11, 17);
    /** The statuses the user may set (userOperateRelease): 4 cancels (deletes) an unpaid letter, 5 confirms receipt. */
    static final Map<Integer, Set<Integer>> STEPS = Map.of(4, Set.of(1), 5, Set.of(3));
    static final int MAX_RECEIVERS = 5;
    /** After the letter is sent, the user has this long to confirm receipt (completeTime is then the deadline). */
    static final long CONFIRM_TIME = 7L * 24 * 3600 * 1000;
    /** Per tag, the status waiting for the rating, and the one the rating moves to (letters, contracts). */
    static final Map<Integer, int[]> APPRAISE = Map.of(4, new int[]{5, 8}, 11, new int[]{5, 8}, 17, new int[]{5, 8},
            5, new int[]{4, 10}, 6, new int[]{4, 10}, 10, new int[]{4, 10}, 14, new int[]{4, 10});

    static void install(StandInServer s) {
        s.userRoute("/api/user/letter/save.do", (f, u) -> {
            int orderType = f.integer("orderType");
            JsonObject lawyer = null;
            int level;
            double amount;
            if (orderType == 1) {
                lawyer = LawyerProfiles.lawyer(s, f.integer("lawyerId"));
                if (integer(lawyer, "letterIsOpen", 0) != 1) throw new Fail("该律师尚未开通律师函服务");
                level = Integer.parseInt(str(lawyer, "lawyerLevel"));
                amount = Double.parseDouble(str(lawyer, "letterPrice"));
            } else if (orderType == 2) {
                level = f.integer("level", 3);
                amount = price(level);
            } else {
                throw new Fail("参数错误 orderType");
            }
            int payway = f.integer("payway");
            if (payway != 1 && payway != 2 && payway != 4) throw new Fail("请选择支付方式");
            if (f.integer("flag", 0) < 1) throw new Fail("请选择律师函的类型");
            JsonObject release = new JsonObject();
            release.addProperty("userId", id(u));
            release.addProperty("tag", orderType == 1 ? 11 : 17);
            release.addProperty("typeName", "律师函");
            release.addProperty("flag", f.integer("flag"));
            release.addProperty("level", level);
            release.addProperty("sendName", f.require("sendName"));
            release.addProperty("mobile", f.require("mobile"));
            release.addProperty("intro", f.require("intro"));
            String coupon = f.get("couponIds");
            if (orderType == 2 && coupon != null && !coupon.trim().isEmpty()) {
                release.addProperty("couponAmount", Money.useCoupon(s, u, coupon));
            }
            release.addProperty("amount", due(amount, release));
            release.addProperty("status", 1);
            long now = System.currentTimeMillis();
            release.addProperty("createTime", now);
            if (lawyer != null) assign(release, lawyer);
            s.table("Release").insert(release);
            release.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id(release));
            return Orders.pay(s, u, release, payway, 2);
        });
        // no accessToken from the contract screens: the release with its lawyer (MixBean / LetterDetail / ContractDetail)
        s.route("/api/contractDetail/info.do", (f, u) -> {
            JsonObject release = s.table("Release").get(f.integer("releaseId"));
            if (release == null) throw new Fail("订单不存在");
            return MyOrders.storeRow(s, release);
        });
        s.userRoute("/api/user/getExpressInfo.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.table("Express").where(e -> integer(e, "releaseId", 0) == id(release))) {
                JsonObject row = new JsonObject();
                row.addProperty("expressCom", str(e, "expressCom"));
                row.addProperty("expressInfo", str(e, "expressInfo"));
                rows.add(row);
            }
            return Reply.list(rows);
        });
        // the recipients of one letter (by releaseId, whatever the name says)
        s.userRoute("/api/user/getUserAddressesByUserId.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : receivers(s, id(release))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(id(r)));
                row.addProperty("releaseId", String.valueOf(id(release)));
                for (String k : new String[]{"userName", "userMobile", "userAddress"}) row.addProperty(k, str(r, k));
                rows.add(row);
            }
            return Reply.list(rows);
        });
        // with an id: that recipient is edited; without: one is added
        s.userRoute("/api/user/saveUserAddress.do", (f, u) -> {
            JsonObject release = mailable(s, u, f.integer("releaseId"));
            JsonObject receiver;
            if (f.has("id")) {
                receiver = receiver(s, f.integer("id"), release);
            } else {
                if (receivers(s, id(release)).size() >= MAX_RECEIVERS) throw new Fail("最多可添加" + MAX_RECEIVERS + "个收件人");
                receiver = new JsonObject();
                receiver.addProperty("releaseId", id(release));
            }
            receiver.addProperty("userName", f.require("userName"));
            receiver.addProperty("userMobile", f.require("userMobile"));
            receiver.addProperty("userAddress", f.require("userAddress"));
            if (!receiver.has("id")) s.table("LetterReceiver").insert(receiver);
            return Reply.ok("保存成功", null);
        });
        s.userRoute("/api/user/deleteUserAddress.do", (f, u) -> {
            JsonObject receiver = s.table("LetterReceiver").get(f.integer("id"));
            if (receiver == null) throw new Fail("收件人不存在");
            receiver(s, id(receiver), mailable(s, u, integer(receiver, "releaseId", 0)));
            s.table("LetterReceiver").delete(id(receiver));
            return Reply.ok("删除成功", null);
        });

        s.userRoute("/api/user/userAppraise.do", (f, u) -> {
            JsonObject release = Orders.own(s, u, f.integer("releaseId"));
            int[] step = APPRAISE.get(integer(release, "tag", 0));
            if (step == null || integer(release, "status", -1) != step[0]) throw new Fail("当前订单不能评价");
            int star = f.integer("appraiseStar");
            if (star < 1 || star > 5) throw new Fail("请选择评分");
            JsonObject appraisal = new JsonObject();
            appraisal.addProperty("releaseId", String.valueOf(id(release)));
            appraisal.addProperty("userId", id(u));
            appraisal.addProperty("lawyerId", integer(release, "lawyerId", 0));
            appraisal.addProperty("appraiseContent", f.require("appraiseContent"));
            appraisal.addProperty("appraiseStar", star);
            appraisal.addProperty("createTime", System.currentTimeMillis());
            s.table("Appraisal").insert(appraisal);
            release.addProperty("status", step[1]);
            return Reply.ok("评价成功", null);
        });
        s.route("/api/getAppraise.do", (f, u) -> {
            String releaseId = String.valueOf(f.integer("releaseId"));
            JsonObject appraisal = s.table("Appraisal").first(a -> releaseId.equals(str(a, "releaseId")));
            if (appraisal == null) return null;
            JsonObject data = new JsonObject();
            data.addProperty("appraiseContent", str(appraisal, "appraiseContent"));
            data.addProperty("appraiseStar", integer(appraisal, "appraiseStar", 0));
            return data;
        });
    }

    /**
     * update/releaseInfo.do for a letter: while it waits for payment the order itself (flag, intro, sendName, mobile and,
     * for a platform letter, the level and with it the amount); until it is sent the mailing info (letterSendName,
     * letterReceiverName, userFirstRemark). The order's fields sent along with the mailing info are left as they are.
     */
    static Reply edit(Form f, JsonObject release) {
        int status = integer(release, "status", -1);
        if (status != 1 && status != 2) throw new Fail("当前订单不能修改");
        if (status == 1) {
            if (f.has("flag") && f.integer("flag") < 1) throw new Fail("请选择律师函的类型");
            for (String k : new String[]{"flag", "intro", "sendName", "mobile"}) {
                if (f.has(k)) release.addProperty(k, f.require(k));
            }
            if (integer(release, "tag", 0) != 11 && f.has("level")) {
                int level = f.integer("level");
                release.addProperty("amount", due(price(level), release));
                release.addProperty("level", level);
            }
        }
        for (String k : new String[]{"letterSendName", "letterReceiverName"}) {
            if (f.has(k)) release.addProperty(k, f.require(k));
        }
        if (f.has("userFirstRemark")) release.addProperty("userFirstRemark", f.get("userFirstRemark"));
        return Reply.ok("修改成功", null);
    }

    /** toPayBalance.do of a letter: a coupon picked on the pay sheet (couponIds) lowers a platform letter's amount, as at save. */
    static void coupon(StandInServer s, JsonObject user, JsonObject release, Form f) {
        String coupon = f.get("couponIds");
        if (integer(release, "tag", 0) == 17 && coupon != null && !coupon.trim().isEmpty()) {
            release.addProperty("couponAmount", Money.useCoupon(s, user, coupon));
            release.addProperty("amount", due(price(integer(release, "level", 3)), release));
        }
    }

    /** The platform's price of a letter by a lawyer of this level (1 diamond, 2 gold, 3 silver). */
    static double price(int level) {
        switch (level) {
            case 1: return 598;
            case 2: return 398;
            case 3: return 298;
            default: throw new Fail("请选择律师等级");
        }
    }

    /** The price less the coupon used on the order. */
    private static double due(double price, JsonObject release) {
        double coupon = release.has("couponAmount") ? release.get("couponAmount").getAsDouble() : 0;
        return Math.max(0, Math.round((price - coupon) * 100) / 100.0);
    }

    /** The lawyer takes the letter (the list rows read the lawyer from the release). */
    private static void assign(JsonObject release, JsonObject lawyer) {
        release.addProperty("lawyerId", id(lawyer));
        release.addProperty("lawyerName", str(lawyer, "realName"));
        release.addProperty("lawyerLogo", str(lawyer, "lawyerLogo"));
        release.addProperty("lawyerOffice", str(lawyer, "lawyerOffice"));
        release.addProperty("lawyerMobile", str(lawyer, "mobile"));
    }

    private static List<JsonObject> receivers(StandInServer s, int releaseId) {
        return s.table("LetterReceiver").where(r -> integer(r, "releaseId", 0) == releaseId);
    }

    /** The user's letter whose recipients may still change (not sent yet), or fails. */
    private static JsonObject mailable(StandInServer s, JsonObject user, int releaseId) {
        JsonObject release = Orders.own(s, user, releaseId);
        if (!TAGS.contains(integer(release, "tag", 0))) throw new Fail("订单不存在");
        int status = integer(release, "status", -1);
        if (status != 1 && status != 2) throw new Fail("信件已寄出，不能修改收件人");
        return release;
    }

    private static JsonObject receiver(StandInServer s, int id, JsonObject release) {
        JsonObject receiver = s.table("LetterReceiver").get(id);
        if (receiver == null || integer(receiver, "releaseId", 0) != id(release)) throw new Fail("收件人不存在");
        return receiver;
    }

    // the lawyers' side, for tests and by hand

    /** A lawyer of the platform takes a paid platform letter. */
    public static void accept(StandInServer s, int releaseId, int lawyerId) {
        synchronized (s) {
            JsonObject release = s.table("Release").get(releaseId);
            if (integer(release, "tag", 0) != 17 || integer(release, "status", -1) != 2 || release.has("lawyerId")) {
                throw new IllegalStateException("letter " + releaseId + " is not waiting for a lawyer");
            }
            assign(release, LawyerProfiles.lawyer(s, lawyerId));
        }
    }

    /**
     * The letter's lawyer posted it to a recipient (one parcel, by this kuaidi100 company code and tracking number):
     * the letter is sent, and the user has {@link #CONFIRM_TIME} to confirm receipt.
     */
    public static void send(StandInServer s, int releaseId, String expressCom, String expressInfo) {
        synchronized (s) {
            JsonObject release = s.table("Release").get(releaseId);
            int status = integer(release, "status", -1);
            if (!release.has("lawyerId") || status != 2 && status != 3) {
                throw new IllegalStateException("letter " + releaseId + " can't be sent");
            }
            JsonObject parcel = new JsonObject();
            parcel.addProperty("releaseId", releaseId);
            parcel.addProperty("expressCom", expressCom);
            parcel.addProperty("expressInfo", expressInfo);
            s.table("Express").insert(parcel);
            release.addProperty("expressCom", expressCom);
            release.addProperty("expressInfo", expressInfo);
            release.addProperty("status", 3);
            release.addProperty("completeTime", System.currentTimeMillis() + CONFIRM_TIME);
        }
    }
}
