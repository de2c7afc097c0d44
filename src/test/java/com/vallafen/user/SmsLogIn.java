package com.vallafen.user;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallafen.server.Accounts;
import com.vallafen.server.StandInServer;
import com.vallafen.user.activity.NewLoginActivity;

import org.robolectric.Robolectric;

import static com.vallafen.user.TestServer.waitFor;

/** Logs a user in as the app does it (phone and SMS code on NewLoginActivity), for tests of what comes after. */
public final class SmsLogIn {
    private SmsLogIn() {
    }

    /** Logs in (the account is made on the first login) and answers the server's row of the user. */
    public static JsonObject as(StandInServer server, String mobile) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.number_et)).setText(mobile);
        login.findViewById(R.id.login_btn).performClick();
        TextView button = login.findViewById(R.id.login_btn);
        waitFor("the code-entry view", () -> "进入".contentEquals(button.getText()));
        ((EditText) login.findViewById(R.id.code_et)).setText(server.lastSmsCode(mobile));
        login.findViewById(R.id.login_btn).performClick();
        waitFor("the login", login::isFinishing);
        synchronized (server) {
            return Accounts.byMobile(server, mobile);
        }
    }
}
