/*
 * Logs a user in through the app, places two orders on the server and opens
 * CommitBillingDetailsActivity with the extras DrawingActivity would send. It then fills in a
 * company invoice and submits it. The Drawing subscriber counts the BillingEvent posts that the
 * screen makes on success. Finally, the server's Invoice and Release tables are read under the
 * server's monitor to check what was stored.
 */
package com.vallafen.user.activity.bill;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.bean.BillingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.vallafen.user.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The application: CommitBillingDetailsActivity for the orders DrawingActivity chose. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceApplicationTest {
    private StandInServer server;

    /** Stands for DrawingActivity, which reloads on BillingEvent. */
    public static class Drawing {
        /**
         * Counts BillingEvent deliveries; the test expects exactly one.
         */
        int reloads;

        @Subscribe
        public void onEvent(BillingEvent event) {
            reloads++;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void applicationCoversTheChosenOrders() {
        // A real SMS login, so the application is sent with this user's saved token and the orders
        // belong to that user.
        JsonObject user = SmsLogIn.as(server, "13800004444");
        int first = MyOrders.place(server, user, 13, 4, 60, 1).get("id").getAsInt();
        int second = MyOrders.place(server, user, 11, 8, 80, 1).get("id").getAsInt();
        Drawing drawing = new Drawing();
        // Registered before the submit, so an event posted while the screen finishes is not
        // missed.
        EventBus.getDefault().register(drawing);

        // the bundle DrawingActivity builds (its list of ids ends in a comma)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitBillingDetailsActivity.class)
                .putExtra("releaseIds", first + "," + second + ",").putExtra("invoiceAmount", 140.0);
        CommitBillingDetailsActivity screen = Robolectric.buildActivity(CommitBillingDetailsActivity.class, intent).setup().get();
        // Choosing company is what makes the stored invoiceType "1", as checked below.
        screen.findViewById(R.id.bill_company_rb).performClick();
        ((EditText) screen.findViewById(R.id.bill_head_et)).setText("深圳示例科技有限公司");
        ((EditText) screen.findViewById(R.id.bill_tax_et)).setText("91440300MA5EXAMPLE");
        ((EditText) screen.findViewById(R.id.bill_receiver_et)).setText("李小姐");
        ((EditText) screen.findViewById(R.id.bill_mobile_et)).setText("13800004444");
        ((EditText) screen.findViewById(R.id.bill_province_et)).setText("广东省深圳市");
        ((EditText) screen.findViewById(R.id.bill_address_et)).setText("福田区福华路 88 号");
        screen.findViewById(R.id.bill_submit_btn).performClick();
        // The screen finishing is taken as the server having accepted the application.
        waitFor("the application", screen::isFinishing);
        // Unregistered so this subscriber does not keep receiving events on the default bus after
        // the test.
        EventBus.getDefault().unregister(drawing);

        // Exactly one reload: a second post, or none, fails here.
        assertEquals(1, drawing.reloads);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            JsonObject invoice = server.table("Invoice").all().get(0);
            assertEquals("1", invoice.get("invoiceType").getAsString());
            // The amount extra of 140.0 is stored with two decimals, as "140.00".
            assertEquals("140.00", invoice.get("invoiceAmount").getAsString());
            // Two orders from "first,second,": the trailing comma must not count as a third id.
            assertEquals(2, invoice.get("orderCount").getAsInt());
            // The order is linked back to the new invoice; checking the second id shows that the
            // list was read past its first entry.
            assertEquals(invoice.get("id"), server.table("Release").get(second).get("invoiceId"));
        }
    }
}
