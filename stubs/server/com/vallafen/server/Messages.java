// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.vallafen.server.Table.id;
import static com.vallafen.server.Table.integer;
import static com.vallafen.server.Table.lng;
import static com.vallafen.server.Table.str;

/**
 * The user's notices (table "Message": userId, msgType 0 personal / 1 system, msgContent, releaseId (the order it is
 * about, or absent), isRead 0/1, createTime). What sends them (the back office, order events of other programs) is
 * {@link #send}; the app lists them, marks one read when it is opened, and opens the order a notice is about.
 */
public class Messages {
    static void install(StandInServer s) {
        // msgType 0: all of the user's notices; 1: the system notices only. Newest first.
        s.userRoute("/api/user/getMessagePage.do", (f, u) -> {
            int msgType = f.integer("msgType", 0);
            List<JsonObject> rows = s.table("Message").where(m -> integer(m, "userId", 0) == id(u)
                    && (msgType == 0 || integer(m, "msgType", 0) == msgType));
            rows.sort(Comparator.comparingLong((JsonObject m) -> lng(m, "createTime", 0)).reversed()
                    .thenComparing(Comparator.comparingInt(Table::id).reversed()));
            rows.replaceAll(Messages::row);
            return Reply.page(rows, f);
        });
        // opening a notice marks it read
        s.userRoute("/api/user/getMessageDetail.do", (f, u) -> {
            JsonObject message = s.table("Message").get(f.integer("messageId"));
            if (message == null || integer(message, "userId", 0) != id(u)) throw new Fail("消息不存在");
            message.addProperty("isRead", 1);
            return row(message);
        });
        s.userRoute("/api/user/getNotReadMessageCount.do", (f, u) -> {
            JsonObject data = new JsonObject();
            data.addProperty("notReadCount", s.table("Message").where(m -> integer(m, "userId", 0) == id(u)
                    && integer(m, "isRead", 0) == 0).size());
            return data;
        });
        // the order a notice is about (MixBean, with its lawyer)
        s.userRoute("/api/order/getReleaseByOrderId.do", (f, u) ->
                MyOrders.storeRow(s, Orders.own(s, u, f.integer("orderId"))));
    }

    /** Sends the user a notice (msgType 0 personal, 1 system), about this order (or null); answers the stored row. */
    public static JsonObject send(StandInServer s, JsonObject user, int msgType, String content, Integer releaseId) {
        JsonObject message = new JsonObject();
        message.addProperty("userId", id(user));
        message.addProperty("msgType", msgType);
        message.addProperty("msgContent", content);
        message.addProperty("releaseId", releaseId == null ? null : String.valueOf(releaseId));
        message.addProperty("isRead", 0);
        message.addProperty("createTime", System.currentTimeMillis());
        return s.table("Message").insert(message);
    }

    /** A notice as the app reads it (MessageBean.DataBean: createTime a numeric string). */
    private static JsonObject row(JsonObject message) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id(message));
        row.addProperty("msgContent", str(message, "msgContent"));
        row.addProperty("isRead", integer(message, "isRead", 0));
        row.addProperty("releaseId", str(message, "releaseId"));
        row.addProperty("createTime", String.valueOf(lng(message, "createTime", 0)));
        return row;
    }
}
