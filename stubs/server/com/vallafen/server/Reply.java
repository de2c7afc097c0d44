// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/** The envelope every answer has: {"code", "message", "data", "page": {"totalSize"}} (page is null except for lists). */
public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int code;
    public final String message;
    public final Object data;
    public final Integer totalSize;

    public Reply(int code, String message, Object data, Integer totalSize) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.totalSize = totalSize;
    }

    public static Reply ok(Object data) {
        return ok("成功", data);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(StandInServer.OK, message, data, null);
    }

    /** A whole list: data = rows, page.totalSize = rows.size(). */
    public static Reply list(List<?> rows) {
        return new Reply(StandInServer.OK, "成功", rows, rows.size());
    }

    /** One page of a list, by the form's pageIndex (1-based, default 1) and pageSize (default 10). */
    public static Reply page(List<?> rows, Form form) {
        int size = Math.max(1, form.integer("pageSize", 10));
        int from = Math.max(0, (form.integer("pageIndex", 1) - 1) * size);
        List<?> page = from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size));
        return new Reply(StandInServer.OK, "成功", page, rows.size());
    }

    static Reply of(Object result) {
        return result instanceof Reply ? (Reply) result : ok(result);
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        o.add("data", GSON.toJsonTree(data));
        if (totalSize == null) {
            o.add("page", JsonNull.INSTANCE);
        } else {
            JsonObject page = new JsonObject();
            page.addProperty("totalSize", totalSize);
            o.add("page", page);
        }
        return GSON.toJson(o);
    }
}
