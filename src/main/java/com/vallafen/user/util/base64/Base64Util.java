package com.vallafen.user.util.base64;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Util {

    /**
     * Base64 text decoded to a UTF-8 string; text that isn't Base64 comes back unchanged.
     */
    public static String base64Decoder(String str) {
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return str;
        }
    }
}
