package com.vallafen.user.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.vallafen.user.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Users of the app for the job tests: the one on this device, and others whose apps talk to the server directly; and
 * how the user's finger reaches the screens' parts. */
final class Users {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Users() {
    }

    /** Logs this mobile in on the server (SMS code) and returns the login's data (userId, accessToken ...). */
    static JsonObject logIn(StandInServer server, String mobile) {
        call(server, "/api/sms/user/login/code.do", null, Map.of("mobile", mobile));
        return call(server, "/api/user/sms/login.do", null, Map.of("username", mobile,
                "code", server.lastSmsCode(mobile))).getAsJsonObject("data");
    }

    /** Logs this mobile in and keeps the session in the app, as the login screen does. */
    static User logInHere(StandInServer server, String mobile) {
        User user = new Gson().fromJson(logIn(server, mobile), User.class);
        BaseApplication.saveUserInfo(user);
        return user;
    }

    /** What another user's app asks the server (signed as the app signs); the whole answer (code, message, data). */
    static JsonObject call(StandInServer server, String path, String accessToken, Map<String, ?> params) {
        Map<String, String> form = new TreeMap<>();
        params.forEach((k, v) -> form.put(k, String.valueOf(v)));
        if (accessToken != null) form.put("accessToken", accessToken);
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        body.add("sign", StandInServer.sign(form));
        try (Response response = HTTP.newCall(new Request.Builder().url(server.url() + path).post(body.build()).build())
                .execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) throw new AssertionError(path + ": " + answer);
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view inside a row of a RecyclerView (rows take taps through the adapter's touch listeners). */
    static void tap(View view) {
        ViewParent parent = view.getParent();
        while (!(parent instanceof RecyclerView)) parent = parent.getParent();
        RecyclerView list = (RecyclerView) parent;
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        idle();
    }

    /** Lets the main looper run what is due now (ButterKnife takes one click per idle). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run what falls due in the next 100 ms. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks row index of the list dialog shown last (category, days ...). */
    static void pick(int index) {
        ListView items = dialog().findViewById(R.id.common_dialog_list);
        shadowOf(items).performItemClick(index);
        settle();
    }

    /** In the pay sheet shown last: waits for the wallet balance, picks the row, confirms. */
    static void paySheet(int row) {
        View sheet = popup();
        waitFor("the wallet balance", () -> text(sheet, R.id.tv_banacle_remain).endsWith("元）"));
        sheet.findViewById(row).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
    }

    /** Waits until the screen's list (R.id.recycler) shows this many rows, and returns it. */
    static RecyclerView rows(Activity screen, int count) {
        RecyclerView rows = screen.findViewById(R.id.recycler);
        waitFor(count + " rows", () -> rows.getChildCount() == count);
        return rows;
    }

    /** The view with this text inside this one, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
