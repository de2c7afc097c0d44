// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * /api/fileManager/getQiNiuCloudToken.do: an upload token for the Qiniu bucket the app's pictures go to (data = the
 * token "accessKey:sign:putPolicy", the put policy {scope, deadline} URL-safe Base64, signed with HMAC-SHA1). The
 * upload itself goes to Qiniu's stand-in ({@link Qiniu}), which checks the token.
 */
class Uploads {
    static final String ACCESS_KEY = "vallafen-local-qiniu-ak";
    static final String SECRET_KEY = "vallafen-local-qiniu-sk";
    static final String BUCKET = "vallafen-pic";
    static final long TOKEN_LIFE = 3600;

    static void install(StandInServer s) {
        s.route("/api/fileManager/getQiNiuCloudToken.do", (f, u) -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", BUCKET);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFE);
            String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
            return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
        });
    }

    /** The token's sign of this encoded put policy. */
    static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
