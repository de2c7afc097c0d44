/*
 * Checks that a lawsuit entrust submitted from EngageLawsuitActivity's form is listed for the
 * logged-in user and stored on the server. Each test gets its own StandInServer, started before it
 * and stopped after it. The test logs in by SMS, fills the form's five fields and submits. It
 * waits for the form to finish, then checks which screen the form started. Next it opens the list
 * screen and polls its view tree until the typed description shows. Last, it reads the stored
 * Entrust row under the server's lock.
 */
package com.vallafen.user.activity.engage;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.vallafen.user.TestServer.shownTexts;
import static com.vallafen.user.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The entrust: the form of EngageLawsuitActivity, then the entrust in the user's list (EngageLawsuitListActivity). */
@RunWith(RobolectricTestRunner.class)
public class EntrustLawsuitTest {
    /**
     * Set in startServer before each test and stopped in stopServer after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void entrustedLawsuitIsListed() {
        // The entrust is sent under this mobile's session, and the stored row is checked against
        // the same mobile below.
        SmsLogIn.as(server, "13800003333");
        EngageLawsuitActivity form = Robolectric.buildActivity(EngageLawsuitActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.engage_name_et)).setText("王先生");
        ((EditText) form.findViewById(R.id.engage_province_et)).setText("广东省");
        ((EditText) form.findViewById(R.id.engage_city_et)).setText("深圳市");
        ((EditText) form.findViewById(R.id.engage_amount_et)).setText("80000");
        ((EditText) form.findViewById(R.id.engage_intro_et)).setText("装修款被拖欠一年，想起诉追回。");
        // The submit goes out to the server, so the form only finishes once the answer has come
        // back.
        form.findViewById(R.id.engage_submit_btn).performClick();
        // waitFor keeps polling until the form calls finish, which the shadow then reports as
        // isFinishing.
        waitFor("the entrust", form::isFinishing);

        // getNextStartedActivity consumes the intent the form started on success. If the form
        // started nothing it returns null, and the next line fails.
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(LetterPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The entrust reuses the letter-payment success screen, told apart by its TYPE extra of
        // "1".
        assertEquals("1", success.getStringExtra(LetterPaySuccessActivity.TYPE));

        // The list is built only after the entrust is stored, so its first load from the server
        // already contains the new entry.
        EngageLawsuitListActivity list = Robolectric.buildActivity(EngageLawsuitListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // The list shows the description with a label prefix, so the expected text is that prefix
        // followed by the exact intro typed into the form.
        waitFor("the entrust in the list", () -> shownTexts(root).contains("事件描述:装修款被拖欠一年，想起诉追回。"));
        // The table is read under the server's monitor, the same lock the other table reads in
        // these tests take.
        synchronized (server) {
            // The fresh server holds no other entrust, so get(0) is the one just submitted.
            JsonObject entrust = server.table("Entrust").all().get(0);
            assertEquals("13800003333", entrust.get("mobile").getAsString());
            // The amount comes back as the text "80000" that was typed, read with getAsString.
            assertEquals("80000", entrust.get("amount").getAsString());
            assertEquals("1", entrust.get("status").getAsString());
        }
    }
}
