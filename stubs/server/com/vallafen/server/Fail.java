// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

/** Thrown by a handler to answer with a non-zero code; the message is what the app shows. */
public class Fail extends RuntimeException {
    public final int code;
    public final Object data;

    public Fail(int code, String message) {
        this(code, message, null);
    }

    public Fail(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    /** An error the app only shows ({@link StandInServer#ERROR}). */
    public Fail(String message) {
        this(StandInServer.ERROR, message);
    }

    public Reply reply() {
        return new Reply(code, getMessage(), data, null);
    }
}
