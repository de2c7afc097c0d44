package com.vallafen.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.GetIntefralActivity;
import com.vallafen.user.activity.ListActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.activity.me.MyIntefralActivity;
import com.vallafen.user.activity.me.MyWalletActivity;
import com.vallafen.user.activity.phone.FastConsultActivity;
import com.vallafen.user.activity.phone.PhoneConsultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Coupons (the new-user coupon, the list, one used on an order); points and the ways to earn them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponPointsJobsTest {
    /**
     * Replaced in each setup, so no test sees another test's accounts, orders or coupons.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        // Runs before the server stops, so work still queued on the main looper runs while the
        // server can still answer it.
        idle(); // lets ButterKnife take clicks again
        server.stop();
    }

    /**
     * Pops the next intent the application recorded as started, or null once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newUserCouponUsedOnAGraphicConsult() {
        JsonObject user = SmsLogIn.as(server, "13800005503");
        // The credit writes into the server's tables directly, so it is made while holding the
        // server's monitor.
        synchronized (server) {
            Wallet.credit(server, user, 20, "充值", null);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // The popup window is the coupon sheet MainActivity shows on its own after it loads the
        // user's coupons.
        waitFor("the new-user coupon", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("5", Users.text(Users.popup(), R.id.tv_coupon_money));
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            // what MainActivity started by itself
        }
        Users.popup().findViewById(R.id.view_select).performClick();
        // The coupon list opened from the popup shows the one coupon, worth 5.
        ListActivity mine = Robolectric.buildActivity(ListActivity.class, nextStarted()).setup().get();
        RecyclerView coupons = rows(mine, 1);
        assertEquals("5", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_coupon_amount)).getText().toString());

        FastConsultActivity consult = Robolectric.buildActivity(FastConsultActivity.class).setup().get();
        consult.findViewById(R.id.release_btn).performClick();
        // The pay sheet fills in asynchronously, so the test waits for the coupon count and then
        // the balance rather than reading them at once.
        waitFor("the coupon count", () -> "1个可用".equals(Users.text(Users.popup(), R.id.tv_see_coupon)));
        waitFor("the balance", () -> "(20.00元）".equals(Users.text(Users.popup(), R.id.tv_banacle_remain)));
        Users.popup().findViewById(R.id.ll_coupon).performClick();
        // The coupon row starts the picker for a result, so the intent comes from the activity's
        // for-result queue and not from the application's queue.
        Intent pick = shadowOf(consult).getNextStartedActivityForResult().intent;
        ListActivity picker = Robolectric.buildActivity(ListActivity.class, pick).setup().get();
        RecyclerView usable = rows(picker, 1);
        Users.tap(usable.getChildAt(0));
        // Tapping a usable coupon both sets the picker's result and finishes it.
        assertEquals(true, picker.isFinishing());
        // Robolectric does not route results between activities built separately, so the picker's
        // result intent is handed back to the consult by hand.
        shadowOf(consult).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // With the 5 coupon applied, the sheet asks for 4.9.
        assertEquals("4.9元", Users.text(Users.popup(), R.id.tv_pay_money));

        Users.popup().findViewById(R.id.balance_pay_rl).performClick();
        // The balance row is chosen first, so this pay button takes the money from the wallet.
        Users.popup().findViewById(R.id.tv_pay).performClick();
        waitFor("the paid consult", consult::isFinishing);
        assertEquals(LetterPaySuccessActivity.class.getName(), shadowOf(consult).getNextStartedActivity().getComponent().getClassName());
        synchronized (server) {
            // After payment the coupon's stored status reads 2, and the wallet holds 15.1, which
            // is the 20 credited minus the 4.9 paid.
            assertEquals("2", server.table("Coupon").all().get(0).get("couponStatus").getAsString());
            assertEquals(15.1, Wallet.balance(user), 0.001);
        }
    }

    /** A phone consult ordered while logged out has no coupon row on its pay sheet. */
    @Test
    public void loggedOutPhoneConsultOffersNoCoupon() {
        // Nobody is logged in, so the mobile number and code are typed into the form itself before
        // release.
        PhoneConsultActivity consult = Robolectric.buildActivity(PhoneConsultActivity.class).setup().get();
        ((EditText) consult.findViewById(R.id.username_et)).setText("13800005504");
        ((EditText) consult.findViewById(R.id.code_et)).setText("123456");
        consult.findViewById(R.id.release_btn).performClick();
        assertEquals(View.GONE, Users.popup().findViewById(R.id.ll_coupon).getVisibility());
        assertEquals(View.GONE, Users.popup().findViewById(R.id.balance_pay_rl).getVisibility());
    }

    /** The points of the paid orders, and the ways to earn more (one of them the wallet). */
    @Test
    public void pointsOfThePaidOrders() {
        // Each order's fourth argument matches the points it later shows; for example, the 298
        // order appears as +298.
        JsonObject user = SmsLogIn.as(server, "13800005505");
        MyOrders.place(server, user, 2, 2, 50, 0);
        MyOrders.place(server, user, 17, 2, 298, 3);
        MyOrders.place(server, user, 13, 1, 39, 1); // unpaid: no points

        MyIntefralActivity points = Robolectric.buildActivity(MyIntefralActivity.class).setup().get();
        TextView total = points.findViewById(R.id.tv_integral);
        // The expected 348 is 50 + 298 from the first two orders. The 39 order is left out, and
        // contentEquals is used because getText returns a CharSequence.
        waitFor("the total", () -> "348 元".contentEquals(total.getText()));
        // The first row is the 298 order, labelled 律师函.
        RecyclerView lines = rows(points, 2);
        assertEquals("律师函", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_ok)).getText().toString());
        assertEquals("+298", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_add_integral)).getText().toString());

        points.findViewById(R.id.get_integral_btn).performClick();
        // GetIntefralActivity is built from the intent that the earn-points button started.
        GetIntefralActivity earn = Robolectric.buildActivity(GetIntefralActivity.class, shadowOf(points).getNextStartedActivity())
                .setup().get();
        earn.findViewById(R.id.get_btn_07).performClick();
        assertEquals(MyWalletActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out, the quick-release options of "earn points" open the login. */
    @Test
    public void loggedOutQuickReleaseOpensLogin() {
        // Built with no logged-in user, since this test does not call SmsLogIn.
        GetIntefralActivity earn = Robolectric.buildActivity(GetIntefralActivity.class).setup().get();
        earn.findViewById(R.id.get_btn_05).performClick();
        // get_btn_05 opens a dialog of quick-release options instead of starting an activity. Its
        // letter option is what leads to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_quick_option_letter).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
