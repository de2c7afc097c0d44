/*
 * Walks the entries of MainActivity's Me tab against a fresh StandInServer, first logged out and
 * then logged in by SMS. openMeTab builds a new MainActivity, switches to the "me" tab, and idles
 * the main looper. It then clears the intents already started, so that opens() sees only the
 * intent its click produces. opens() clicks one entry, takes the next started intent and compares
 * its component class with the expected screen. For the logged-in pass, the test turns off the
 * new-user flag and places one order in service. It then waits for the new-order dot before
 * clicking through the entries.
 */
package com.vallafen.user.fragment.me;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.ChargeDescriptionActivity;
import com.vallafen.user.activity.LegalFeesActivity;
import com.vallafen.user.activity.LoginActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.ScanActivity;
import com.vallafen.user.activity.bill.DrawingActivity;
import com.vallafen.user.activity.lachine.CodeSendActivity;
import com.vallafen.user.activity.lachine.LachineRecordActivity;
import com.vallafen.user.activity.me.AwardProposalActivity;
import com.vallafen.user.activity.me.CallServiceActivity;
import com.vallafen.user.activity.me.MyAttentionActivity;
import com.vallafen.user.activity.me.MyCollectActivity;
import com.vallafen.user.activity.me.MyIntefralActivity;
import com.vallafen.user.activity.me.MyOrderActivity;
import com.vallafen.user.activity.me.MyWalletActivity;
import com.vallafen.user.activity.orderlist.StoreOrderActivity;
import com.vallafen.user.activity.personal.PersonActivity;
import com.vallafen.user.dialog.ShareOptionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.vallafen.user.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of MainActivity: each entry opens its screen; logged out, the ones that need an account open login. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Started before each test and stopped after it.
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
    public void entriesOpenTheirScreens() {
        // Nobody is logged in yet, so the guarded entries should lead to a login screen.
        MainActivity main = openMeTab();
        // Logged out, the header opens LoginActivity, while the order and wallet entries open
        // NewLoginActivity.
        opens(main, R.id.me_header_ll, LoginActivity.class);
        opens(main, R.id.me_order_tv, NewLoginActivity.class);
        opens(main, R.id.me_wallet_tv, NewLoginActivity.class);
        // The fee calculator needs no account, so it opens the same screen logged in or out.
        opens(main, R.id.me_fee_tv, LegalFeesActivity.class);

        // SmsLogIn.as returns the server's user record, which MyOrders.place needs in order to own
        // the new order.
        JsonObject user = SmsLogIn.as(server, "13800005555");
        // The stored user is read, changed and saved back whole, so every other saved field is
        // kept.
        User saved = BaseApplication.getUserInfo();
        saved.setIsNew("0"); // Home's new-user coupon offer belongs to the coupon tests; here it would pop up over the Me tab
        BaseApplication.saveUserInfo(saved);
        MyOrders.place(server, user, 16, 2, 9.9, 0); // a graphic consult in service: the new-order dot
        // A new MainActivity, so the Me tab loads with the session and the order that now exist.
        MainActivity me = openMeTab();
        // The dot depends on the order request, which answers asynchronously, so the test waits
        // for it.
        waitFor("the new-order dot", () -> me.findViewById(R.id.me_store_dot_v).getVisibility() == View.VISIBLE);
        // The mobile is masked to its first three and last four digits: 13800005555 becomes
        // 138****5555.
        assertEquals("138****5555", ((TextView) me.findViewById(R.id.me_name_tv)).getText().toString());
        // Logged in, the same header entry now opens the profile instead of login.
        opens(me, R.id.me_header_ll, PersonActivity.class);
        opens(me, R.id.me_order_tv, MyOrderActivity.class);
        opens(me, R.id.me_store_order_ll, StoreOrderActivity.class);
        opens(me, R.id.me_wallet_tv, MyWalletActivity.class);
        opens(me, R.id.me_integral_tv, MyIntefralActivity.class);
        opens(me, R.id.me_invoice_tv, DrawingActivity.class);
        opens(me, R.id.me_invite_tv, CodeSendActivity.class);
        opens(me, R.id.me_commission_tv, LachineRecordActivity.class);
        opens(me, R.id.me_collect_tv, MyCollectActivity.class);
        opens(me, R.id.me_attention_tv, MyAttentionActivity.class);
        opens(me, R.id.me_fee_tv, LegalFeesActivity.class);
        opens(me, R.id.me_scan_tv, ScanActivity.class);
        opens(me, R.id.me_charge_tv, ChargeDescriptionActivity.class);
        opens(me, R.id.me_feedback_tv, AwardProposalActivity.class);
        opens(me, R.id.me_service_tv, CallServiceActivity.class);
        // Share shows a dialog instead of starting a screen, so no started intent is checked for
        // it.
        me.findViewById(R.id.me_share_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareOptionDialog);
    }

    /**
     * Every call builds a new activity, so state from an earlier MainActivity doesn't carry over.
     */
    private MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        // Runs the work that the tab switch posted to the main looper, before any click.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents already started during setup, so opens() gets the one its click starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * getNextStartedActivity consumes the intent. If the click starts nothing it returns null, and
     * getComponent throws, which fails the test.
     */
    private static void opens(MainActivity main, int entry, Class<?> screen) {
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
