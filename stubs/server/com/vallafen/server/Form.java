// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of one request: the query string and the form body (url-encoded or multipart). */
public class Form {
    /** A file part of a multipart body (not part of the sign). */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    static Form read(HttpExchange ex) throws IOException {
        Form form = new Form();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form.urlEncoded(query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            form.multipart(body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            form.urlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void urlEncoded(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        // ISO-8859-1 maps bytes 1:1 to chars, so indexes in the string are indexes in the body
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = all.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (all.startsWith("--", start)) break;
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = all.substring(start, headersEnd);
            byte[] content = all.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = headers.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.matches("(?is).*\\bfilename=\".*")) {
                files.put(name, new Upload(headers.replaceFirst("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"), content));
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    public String get(String key) {
        return params.get(key);
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null ? def : v;
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    /** A parameter the endpoint can't do without (missing or empty: fails with "缺少参数"). */
    public String require(String key) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数 " + key);
        return v.trim();
    }

    /** An integral parameter ("7", "7.0"); the default when absent or empty. */
    public int integer(String key, int def) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误 " + key);
        }
    }

    public int integer(String key) {
        require(key);
        return integer(key, 0);
    }

    public double number(String key, double def) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误 " + key);
        }
    }
}
