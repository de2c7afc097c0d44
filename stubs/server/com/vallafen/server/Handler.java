// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

/**
 * One endpoint of the stand-in server. {@code user} is the row of table "User" that the request's
 * accessToken belongs to, or null (routes added with {@link StandInServer#route} may be called without
 * a session; routes added with {@link StandInServer#userRoute} never are).
 * Return the reply's {@code data} (any Gson-serialisable value, or null), a {@link Reply}, or throw {@link Fail}.
 */
public interface Handler {
    Object handle(Form form, JsonObject user);
}
