/*
 * Covers phone consults with a chosen lawyer and the phone-consult order list, against the test
 * server. The first test takes a call from the profile through the call screen's permission and
 * two-minute lockout. It then has the server end the call and checks the minutes left, the balance
 * and the call record. The other tests place orders straight on the server. One pays an unpaid
 * order from the list. The last has the second page refused for want of a session, logs in again
 * and refreshes, expecting a single page with no duplicates.
 */
package com.vallafen.user.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.vallafen.server.MyOrders;
import com.vallafen.server.PhoneConsults;
import com.vallafen.user.R;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PhoneConsultActivity;
import com.vallafen.user.activity.find.PhoneConsultEndActivity;
import com.vallafen.user.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.user.bean.PhoneStoreListDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.settle;
import static com.vallafen.user.jobs.Users.tap;
import static com.vallafen.user.jobs.Users.text;
import static com.vallafen.user.jobs.Users.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Phone a chosen lawyer (the cost taken from the balance); phone-consult orders and call records. */
public class LawyerPhoneJobsTest extends LawyerJobs {

    @Test
    public void callALawyerPaidFromTheBalanceThenSeeTheCallRecord() throws Exception {
        logIn(10);
        // Lawyer id 1 is 陈思远, as the title check confirms.
        FindLawyerDetailActivity profile = open(FindLawyerDetailActivity.class,
                new Intent().putExtra(FindLawyerDetailActivity.PRIVATE_LAWYER_ID_KEY, 1));
        waitFor("the profile", () -> "陈思远".equals(text(profile, R.id.tv_title)));
        profile.findViewById(R.id.phone_fl).performClick();
        // Keeps the controller so the screen's lifecycle can be driven later to make it reload.
        ActivityController<PhoneConsultActivity> screen = Robolectric.buildActivity(PhoneConsultActivity.class,
                started(PhoneConsultActivity.class)).setup();
        PhoneConsultActivity call = screen.get();
        // At 5 yuan a started minute, a balance of 10 covers 2 minutes.
        waitFor("the minutes", () -> "当前余额仅够支持2分钟通话".equals(text(call, R.id.tv_phone_time)));
        assertEquals("10.00 元", text(call, R.id.tv_phone_money));

        call.findViewById(R.id.release_btn).performClick();
        // Confirms the call dialog with its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick(); // 呼叫
        assertEquals("两分钟后可再次拨打号码", ShadowToast.getTextOfLatestToast());
        // After a call is placed the button stays off until two minutes pass.
        assertFalse(call.findViewById(R.id.release_btn).isEnabled());
        // Answers the permission request as denied; the screen only shows a toast.
        call.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许通话权限", ShadowToast.getTextOfLatestToast());

        // Runs the main looper two minutes ahead so the lockout ends and the button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.findViewById(R.id.release_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        // With the permission granted, the app starts the dialer; other started screens are passed
        // over.
        Intent dial = started("the dialer", i -> Intent.ACTION_CALL.equals(i.getAction()));
        int callId;
        synchronized (server) {
            JsonObject record = server.table("CallRecord").first(c -> true);
            // The dialer is given the call record's virtual number, not the lawyer's own.
            assertEquals("tel:" + record.get("virtualNumber").getAsString(), dial.getDataString());
            callId = record.get("id").getAsInt();
        }

        // the network reports the call: 65 seconds, two started minutes at 5 yuan
        PhoneConsults.endCall(server, callId, 65, "http://record.example/calls/" + callId + ".mp3");
        // Pauses and restarts the screen so it asks the server for the balance again.
        screen.pause().stop().restart().start().resume();
        waitFor("the minutes left", () -> "当前余额仅够支持0分钟通话".equals(text(call, R.id.tv_phone_time)));
        // Two started minutes at 5 yuan take the whole 10.
        assertEquals(0, balance(), 0.001);

        StoreOrderPhoneDetailActivity records = open(StoreOrderPhoneDetailActivity.class,
                new Intent().putExtra("order_type", "2"));
        tapRow(records.findViewById(R.id.recycler), R.id.name, "陈思远");
        PhoneConsultEndActivity ended = next(PhoneConsultEndActivity.class);
        // The 65 seconds show as 1 minute 5 seconds; the fee is the 10 taken.
        waitFor("the call", () -> "1分5秒".equals(text(ended, R.id.tv_phone_time)));
        assertEquals("10.00元", text(ended, R.id.tv_fee));
        assertEquals("已完成", text(ended, R.id.order_status));
    }

    @Test
    public void payAnUnpaidPhoneConsultFromTheOrderList() throws Exception {
        JsonObject user = logIn(30);
        JsonObject order = MyOrders.place(server, user, 15, 1, 19.9, 0); // left unpaid by WeChat
        StoreOrderPhoneDetailActivity orders = open(StoreOrderPhoneDetailActivity.class,
                new Intent().putExtra("order_type", "1"));
        RecyclerView list = orders.findViewById(R.id.recycler);
        // Tapping the row of an unpaid order opens nothing, as the null check below shows.
        tapRow(list, R.id.order_status, "待支付");
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The first row's button pays the unpaid order through the pay sheet.
        tap(list.getChildAt(0).findViewById(R.id.btn_one));
        paySheet(R.id.balance_pay_rl);
        // Waits until the row's status turns to 服务中.
        row(list, R.id.order_status, "服务中");
        synchronized (server) {
            assertEquals(2, order.get("status").getAsInt());
        }
        // 30 less the 19.9 order leaves 10.1.
        assertEquals(10.1, balance(), 0.001);
    }

    @Test
    public void aRefusedNextPageOfPhoneOrdersThenARefreshListsEachOnce() {
        JsonObject user = logIn(0);
        // Twelve orders: ten on the first page, two left for the next.
        for (int i = 0; i < 12; i++) MyOrders.place(server, user, 15, 1, 19.9, 0);
        StoreOrderPhoneDetailActivity orders = open(StoreOrderPhoneDetailActivity.class,
                new Intent().putExtra("order_type", "1"));
        RecyclerView list = orders.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A page holds 10 rows.
        waitFor("the first page", () -> rows.getData().size() == 10);
        synchronized (server) { // logged out elsewhere: the next page is refused
            server.table("Session").deleteWhere(s -> true);
        }
        // Scrolling to the last row asks for the next page, which the server now refuses.
        list.scrollToPosition(rows.getItemCount() - 1);
        settle();
        toast("请先登录");
        // A fresh login gives a new session, so the refresh below is accepted.
        logIn(0);
        String newest = MyOrders.place(server, user, 15, 1, 29.9, 0).get("id").getAsString();
        list.scrollToPosition(0); // pulled down at the top
        // Calls the refresh handler directly, as a pull at the top of the list does.
        orders.onRefresh();
        waitFor("the new order", () -> rows.getData().stream()
                .anyMatch(o -> newest.equals(((PhoneStoreListDetail.DataBean) o).getId())));
        // Still 10 after the refresh: the first page replaces the old rows instead of adding to
        // them.
        assertEquals(10, rows.getData().size());
        settle();
    }
}
