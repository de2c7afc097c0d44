/*
 * Checks HttpUtils.post end to end against a JDK HttpServer on a loopback port. The request must
 * go to the host set in the vallafen.server.url system property, keep only the path of the URL it
 * was given, carry the form fields plus an MD5 sign, and deliver the answer to the callback on the
 * main looper. The handler records what arrived, and the test polls the main looper until the
 * callback fires, then checks both sides.
 */
package com.vallafen.user.okhttp;

import android.os.Looper;

import com.lzy.okhttputils.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's HttpUtils.post reaches the server named by vallafen.server.url, signed, and calls back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsPostTest {

    @Test
    public void postIsSignedAndAnsweredOnTheMainThread() throws Exception {
        final String[] seen = new String[2]; // path, form body
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            seen[1] = read(exchange.getRequestBody());
            byte[] out = "{\"code\":0,\"data\":\"yes\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Points the app at this server; it is cleared in finally so that later tests don't
        // inherit it.
        System.setProperty("vallafen.server.url", "http://localhost:" + server.getAddress().getPort());
        try {
            final String[] body = new String[1];
            final boolean[] onMain = new boolean[1];
            Request<String> request = new Request<>();
            request.setUrl("https://user.lawapp.example/api/user/checkAnswerPraise.do");
            request.put("answerId", "42");
            request.put("accessToken", "token-1");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request r, Response response) {
                    onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    body[0] = s;
                }
            });

            HttpUtils.post(request);
            long deadline = System.currentTimeMillis() + 10_000;
            // Robolectric's main looper runs posted callbacks only when it is idled, so the loop
            // idles it between short sleeps, for at most 10 seconds.
            while (body[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("{\"code\":0,\"data\":\"yes\"}", body[0]);
            assertTrue(onMain[0]);
            // The host of the URL is replaced, but its path is kept.
            assertEquals("POST /api/user/checkAnswerPraise.do", seen[0]);
            Map<String, String> form = parseForm(seen[1]);
            assertEquals("42", form.get("answerId"));
            assertEquals("token-1", form.get("accessToken"));
            // Exactly three fields: the two put above plus sign.
            assertEquals(3, form.size());
            // The sign is the MD5 of the fields sorted by name as key=value pairs joined by &,
            // with a key field appended last.
            assertEquals(md5("accessToken=token-1&answerId=42&key=vallafen-local-sign-key"), form.get("sign"));
        } finally {
            System.clearProperty("vallafen.server.url");
            server.stop(0);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            // The limit of 2 keeps any = inside a value.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x restores the leading zeros that BigInteger
        // drops.
        return String.format("%032x", new BigInteger(1, d));
    }
}
