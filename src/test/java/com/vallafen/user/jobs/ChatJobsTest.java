/*
 * These tests drive Robolectric activities against the shared test server through three user
 * journeys: opening a paid 24-hour lawyer chat and reading its time left, renewing that chat once
 * it has expired, and reaching notices and their orders from the messages tab and the message
 * center. Each test seeds server tables directly, always under the server's monitor, and then
 * clicks through real screens. Because results arrive from network calls, each test polls with
 * waitFor before it asserts. The server, login, balance and screen-opening helpers come from
 * LawyerJobs. buyChat posts a purchase with the app's current access token, so a test must log in
 * before calling it.
 */
package com.vallafen.user.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.vallafen.server.Messages;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.activity.FastServiceActivity;
import com.vallafen.user.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.MessageCenterActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.bean.MessageBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.db.dao.ImDao;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.me.MyMessageFragment;
import com.vallafen.user.util.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.popup;
import static com.vallafen.user.jobs.Users.settle;
import static com.vallafen.user.jobs.Users.text;
import static com.vallafen.user.jobs.Users.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a lawyer (the time left), renew an expired chat, and messages (notices, their orders). */
public class ChatJobsTest extends LawyerJobs {
    /**
     * Only the prefix is matched, so any seconds value passes, but the minutes must still read 59;
     * for example "…23:59:41" matches. The chat must therefore be checked within a minute of the
     * purchase.
     */
    private static final String TIME_LEFT_24H = "服务剩余时间：0天  23:59:";

    @Test
    public void chatFromTheLawyerPageShowsTheTimeLeft() throws Exception {
        // Logging out first means the wait below can only succeed through a fresh IM login for
        // MOBILE, not through a session kept from an earlier test.
        EMClient.getInstance().logout(false); // no IM session left on this device
        JsonObject user = SmsLogIn.as(server, MOBILE);
        waitFor("the IM session", () -> MOBILE.equals(EMClient.getInstance().getCurrentUser()));
        // The 39 credited here is exactly what buyChat takes from the balance.
        synchronized (server) {
            Wallet.credit(server, user, 39, "充值", null);
        }
        buyChat();
        // Deleting the stored IM data for the lawyer's account makes this the first chat open on
        // the device, which the title assertion below depends on.
        ImDao.getInstance(RuntimeEnvironment.getApplication()).deleteByData("13900000001"); // never chatted here
        FindLawyerDetailActivity profile = open(FindLawyerDetailActivity.class,
                new Intent().putExtra(FindLawyerDetailActivity.PRIVATE_LAWYER_ID_KEY, 1));
        waitFor("the profile", () -> "陈思远".equals(text(profile, R.id.tv_title)));
        profile.findViewById(R.id.fast_fl).performClick();
        ChatActivity chat = next(ChatActivity.class);
        // The null check covers polls that run before the chat title bar has been inflated.
        waitFor("the time left", () -> chat.findViewById(R.id.ease_title_small) != null
                && text(chat, R.id.ease_title_small).startsWith(TIME_LEFT_24H));
        assertEquals("陈思远", text(chat, R.id.ease_title)); // the name, also on the first open
        // The expired-service bar stays hidden because the purchase has just been made.
        assertEquals(View.GONE, chat.findViewById(R.id.tv_silence).getVisibility());

        // An empty userId leads the chat screen to show its empty-state text instead of a
        // conversation.
        ChatActivity nobody = open(ChatActivity.class, new Intent().putExtra("userId", ""));
        assertEquals(nobody.getString(R.string.views_empty_no_data), text(nobody, R.id.empty_layout_text));
    }

    @Test
    public void renewAnExpiredChatFromTheChat() throws Exception {
        // The starting balance of 100 is what makes the final check work: 100 − 39 for the first
        // purchase − 39 for the renewal = 22.
        logIn(100);
        int bought = buyChat();
        // Moving payTimestamp back by 25 × 3,600,000 ms puts it one hour past the 24-hour service,
        // so the chat opens locked.
        synchronized (server) { // a day and an hour have passed
            server.table("Release").get(bought).addProperty("payTimestamp",
                    String.valueOf(System.currentTimeMillis() - 25 * 3600_000L));
        }
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "13900000001")
                .putExtra("real_name", "陈思远").putExtra("has_order_status", false)); // as the lawyer page opens it
        waitFor("the lock", () -> chat.findViewById(R.id.tv_silence) != null
                && chat.findViewById(R.id.tv_silence).getVisibility() == View.VISIBLE);
        TextView bar = chat.findViewById(R.id.tv_silence);
        assertEquals("服务已到期，点击重新购买", bar.getText().toString());
        // While the chat is locked the input field cannot take focus, so nothing can be typed.
        assertFalse(chat.findViewById(R.id.et_sendmessage).isFocusable());

        // Deleting every Session row invalidates the app's token, so the renewal request is
        // refused with the server's login message.
        synchronized (server) { // logged out elsewhere: the server's message, no purchase screen
            server.table("Session").deleteWhere(s -> true);
        }
        bar.performClick();
        waitFor("the server's message", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // This drains every queued start; any intent aimed at a screen, such as the purchase
        // screen, fails the loop's assertion.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // only the record-audio permission request
        }

        // Logging in again gives the app a valid token for the second tap on the bar.
        logIn(0);
        bar.performClick();
        Intent buy = started(FastServiceActivity.class);
        // The renewal screen receives the price as a string extra.
        assertEquals("39", buy.getStringExtra("fastPrice"));
        FastServiceActivity fast = open(FastServiceActivity.class, buy);
        fast.findViewById(R.id.release_btn).performClick();
        // The first choice on the payment sheet comes back unpaid, so the screen must stay open
        // for a retry.
        popup().findViewById(R.id.tv_pay).performClick(); // WeChat, the sheet's first choice: unpaid
        waitFor("WeChat's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fast.isFinishing());
        fast.findViewById(R.id.release_btn).performClick();
        paySheet(R.id.balance_pay_rl);
        waitFor("the new time", fast::isFinishing);

        // The two activities were built separately, so the test passes the purchase result to the
        // chat itself, and the chat then refreshes its lock and its time left.
        shadowOf(chat).receiveResult(buy, shadowOf(fast).getResultCode(), shadowOf(fast).getResultIntent());
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(text(chat, R.id.ease_title_small).startsWith(TIME_LEFT_24H));
        assertEquals(22.0, balance(), 0.001);
    }

    @Test
    public void aNoticeOnTheMessagesTabOpensItsOrder() throws Exception {
        // The notice is linked to the chat order, and the message center later opens that order
        // from it.
        JsonObject user = logIn(100);
        int order = buyChat();
        synchronized (server) {
            Messages.send(server, user, 0, "您购买的图文咨询已生效", order);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The unread badge lives inside the indicator view of the tab tagged "letter", not in the
        // activity layout.
        TextView badge = shadowOf(shadowOf(tabs).getSpecByTag("letter")).getIndicatorAsView()
                .findViewById(R.id.tab_indicator_badge);
        waitFor("the unread count", () -> "1".equals(badge.getText().toString()));
        // The test waits for the IM login flag before it uses the chat manager below.
        waitFor("the IM login", () -> SharePrefUtil.getInt("load_message", 0) == 1);
        // A message to one's own account creates a conversation at position 0 of the list; tapping
        // it must give the "can't chat with yourself" toast. The message is removed afterwards so
        // it does not stay in the conversation list.
        EMMessage note = EMMessage.createTxtSendMessage("备忘", MOBILE); // a conversation with oneself
        EMClient.getInstance().chatManager().sendMessage(note);

        tabs.setCurrentTabByTag("letter");
        waitFor("the notice", () -> main.findViewById(R.id.tv_des) != null
                && "您购买的图文咨询已生效".equals(text(main, R.id.tv_des)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_msg_number).getVisibility());
        ListView conversations = main.findViewById(R.id.ease_conversation_list);
        // Position 0 is clicked with a null view because only the position is needed to reach the
        // item click handler.
        conversations.performItemClick(null, 0, 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        EMClient.getInstance().chatManager().getConversation(MOBILE, false).removeMessage(note.getMsgId());

        main.findViewById(R.id.message_ll).performClick();
        MessageCenterActivity center = next(MessageCenterActivity.class);
        tapRow(center.findViewById(R.id.recycler), R.id.tv_content, "您购买的图文咨询已生效");
        // The order detail screen is told the order's type as a string extra.
        assertEquals("3", started(LawyerStoreOrderDetailActivity.class).getStringExtra("order_type"));
        // Opening the notice marks the Message row as read on the server; that row is the only
        // notice sent in this test.
        waitFor("the notice read", () -> {
            synchronized (server) {
                return server.table("Message").all().get(0).get("isRead").getAsInt() == 1;
            }
        });
        // Pausing and resuming makes the tab reload, so both unread marks clear from the server's
        // read state.
        controller.pause().resume(); // back on the tab: the notice and the count are read
        waitFor("no unread marks", () -> main.findViewById(R.id.unread_msg_number).getVisibility() != View.VISIBLE
                && badge.getVisibility() != View.VISIBLE);
    }

    /**
     * The server holds 12 notices, but the first page holds 10, so scrolling to the end asks for a
     * second page. That request is refused after the session is deleted. The refresh then has to
     * replace the list rather than append to it, which is why there are again exactly 10 entries
     * and no duplicates.
     */
    @Test
    public void aRefusedNextPageOfNoticesThenARefreshListsEachOnce() {
        JsonObject user = logIn(0);
        synchronized (server) {
            for (int i = 0; i < 12; i++) Messages.send(server, user, 0, "通知" + i, null);
        }
        MessageCenterActivity center = open(MessageCenterActivity.class, new Intent());
        RecyclerView list = center.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> notices = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("the first page", () -> notices.getData().size() == 10);
        synchronized (server) { // logged out elsewhere: the next page is refused
            server.table("Session").deleteWhere(s -> true);
        }
        // Scrolling to the last loaded row triggers the adapter's load-more request for page two.
        list.scrollToPosition(notices.getItemCount() - 1);
        settle();
        toast("请先登录");
        logIn(0);
        synchronized (server) {
            // A 13th notice is added, so the refreshed first page must contain it.
            Messages.send(server, user, 0, "最新通知", null);
        }
        list.scrollToPosition(0); // pulled down at the top
        ((MyMessageFragment) center.getSupportFragmentManager().findFragmentById(R.id.container_id)).onRefresh();
        waitFor("the new notice", () -> notices.getData().stream()
                .anyMatch(n -> "最新通知".equals(((MessageBean.DataBean) n).getMsgContent())));
        // Ten is one page: the refresh reloaded the first page instead of adding it to the 10 rows
        // already shown.
        assertEquals(10, notices.getData().size());
        // Pending work is run to the end so that no late load-more request changes the list after
        // the test.
        settle();
    }

    @Test
    public void loggedOutTheNoticesAskForALogin() {
        // No login happens in this test, so the message center entry must send the user to the
        // login screen.
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("letter");
        idle();
        main.findViewById(R.id.message_ll).performClick();
        started(NewLoginActivity.class);
    }

    /** The user bought 24 hours of chat with 陈思远 (39 from the balance, as the renewal screen buys it); the order's id. */
    private int buyChat() {
        // The body uses orderType 1, lawyer 1 and payway 4, with the current token. A reply
        // without a data object makes the chained calls throw right here, so a refused purchase
        // fails the calling test at this line.
        return Users.call(server, "/api/user/consult/saveStoreFastConsult.do", BaseApplication.getAccessToken(),
                Map.of("orderType", 1, "lawyerId", 1, "payway", 4)).getAsJsonObject("data").get("id").getAsInt();
    }
}
