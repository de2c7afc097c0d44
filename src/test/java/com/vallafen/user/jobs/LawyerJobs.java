package com.vallafen.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallafen.server.Accounts;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.TestServer;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Predicate;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.tap;
import static org.robolectric.Shadows.shadowOf;

/** What the lawyer job tests share: the server stand-in, a logged-in user, and ways to reach the screens' parts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class LawyerJobs {
    static final String MOBILE = "13800002222";
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        idle(); // what the last taps posted (ButterKnife lets taps through again then)
        server.stop();
    }

    /** Logs MOBILE in through the server's SMS login (as NewLoginActivity does), keeps the session as the app does after
     * a login, and gives the account this balance (a recharge made elsewhere); returns the server's user row. */
    protected JsonObject logIn(double balance) {
        User saved = new Gson().fromJson(Users.logIn(server, MOBILE), User.class);
        saved.setIsNew("0"); // the new-user coupon offer of a first Home visit belongs to the coupon tests, not these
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

    /** The app's result of a screen it started for a result, handed back to the screen that started it. */
    static void returnResult(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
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
        tap(row(list, textId, text));
    }
}
