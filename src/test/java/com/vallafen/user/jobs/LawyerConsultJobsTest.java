/*
 * Drives the paid consult screens end to end against the test server. Each test logs in with a
 * credited balance, opens a screen and taps through to the pay sheet. It then checks the screen
 * started next, the Release row the server stored and the balance left. The graphic consult test
 * also deletes every session and pays again, expecting the login screen. The phone consult test is
 * refused first with no SMS code and then with a wrong one before the real code goes through. The
 * base class's helpers wait for each started screen or row, so each step relies on the one before
 * it.
 */
package com.vallafen.user.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallafen.server.Accounts;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.consult.graphicconsult.GraphicConsultActivity;
import com.vallafen.user.activity.consult.graphicconsult.GraphicConsultReleaseActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.activity.phone.FastConsultActivity;
import com.vallafen.user.activity.phone.PhoneConsultActivity;
import com.vallafen.user.easechat.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.popup;
import static com.vallafen.user.jobs.Users.text;
import static org.junit.Assert.assertEquals;

/** Graphic consult with a chosen lawyer or the platform's, paid; the platform's quick phone consult from Home. */
public class LawyerConsultJobsTest extends LawyerJobs {

    @Test
    public void graphicConsultWithAChosenLawyerPaidFromTheBalance() throws Exception {
        logIn(100);
        GraphicConsultActivity lawyers = open(GraphicConsultActivity.class, new Intent());
        // Waits until the lawyer list shows this name, then taps that row; the app answers by
        // starting the release screen.
        tapRow(lawyers.findViewById(R.id.recycler), R.id.lawyer_name_tv, "林晓晴");
        // Keeps the intent the app built for the chosen lawyer; it is reused to open the release
        // screen a second time.
        Intent chosen = started(GraphicConsultReleaseActivity.class);
        GraphicConsultReleaseActivity release = open(GraphicConsultReleaseActivity.class, chosen);
        assertEquals("29", text(release, R.id.price_tv));
        release.findViewById(R.id.type_2_tv).performClick(); // 婚姻家庭
        idle();
        release.findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.balance_pay_rl);

        LetterPaySuccessActivity success = next(LetterPaySuccessActivity.class);
        assertEquals("请握稳手机，即将进入聊天界面", text(success, R.id.tip_01_tv));
        // Reads the server's tables while holding its lock, as the base class's helpers do.
        synchronized (server) {
            // Picks the order by its tag; the asserts check its status, its type and the price of
            // 29 charged.
            JsonObject order = server.table("Release").first(r -> r.get("tag").getAsInt() == 13);
            assertEquals(2, order.get("status").getAsInt());
            assertEquals(2, order.get("type").getAsInt());
            assertEquals(29.0, order.get("amount").getAsDouble(), 0);
        }
        // The balance of 100 less the 29 paid leaves 71; the small tolerance absorbs
        // floating-point error.
        assertEquals(71.0, balance(), 0.001);
        success.findViewById(R.id.btn_add_info).performClick(); // 进入咨询
        Intent chat = started(ChatActivity.class);
        // The chat opens with the chosen lawyer's mobile and real name as extras.
        assertEquals("13900000002", chat.getStringExtra("userId"));
        assertEquals("林晓晴", chat.getStringExtra("real_name"));

        synchronized (server) { // the session is gone (logged out elsewhere): paying again asks for a login
            server.table("Session").deleteWhere(s -> true);
        }
        // Same intent as the first order, so the same lawyer is ordered again, now with no session
        // on the server.
        GraphicConsultReleaseActivity again = open(GraphicConsultReleaseActivity.class, chosen);
        again.findViewById(R.id.tv_pay).performClick();
        popup().findViewById(R.id.tv_pay).performClick(); // WeChat, the sheet's first choice
        // The test passes only once the login screen is started.
        started(NewLoginActivity.class);
    }

    @Test
    public void platformGraphicConsultGoesToTheSeatLawyer() throws Exception {
        logIn(10);
        FastConsultActivity consult = open(FastConsultActivity.class, new Intent()); // 9.9 for 12 hours
        consult.findViewById(R.id.release_btn).performClick();
        paySheet(R.id.balance_pay_rl);
        // The success page's button leads straight into the chat with the lawyer who takes the
        // order.
        next(LetterPaySuccessActivity.class).findViewById(R.id.btn_add_info).performClick();
        assertEquals("13900000003", started(ChatActivity.class).getStringExtra("userId")); // 赵明, the lawyer on duty
        // The 9.9 price taken from a balance of 10 leaves 0.1.
        assertEquals(0.1, balance(), 0.001);
    }

    @Test
    public void platformPhoneConsultPaidFromTheBalance() throws Exception {
        logIn(50);
        PhoneConsultActivity phone = open(PhoneConsultActivity.class, new Intent());
        // The phone field starts filled with the logged-in mobile.
        assertEquals(MOBILE, text(phone, R.id.username_et));
        phone.findViewById(R.id.release_btn).performClick();
        // Releasing before any code is typed only shows a toast.
        assertEquals(phone.getString(R.string.tip_please_input_code), ShadowToast.getTextOfLatestToast());
        idle();

        phone.findViewById(R.id.tv_get_code).performClick();
        // The code request goes to the server, so the test waits for the success toast rather than
        // asserting at once.
        waitFor("the code", () -> phone.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.code_et)).setText("0"); // a wrong code: the order is refused
        phone.findViewById(R.id.release_btn).performClick();
        paySheet(R.id.balance_pay_rl);
        // The server refuses the wrong code with its own message, and that message shows as the
        // toast.
        waitFor("the refusal", () -> Accounts.MSG_WRONG_CODE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, phone.findViewById(R.id.tv_get_code).getVisibility()); // the countdown still runs
        ((EditText) phone.findViewById(R.id.code_et)).setText(server.lastSmsCode(MOBILE));
        phone.findViewById(R.id.type_3_tv).performClick(); // 劳动人事
        idle();
        phone.findViewById(R.id.release_btn).performClick();
        paySheet(R.id.balance_pay_rl);

        // From here on the order goes through.
        LetterPaySuccessActivity success = next(LetterPaySuccessActivity.class);
        assertEquals("确保电话畅通，律师很快给您回电噢", text(success, R.id.tip_01_tv));
        synchronized (server) {
            // Reads back the order by its tag and checks its status and type, and that it carries
            // the user's mobile.
            JsonObject order = server.table("Release").first(r -> r.get("tag").getAsInt() == 15);
            assertEquals(2, order.get("status").getAsInt());
            assertEquals(1, order.get("type").getAsInt());
            assertEquals(MOBILE, order.get("mobile").getAsString());
        }
        // From 50 down to 30.1: 19.9 was taken in all across both attempts.
        assertEquals(30.1, balance(), 0.001);
    }
}
