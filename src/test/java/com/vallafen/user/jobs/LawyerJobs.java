package com.vallafen.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallafen.server.Accounts;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.TestServer;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.vallafen.user.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What the lawyer job tests share: the server stand-in, a logged-in user, and ways to reach the screens' parts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class LawyerJobs {
    static final String MOBILE = "13800002222";
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores taps until a runnable it posted on the last tap has run; a test before this one that ended
        // before the main looper ran it (Robolectric drops it between tests) would leave every tap here ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // what the last taps posted (ButterKnife lets taps through again then)
        server.stop();
    }

    /** Logs MOBILE in through the server's SMS login (as NewLoginActivity does), keeps the session as the app does after
     * a login, and gives the account this balance (a recharge made elsewhere); returns the server's user row. */
    protected JsonObject logIn(double balance) throws IOException {
        call("/api/sms/user/login/code.do", Map.of("mobile", MOBILE));
        JsonObject login = call("/api/user/sms/login.do", Map.of("username", MOBILE, "code", server.lastSmsCode(MOBILE)));
        User saved = new Gson().fromJson(login.get("data"), User.class);
        saved.setIsNew("0"); // the new-user coupon offer of a first Home visit is job 43's, not these jobs'
        BaseApplication.saveUserInfo(saved);
        synchronized (server) {
            JsonObject user = Accounts.byMobile(server, MOBILE);
            if (balance > 0) Wallet.credit(server, user, balance, "充值", null);
            return user;
        }
    }

    protected double balance() {
        synchronized (server) {
            return Wallet.balance(Accounts.byMobile(server, MOBILE));
        }
    }

    private JsonObject call(String path, Map<String, String> params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        params.forEach(body::add);
        body.add("sign", StandInServer.sign(new TreeMap<>(params)));
        Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the app starts this screen (other screens started meanwhile are passed over) and returns the intent. */
    static Intent started(Class<? extends Activity> screen) {
        return started(screen.getSimpleName(), i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** Waits until the app starts an activity with an intent like this (others started meanwhile are passed over). */
    static Intent started(String what, Predicate<Intent> like) {
        Intent[] found = new Intent[1];
        waitFor(what + " to start", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (like.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app starts this screen, and opens it with the intent it was started with. */
    static <T extends Activity> T next(Class<T> screen) {
        return open(screen, started(screen));
    }

    /** The popup the screen showed last (the pay sheets). */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** On the pay sheet the screen showed last: waits for the balance, picks it and confirms. */
    static void payFromBalance() {
        View sheet = popup().getContentView();
        waitForBalance(sheet);
        sheet.findViewById(R.id.balance_pay_rl).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
    }

    /** Waits until the pay sheet shows the balance the server answered. */
    static void waitForBalance(View sheet) {
        waitFor("the balance on the pay sheet", () -> text(sheet, R.id.tv_banacle_remain).endsWith("元）"));
    }

    /** Waits until the list shows a row with this text in the text view of this id, and returns that text view. */
    static View row(RecyclerView list, int textId, String text) {
        View[] row = new View[1];
        waitFor("a row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(textId);
                if (label != null && text.contentEquals(label.getText())) row[0] = label;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Waits until the list shows a row with this text in the text view of this id, and taps the row there. */
    static void tapRow(RecyclerView list, int textId, String text) {
        tap(list, row(list, textId, text));
    }

    /** A finger tap on this view of the list (how the list's item listeners hear of taps). */
    static void tap(RecyclerView list, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
