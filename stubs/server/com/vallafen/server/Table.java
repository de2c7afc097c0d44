// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The rows of one entity, keyed by the int "id" the table assigns (1, 2, ... in insertion order). */
public class Table {
    public final String entity;
    private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
    private int nextId = 1;

    Table(String entity) {
        this.entity = entity;
    }

    /** Stores the row and gives it the next id (a row that already has an id, as seed rows may, keeps it). */
    public JsonObject insert(JsonObject row) {
        int id = row.has("id") ? row.get("id").getAsInt() : nextId;
        nextId = Math.max(nextId, id + 1);
        row.addProperty("id", id);
        rows.put(id, row);
        return row;
    }

    public JsonObject get(int id) {
        return rows.get(id);
    }

    public JsonObject first(Predicate<JsonObject> test) {
        for (JsonObject row : rows.values()) {
            if (test.test(row)) return row;
        }
        return null;
    }

    public List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (test.test(row)) out.add(row);
        }
        return out;
    }

    public List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    public boolean delete(int id) {
        return rows.remove(id) != null;
    }

    public int deleteWhere(Predicate<JsonObject> test) {
        List<JsonObject> gone = where(test);
        for (JsonObject row : gone) rows.remove(id(row));
        return gone.size();
    }

    public int size() {
        return rows.size();
    }

    // field readers for rows (absent or null fields read as null / the default)

    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int integer(JsonObject row, String key, int def) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    public static long lng(JsonObject row, String key, long def) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    public static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }
}
