/*
 * Tests the wallet screens of a logged-in user against the local test server: the balance, the
 * history and a line's details, a recharge left unpaid, and a withdrawal after binding an Alipay
 * account. Before each test the server starts, the user logs in by SMS, and the wallet is credited
 * 500 and debited 39 for a placed order, so every test begins at 461.00. Screens are built with
 * Robolectric from the intents the previous screen started, and each click that follows another
 * click comes after idle().
 */
package com.vallafen.user.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.MyWalletDetailActivity;
import com.vallafen.user.activity.RechargeActivity;
import com.vallafen.user.activity.WithdrawalsDetailActivity;
import com.vallafen.user.activity.WithdrawalsReleaseActivity;
import com.vallafen.user.activity.me.MyWalletActivity;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's balance and history, a recharge (unpaid: there is no Alipay here), a withdrawal to Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletJobsTest {
    /**
     * Started fresh for each test in logIn and stopped in stopServer.
     */
    private StandInServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = TestServer.start();
        user = SmsLogIn.as(server, "13800005502");
        // The order's id ties the 39 debit below to it, so the history line can show that order's
        // lawyer and type.
        int order = MyOrders.place(server, user, 13, 2, 39, 1).get("id").getAsInt();
        synchronized (server) {
            // 500 - 39 leaves the 461.00 that wallet() waits for.
            Wallet.credit(server, user, 500, "充值", null);
            Wallet.debit(server, user, 39, "图文咨询", order);
        }
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife take clicks again
        server.stop();
    }

    private MyWalletActivity wallet() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_wallet);
        // Waiting on the exact balance text ensures the wallet's answer has arrived before a test
        // clicks.
        waitFor("the balance", () -> "461.00 元".contentEquals(balance.getText()));
        return wallet;
    }

    @Test
    public void balanceHistoryAndAnUnpaidRecharge() {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.tv_right).performClick();
        MyWalletDetailActivity history = Robolectric.buildActivity(MyWalletDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView lines = history.findViewById(R.id.recycler);
        // Two lines: the 500 credit and the 39 debit.
        waitFor("the history", () -> lines.getChildCount() == 2);
        // The debit, made second, is the first row.
        assertEquals("- 39.00 元", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_add_integral)).getText().toString());
        // Users.tap is used because the rows take taps through touch listeners, not click
        // listeners.
        Users.tap(lines.getChildAt(0));
        WithdrawalsDetailActivity line = Robolectric.buildActivity(WithdrawalsDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TextView lawyer = line.findViewById(R.id.tv_service_lawyer);
        waitFor("the order of the line", () -> "陈思远".contentEquals(lawyer.getText()));
        assertEquals("图文咨询", ((TextView) line.findViewById(R.id.tv_order_type)).getText().toString());

        wallet.findViewById(R.id.wallet_get_btn).performClick();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        recharge.findViewById(R.id.ll_other).performClick();
        idle();
        ((EditText) recharge.findViewById(R.id.edt_pay_money)).setText("6.666");
        recharge.findViewById(R.id.tv_release).performClick();
        assertEquals("非法金额", ShadowToast.getTextOfLatestToast());
        idle();
        recharge.findViewById(R.id.ll_68).performClick();
        idle();
        recharge.findViewById(R.id.tv_release).performClick();
        // Picks the pay_rl row of the pay sheet and confirms; the sheet is looked up again after
        // the click.
        Users.popup().findViewById(R.id.pay_rl).performClick();
        Users.popup().findViewById(R.id.tv_pay).performClick();
        // Alipay can't complete here, so the payment ends cancelled.
        waitFor("Alipay's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            JsonObject payment = server.table("PayOrder").all().get(0);
            assertEquals("68.00", payment.get("amount").getAsString());
            assertFalse(payment.get("paid").getAsBoolean());
            // The PayOrder exists at 68.00 but is unpaid, and the balance is still 461.
            assertEquals(461.0, Wallet.balance(user), 0.001);
        }
    }

    @Test
    public void withdrawalAfterBindingAlipay() {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.wallet_mingxi).performClick();
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        WithdrawalsReleaseActivity unbound = Robolectric.buildActivity(WithdrawalsReleaseActivity.class, withdraw).setup().get();
        EditText amount = unbound.findViewById(R.id.edt_draw_cash_money);
        // The hint is filled from the balance, so it marks the screen as loaded.
        waitFor("the balance hint", () -> String.valueOf(amount.getHint()).startsWith("可提现金额"));
        amount.setText("100");
        unbound.findViewById(R.id.btn_draw_cash).performClick();
        // With no bound account the withdrawal is refused by the screen itself.
        assertEquals("您尚未绑定支付宝", ShadowToast.getTextOfLatestToast());
        idle();
        unbound.findViewById(R.id.tv_draw_cash_way).performClick();
        waitFor("the Alipay binding", () -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        unbound.finish();

        // A fresh screen from the same intent loads the account bound just before.
        WithdrawalsReleaseActivity screen = Robolectric.buildActivity(WithdrawalsReleaseActivity.class, withdraw).setup().get();
        TextView account = screen.findViewById(R.id.tv_draw_cash_way);
        waitFor("the bound account", () -> account.getText().toString().startsWith("2088"));
        EditText money = screen.findViewById(R.id.edt_draw_cash_money);
        waitFor("the balance hint", () -> String.valueOf(money.getHint()).startsWith("可提现金额"));
        money.setText("100.5");
        screen.findViewById(R.id.btn_draw_cash).performClick();
        // Only whole amounts may be withdrawn, so 100.5 is refused.
        assertEquals("请输入整数金额", ShadowToast.getTextOfLatestToast());
        idle();
        money.setText("100");
        screen.findViewById(R.id.btn_draw_cash).performClick();
        waitFor("the withdrawal", screen::isFinishing);
        assertEquals("提现申请已提交，请等待到账", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // 461 - 100 = 361, and the withdrawal row holds the account the screen showed.
            assertEquals(361.0, Wallet.balance(user), 0.001);
            assertEquals(account.getText().toString(), server.table("Withdrawal").all().get(0).get("alipayAccont").getAsString());
        }
    }
}
