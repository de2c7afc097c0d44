/*
 * These tests cover two money journeys on Robolectric screens backed by the test server:
 * commission earned from invited friends' orders being moved into the inviter's balance, and an
 * invoice made for paid orders and then read back from the invoice history. The server starts
 * fresh before each test and stops after it. Users are logged in with SmsLogIn.as, and the screens
 * act for the last user logged in. Each next screen is built from the intent its predecessor
 * started, read with getNextStartedActivity, so every screen in a chain gets the extras the app
 * really passes.
 */
package com.vallafen.user.jobs;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallafen.server.Money;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.bill.BillingDetailsActivity;
import com.vallafen.user.activity.bill.BillingDetailsOrdersActivity;
import com.vallafen.user.activity.bill.CommitBillingDetailsActivity;
import com.vallafen.user.activity.bill.DrawingActivity;
import com.vallafen.user.activity.bill.InvoiceHistoryActivity;
import com.vallafen.user.activity.lachine.CodeSendActivity;
import com.vallafen.user.activity.lachine.LachineRecordActivity;
import com.vallafen.user.activity.lachine.LachineRecordDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.rows;
import static com.vallafen.user.jobs.Users.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends, their orders' commission moved to the balance; invoices for paid orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommissionInvoiceJobsTest {
    /**
     * A new server for each test gives every test empty tables and its own ids.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife take clicks again
        server.stop();
    }

    @Test
    public void inviteFriendsThenMoveTheCommissionToTheBalance() {
        // Two friends are set up: one places a 298 order and one only registers. The inviting user
        // logs in last, so the app acts as the inviter.
        JsonObject ordered = SmsLogIn.as(server, "13800005506");
        JsonObject registered = SmsLogIn.as(server, "13800005507");
        MyOrders.place(server, ordered, 17, 2, 298, 3);
        JsonObject user = SmsLogIn.as(server, "13800005508");
        // Both friends are recorded as direct invitations of the inviter, which the count "2人"
        // below checks.
        Money.invite(server, user, ordered);
        Money.invite(server, user, registered);

        CodeSendActivity code = Robolectric.buildActivity(CodeSendActivity.class).setup().get();
        ImageView qr = code.findViewById(R.id.iv_qrcode);
        // The QR image is drawn asynchronously, so saving has to wait until the view holds a
        // bitmap.
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        code.findViewById(R.id.save_file_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件保存至"));

        LachineRecordActivity record = Robolectric.buildActivity(LachineRecordActivity.class).setup().get();
        rows(record, 2);
        // The total of 29.8 matches a tenth of the friend's 298 order.
        assertEquals("29.8", text(record, R.id.tv_total_fee));
        assertEquals("直邀粉丝：2人  推荐粉丝：0人", text(record, R.id.tv_share_count));
        record.findViewById(R.id.category_03_tv).performClick();
        // The third category keeps only the friend who placed an order, whose number is shown
        // masked.
        RecyclerView friends = rows(record, 1);
        assertEquals("138****5506", ((TextView) friends.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Users.tap(friends.getChildAt(0).findViewById(R.id.tv_add_lachine));
        assertEquals(LachineRecordDetailActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        idle();
        record.findViewById(R.id.tv_withdrawals_money).performClick();
        // Moving the commission is a network call; its success toast is what the test waits for.
        waitFor("the transfer", () -> "提交成功，请等待到账".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // The full 29.8 has reached the wallet.
            assertEquals(29.8, Wallet.balance(user), 0.001);
        }

        // nothing left to move
        LachineRecordActivity again = Robolectric.buildActivity(LachineRecordActivity.class).setup().get();
        // A freshly built record screen reloads the totals and shows 0.0 now that the commission
        // has been moved.
        waitFor("the totals", () -> "0.0".equals(text(again, R.id.tv_total_fee)));
        idle();
        again.findViewById(R.id.tv_withdrawals_money).performClick();
        // The refusal is asserted straight after the click, with no wait.
        assertEquals("提取金额必须大于0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invoiceForPaidOrdersThenItsDetails() {
        JsonObject user = SmsLogIn.as(server, "13800005509");
        // The user has four orders, but only the first two can be invoiced; the list below must
        // show exactly two rows.
        MyOrders.place(server, user, 17, 8, 298, 3);
        MyOrders.place(server, user, 13, 4, 39, 1);
        MyOrders.place(server, user, 10, 9, 500, 1); // refunded: not invoiced
        MyOrders.place(server, user, 2, 1, 50, 0);   // unpaid

        DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        RecyclerView orders = rows(drawing, 2);
        // Tapping the first row selects only the 39 order.
        Users.tap(orders.getChildAt(0));
        assertEquals("39.00", text(drawing, R.id.price_tv));
        drawing.findViewById(R.id.tv_pay).performClick();
        // An invoice for 39 is refused because the total must reach 100.
        assertEquals("金额小于一百不能开具发票", ShadowToast.getTextOfLatestToast());
        // ButterKnife ignores a further click until its posted re-enable runs, so the looper is
        // idled between taps.
        idle();
        drawing.findViewById(R.id.tv_select_all).performClick();
        // Selecting everything adds both listed orders: 298 + 39 = 337.00.
        assertEquals("337.00", text(drawing, R.id.price_tv));
        idle();
        drawing.findViewById(R.id.tv_pay).performClick();

        Intent next = shadowOf(drawing).getNextStartedActivity();
        // The submit screen receives the total as a double extra.
        assertEquals(337.0, next.getDoubleExtra("invoiceAmount", 0), 0.001);
        CommitBillingDetailsActivity commit = Robolectric.buildActivity(CommitBillingDetailsActivity.class, next).setup().get();
        ((EditText) commit.findViewById(R.id.bill_head_et)).setText("王小明");
        ((EditText) commit.findViewById(R.id.bill_tax_et)).setText("440301199001011234");
        ((EditText) commit.findViewById(R.id.bill_receiver_et)).setText("王小明");
        ((EditText) commit.findViewById(R.id.bill_mobile_et)).setText("13800005509");
        ((EditText) commit.findViewById(R.id.bill_province_et)).setText("广东省深圳市");
        ((EditText) commit.findViewById(R.id.bill_address_et)).setText("南山区科技园 1 号");
        commit.findViewById(R.id.bill_submit_btn).performClick();
        // Submitting removes the invoiced orders from the drawing list and closes the form; both
        // must happen before the test goes on.
        waitFor("the invoiced orders to leave the list", () -> orders.getChildCount() == 0 && commit.isFinishing());

        drawing.findViewById(R.id.tv_right).performClick();
        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class,
                shadowOf(drawing).getNextStartedActivity()).setup().get();
        // One submission leaves one invoice in the history.
        RecyclerView invoices = rows(history, 1);
        Users.tap(invoices.getChildAt(0));
        BillingDetailsActivity details = Robolectric.buildActivity(BillingDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        waitFor("the invoice", () -> "337.00".equals(text(details, R.id.tv_money)));
        assertEquals("个人/非企业单位", text(details, R.id.tv_type));
        // The invoice covers the two orders selected earlier.
        assertEquals("包含2个订单", text(details, R.id.tv_order_number));
        details.findViewById(R.id.see_order_ll).performClick();
        BillingDetailsOrdersActivity covered = Robolectric.buildActivity(BillingDetailsOrdersActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        rows(covered, 2);
        // The covered-orders screen lists both orders and does not show its error layout.
        assertEquals(View.GONE, covered.findViewById(R.id.error_layout).getVisibility());
    }
}
