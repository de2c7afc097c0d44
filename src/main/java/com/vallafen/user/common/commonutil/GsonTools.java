/*
 * Converts between objects and JSON with a new Gson on each call; lists are built one element at a
 * time so that each item is read as cls.
 */
package com.vallafen.user.common.commonutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonTools {

    public static String createGsonString(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }

    /**
     * An empty string gives an empty list.
     */
    public static <T> List<T> changeGsonToList(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (gsonString == null || gsonString.trim().isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Reading element by element gives every item the class cls, which a plain fromJson into
        // List<T> cannot carry through erasure; a string that is not a JSON array throws.
        for (JsonElement element : JsonParser.parseString(gsonString).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
