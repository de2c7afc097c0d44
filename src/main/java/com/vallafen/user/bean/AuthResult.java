/*
 * Pulls user_id out of an auth result map whose result entry is an ampersand-joined list of pairs,
 * leaving userId null when the map, the entry or the pair is absent.
 */
package com.vallafen.user.bean;

import java.util.Map;

/**
 * Result of the Alipay auth call: its "result" entry is "key=value&key=value...", of which user_id is kept.
 */
public class AuthResult {

    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // If user_id appears more than once, the last pair wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("user_id=")) {
                userId = pair.substring("user_id=".length());
                // Example: user_id="abc" gives abc when removeBrackets is true; a lone quote mark
                // stays since the length must exceed 1.
                if (removeBrackets && userId.startsWith("\"") && userId.endsWith("\"") && userId.length() > 1) {
                    userId = userId.substring(1, userId.length() - 1);
                }
            }
        }
    }

    public String getUserId() {
        return userId;
    }
}
