/*
 * Drives three private-lawyer journeys through the real screens against the local test server:
 * buying a month of a private lawyer from the wallet; following, calling and reviewing calls with
 * a subscribed lawyer; and paying a lawyer's fee. Each test logs in through the inherited helpers,
 * moves between screens by clicking and taking the next started activity, and waits for
 * network-driven text before acting on it. The two private helpers open a lawyer's profile and
 * turn its service pager to a card. Server tables and wallet changes are touched only inside
 * synchronized (server) blocks.
 */
package com.vallafen.user.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.server.MyOrders;
import com.vallafen.server.PhoneConsults;
import com.vallafen.server.PrivateLawyers;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.find.BuyPrivateLawyerServiceActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PrivateLawyerPhoneActivity;
import com.vallafen.user.activity.find.PrivatePhoneConsultActivity;
import com.vallafen.user.activity.me.PrivateLawyerActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.util.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.popup;
import static com.vallafen.user.jobs.Users.settle;
import static com.vallafen.user.jobs.Users.text;
import static com.vallafen.user.jobs.Users.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy a private-lawyer service, use my private lawyer, pay a lawyer's fee. */
public class PrivateLawyerJobsTest extends LawyerJobs {
    /**
     * One day in milliseconds. The L makes the product a long, so 30 * DAY (2,592,000,000) doesn't
     * overflow int, whose maximum is about 2,147,000,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void buyAMonthOfAPrivateLawyerFromTheBalance() throws Exception {
        // The 401 asserted after paying 599 shows that the wallet starts at 1000 here.
        logIn(1000);
        // Lawyer 2 is opened first to check that a service she lacks can't be bought: the tap only
        // shows a toast.
        FindLawyerDetailActivity closed = profile(2, "林晓晴");
        service(closed, 3); // 私人律师, which she hasn't opened (open services come first)
        closed.findViewById(R.id.tv_buy_service).performClick();
        assertEquals("尚未开通该服务", ShadowToast.getTextOfLatestToast());

        FindLawyerDetailActivity profile = profile(1, "陈思远");
        service(profile, 2); // 私人律师
        profile.findViewById(R.id.tv_buy_service).performClick();
        BuyPrivateLawyerServiceActivity buy = next(BuyPrivateLawyerServiceActivity.class);
        // The monthly price arrives over the network, so the type can be chosen only after it
        // shows.
        waitFor("the prices", () -> "599".equals(text(buy, R.id.month_price_tv)));
        buy.findViewById(R.id.type_2_ll).performClick(); // 按月
        idle();
        assertEquals("599", text(buy, R.id.price_tv));
        buy.findViewById(R.id.tv_pay).performClick();
        // Pays from the balance: 1000 - 599 leaves the 401 asserted below.
        paySheet(R.id.balance_pay_rl);

        // A successful purchase goes straight to the phone-consult page of the bought lawyer, id
        // 1.
        assertEquals(1, started(PrivatePhoneConsultActivity.class).getIntExtra(PrivatePhoneConsultActivity.PRIVATE_LAWYER_ID_KEY, 0));
        assertTrue(SharePrefUtil.getBoolean("buy_lawyer_service", false));
        assertEquals(401, balance(), 0.001);
        synchronized (server) {
            JsonObject period = server.table("PrivateLawyerService").first(p -> true);
            assertEquals(1, period.get("lawyerId").getAsInt());
            // The period must span exactly 30 days, taken as endDate minus startDate in
            // milliseconds.
            assertEquals(30 * DAY, period.get("endDate").getAsLong() - period.get("startDate").getAsLong());
        }
    }

    @Test
    public void callMyPrivateLawyerThenSeeTheCallRecords() throws Exception {
        // While logged out, tapping follow sends the user to the login screen instead.
        PrivatePhoneConsultActivity loggedOut = open(PrivatePhoneConsultActivity.class,
                new Intent().putExtra(PrivatePhoneConsultActivity.PRIVATE_LAWYER_ID_KEY, 1));
        loggedOut.findViewById(R.id.right_iv).performClick(); // follow
        started(NewLoginActivity.class);

        JsonObject user = logIn(0);
        JsonObject order = MyOrders.place(server, user, 12, 2, 99, 3); // a week of 赵明, paid
        // Subscribing the paid order lists the lawyer among the user's private lawyers on the next
        // screen.
        PrivateLawyers.subscribe(server, order);
        // Granted so that confirming a call can start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PrivateLawyerActivity mine = open(PrivateLawyerActivity.class, new Intent()); // Home: my orders, tag 12
        tapRow(mine.findViewById(R.id.recycler), R.id.lawyer_name_tv, "赵明");
        // The follow is made directly on the server, so the page loads an already-followed state
        // and the first tap below unfollows.
        Users.call(server, "/api/user/saveOrCancelUserCareLawyer.do", BaseApplication.getAccessToken(), Map.of("lawyerId", 3));
        PrivatePhoneConsultActivity lawyer = next(PrivatePhoneConsultActivity.class);
        waitFor("the lawyer", () -> "赵明".equals(text(lawyer, R.id.tv_title)));
        // Waits until no request is running, so the follow state and follower count have arrived
        // before any tap.
        waitFor("the follow state", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs what the main looper has due within 100 ms, so the answers just received reach the
        // views.
        settle();
        lawyer.findViewById(R.id.right_iv).performClick(); // followed earlier: the tap stops following
        waitFor("the unfollow", () -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // Unfollowing removes the only CareLawyer row.
            assertEquals(0, server.table("CareLawyer").size());
        }
        assertEquals("0", text(lawyer, R.id.lawyer_increate_tv));
        settle();
        lawyer.findViewById(R.id.right_iv).performClick(); // the next tap follows again: back to one follower
        waitFor("the follow", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(lawyer, R.id.lawyer_increate_tv));
        service(lawyer, 3); // 律师函件, which he hasn't opened
        // The card is found by its title text, and its price field, under the same parent, must
        // show "暂未开通".
        assertEquals("暂未开通", text((View) withText(lawyer.findViewById(R.id.viewpager), "律师函件").getParent(), R.id.tubatu_price));
        service(lawyer, 1); // 电话咨询
        lawyer.findViewById(R.id.tv_buy_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick(); // 呼叫
        // Confirming the dialog must start the dialer with ACTION_CALL.
        started("the dialer", i -> Intent.ACTION_CALL.equals(i.getAction()));
        int callId;
        synchronized (server) {
            JsonObject call = server.table("CallRecord").first(c -> true);
            // The call is recorded with type "12", the same 12 the order was placed with.
            assertEquals("12", call.get("telCallType").getAsString());
            callId = call.get("id").getAsInt();
        }
        // Ends that call on the server after 30 seconds with a recording, so the records page has
        // a finished call to list.
        PhoneConsults.endCall(server, callId, 30, "http://record.example/calls/" + callId + ".mp3");

        service(lawyer, 2); // 通话记录
        lawyer.findViewById(R.id.tv_buy_service).performClick();
        PrivateLawyerPhoneActivity records = next(PrivateLawyerPhoneActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler);
        // The record shows the 30 seconds passed to endCall and a charge of "-0.00".
        row(list, R.id.tv_order_number, "通话时长：30秒");
        row(list, R.id.order_status, "-0.00");
    }

    @Test
    public void payALawyersFeeFromTheBalance() throws Exception {
        // The wallet starts at 50, which the sheet's balance line shows.
        JsonObject user = logIn(50);
        FindLawyerDetailActivity profile = profile(1, "陈思远");
        service(profile, 5); // 支付律师费
        profile.findViewById(R.id.tv_buy_service).performClick();
        View sheet = popup();
        waitFor("the wallet balance", () -> text(sheet, R.id.tv_banacle_remain).endsWith("元）"));
        ((EditText) sheet.findViewById(R.id.edt_pay_money)).setText("80");
        sheet.findViewById(R.id.balance_pay_rl).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        // 80 is more than the 50 shown, so the app refuses at once; the assertion doesn't wait for
        // any request.
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.edt_pay_money)).setText("30");
        synchronized (server) { // 30 spent elsewhere since the sheet showed 50: the server refuses, nothing is paid
            Wallet.debit(server, user, 30, "打赏律师", null);
        }
        // Cleared so that the wait below can't match an earlier toast.
        ShadowToast.reset();
        sheet.findViewById(R.id.tv_pay).performClick();
        waitFor("the refusal", () -> Wallet.MSG_SHORT.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the profile stays open and the balance is 50 - 30 = 20.
        assertFalse(profile.isFinishing());
        assertEquals(20, balance(), 0.001);
        synchronized (server) {
            // Putting the 30 back lets the same payment of 30 go through: 50 - 30 = 20 again.
            Wallet.credit(server, user, 30, "充值", null);
        }
        sheet.findViewById(R.id.tv_pay).performClick();
        // The profile finishes only once the server accepts the payment.
        waitFor("the payment", profile::isFinishing);
        assertEquals(20, balance(), 0.001);
        synchronized (server) {
            // Exactly one fee record is written; the refused attempt left none.
            assertEquals(1, server.table("WalletRecord").where(r -> "支付律师费".equals(r.get("walletIntro").getAsString())).size());
        }
    }

    /**
     * Opens the profile of lawyerId and returns only once its title shows name, which marks the
     * profile data as loaded.
     */
    private FindLawyerDetailActivity profile(int lawyerId, String name) {
        FindLawyerDetailActivity profile = open(FindLawyerDetailActivity.class,
                new Intent().putExtra(FindLawyerDetailActivity.PRIVATE_LAWYER_ID_KEY, lawyerId));
        waitFor("the profile", () -> name.equals(text(profile, R.id.tv_title)));
        return profile;
    }

    /** Turns the lawyer page's service pager to this card. */
    private static void service(Activity page, int index) {
        ViewPager pager = page.findViewById(R.id.viewpager);
        // The pager has no cards to turn to until its adapter is set, so the wait comes first.
        waitFor("the services", () -> pager.getAdapter() != null);
        // false skips the smooth-scroll animation so the card is current at once; idle then runs
        // the work the change posts.
        pager.setCurrentItem(index, false);
        idle();
    }
}
