package com.vallafen.user;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.server.StandInServer;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the server stand-in in the tests' JVM and points the app (okhttp-utils) at it. */
public final class TestServer {
    private TestServer() {
    }

    /** A fresh server (seed data only) on a free port; vallafen.server.url now names it, and the JVM's proxy and trust
     *  store settings send the Qiniu SDK to the server's Qiniu stand-in. Stop it after the test. */
    public static StandInServer start() throws IOException {
        // What earlier tests of this JVM leave behind in static state: ButterKnife's click debouncing is one flag,
        // re-enabled by a Runnable posted to the main looper (a test that ended with it pending would leave every later
        // click swallowed); EventBus's default bus still holds their never-destroyed screens, which would answer this
        // test's events with requests of their own; and their requests still in flight.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        OkHttpUtils.getOkHttpClient().dispatcher().cancelAll();
        StandInServer server = new StandInServer();
        server.start(0);
        System.setProperty("vallafen.server.url", server.url());
        System.getProperties().putAll(server.qiniu.settings());
        return server;
    }

    /** Idles the main looper (where the app's HTTP callbacks land) until the condition holds; fails after 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the visible text views in this view and its visible descendants. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
