/*
 * Exercises both login paths against a fresh server for one fixed phone number.
 * smsCodeThenPassword logs in by SMS code, which creates the account. It then gives that account a
 * password through ResetPasswordActivity, opened from LoginActivity, and logs in again with the
 * password. After each login, sessionMobile checks that the app's saved token maps to that phone
 * on the server. wrongCodeIsRefused sends a code the server did not issue and expects a refusal
 * toast, an open screen and no session row. Every wait goes through TestServer.waitFor, which
 * idles the main looper until the HTTP callbacks have landed.
 */
package com.vallafen.user;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.vallafen.server.Accounts;
import com.vallafen.server.StandInServer;
import com.vallafen.user.activity.LoginActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.ResetPasswordActivity;
import com.vallafen.user.common.baseapp.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.vallafen.user.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job "log in": phone + SMS code on NewLoginActivity, then phone + password on LoginActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static final String MOBILE = "13800001111";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server holding only seed data, so MOBILE has no account when a test
        // begins.
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** NewLoginActivity up to the code-entry view: types the phone and asks for the code. */
    private NewLoginActivity askCode() {
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.number_et)).setText(MOBILE);
        // This first click only asks for the code; the same button later submits it.
        screen.findViewById(R.id.login_btn).performClick();
        TextView button = screen.findViewById(R.id.login_btn);
        // The button's label changing to this text is the sign that the screen has moved from
        // phone entry to code entry.
        waitFor("the code-entry view", () -> "进入".contentEquals(button.getText()));
        return screen;
    }

    @Test
    public void smsCodeThenPassword() {
        NewLoginActivity sms = askCode();
        ((EditText) sms.findViewById(R.id.code_et)).setText(server.lastSmsCode(MOBILE));
        sms.findViewById(R.id.login_btn).performClick();
        // The screen finishing is how a successful SMS login shows itself here.
        waitFor("the SMS login", sms::isFinishing);
        assertEquals(sms.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, sessionMobile());
        // Kept so the password login can be shown to replace the saved token rather than reuse it.
        String smsToken = BaseApplication.getAccessToken();

        // the account made by the SMS login gets a password on the forgot-password screen of LoginActivity ...
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.reset_password_btn).performClick();
        // The reset button must start ResetPasswordActivity; its intent is replayed into a real
        // activity on the next lines.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.phone_et)).setText(MOBILE);
        ((EditText) reset.findViewById(R.id.password_et)).setText("secret66");
        reset.findViewById(R.id.get_code_ibtn).performClick();
        // The code must be requested, and its success toast seen, before the server's last code
        // for MOBILE is read; otherwise the code read would be stale.
        waitFor("the password code", () -> reset.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reset.findViewById(R.id.code_et)).setText(server.lastSmsCode(MOBILE));
        reset.findViewById(R.id.update_btn).performClick();
        // Finishing means the server accepted the code and stored "secret66" as the password.
        waitFor("the new password", reset::isFinishing);

        // ... and logs in with it
        ((ToggleButton) login.findViewById(R.id.login_mode_tgb)).setChecked(true);
        ((EditText) login.findViewById(R.id.phone_left_et)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password_et)).setText("secret66");
        login.findViewById(R.id.login_btn).performClick();
        // The login activity built before the reset is reused, so it must still accept input after
        // ResetPasswordActivity has finished.
        waitFor("the password login", login::isFinishing);
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // A second login must produce a new token, so an unchanged token would mean the password
        // login never saved a session.
        assertNotEquals(smsToken, BaseApplication.getAccessToken());
        assertEquals(MOBILE, sessionMobile());
    }

    /** The mobile of the user the server knows the app's saved session (accessToken) by. */
    private String sessionMobile() {
        // Checks the app's cached user as well as the server's record, so the two cannot disagree
        // unnoticed.
        assertEquals(MOBILE, BaseApplication.getUserInfo().getUsername());
        synchronized (server) {
            // Looks the saved token up on the server while holding the server's monitor, as every
            // other server read in these tests does.
            return Accounts.user(server, BaseApplication.getAccessToken()).get("username").getAsString();
        }
    }

    @Test
    public void wrongCodeIsRefused() {
        NewLoginActivity sms = askCode();
        // Picks a six-digit code that cannot match the issued one: if the server sent 123456,
        // 654321 is used instead.
        String wrong = server.lastSmsCode(MOBILE).equals("123456") ? "654321" : "123456";
        ((EditText) sms.findViewById(R.id.code_et)).setText(wrong);
        sms.findViewById(R.id.login_btn).performClick();
        waitFor("the refusal", () -> Accounts.MSG_WRONG_CODE.equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the screen open for another try.
        assertFalse(sms.isFinishing());
        synchronized (server) {
            // No Session row means the refused attempt created no session on the server.
            assertEquals(0, server.table("Session").size());
        }
    }
}
