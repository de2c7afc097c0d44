/*
 * These tests walk through the consult journeys on Robolectric screens backed by the test server:
 * releasing free and reward consults, viewing, supporting, collecting, praising and replying,
 * commenting, adopting an answer, tipping and following a lawyer, editing and cancelling, and
 * paying an unpaid consult. Before each test the app is logged in as 13800000001, whose account
 * row is kept in `me`. Helpers set up data through the same HTTP API the app uses, with the app's
 * token, and read server tables only while holding the server's monitor. detail() opens the
 * consult screen and waits until its answer list matches the server's Answer rows. Tests then
 * check both the screens and the stored rows.
 */
package com.vallafen.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.server.Accounts;
import com.vallafen.server.Consults;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.AgainReleaseConsultActivity;
import com.vallafen.user.activity.CommentActivity;
import com.vallafen.user.activity.consult.AcceptAnswerActivity;
import com.vallafen.user.activity.consult.BestConsultReleaseActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.consult.FreeConsultReleaseActivity;
import com.vallafen.user.activity.consult.UpdateConsultActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.bean.Letter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.constants.SPKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.vallafen.user.TestServer.shownTexts;
import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.pick;
import static com.vallafen.user.jobs.Users.settle;
import static com.vallafen.user.jobs.Users.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Release a free or a reward consult, view and engage with one, comment, adopt, tip, edit or cancel, pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ConsultJobsTest {
    /**
     * Lawyer id 1 is used to answer consults and is the lawyer the tip screen follows.
     */
    private static final int LAWYER = 1;
    private StandInServer server;
    /**
     * This is the server's account row for the logged-in user; credit and balance act on it.
     */
    private JsonObject me;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        // The app itself is logged in here, so BaseApplication.getAccessToken() is this user's
        // token in every test.
        Users.logInHere(server, "13800000001");
        synchronized (server) {
            me = Accounts.byMobile(server, "13800000001");
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    // ---- helpers ----

    private void credit(double yuan) {
        synchronized (server) {
            Wallet.credit(server, me, yuan, "充值", null);
        }
    }

    private double balance() {
        synchronized (server) {
            return Wallet.balance(me);
        }
    }

    /**
     * Fetches the Release row with this id; tests read its status and fields after each step.
     */
    private JsonObject release(int id) {
        synchronized (server) {
            return server.table("Release").get(id);
        }
    }

    private int count(String entity) {
        synchronized (server) {
            return server.table(entity).size();
        }
    }

    /** A consult of mine released by my app: free, or a reward paid from the wallet. */
    private int myConsult(String intro, double reward) {
        String token = BaseApplication.getAccessToken();
        // A reward of 0 chooses the free endpoint; any other amount posts a reward consult for 3
        // days with payway 4, taken from the wallet. The caller must credit at least the reward
        // first, as with credit(20) before a reward of 20.
        JsonObject data = reward == 0
                ? Users.call(server, "/api/user/consult/free/save.do", token, Map.of("type", 1, "intro", intro)).getAsJsonObject("data")
                : Users.call(server, "/api/user/consult/optimal/save.do", token, Map.of("type", 1, "intro", intro,
                "amount", reward, "days", 3, "payway", 4)).getAsJsonObject("data");
        return data.get("id").getAsInt();
    }

    /** The row of my orders list for this release, as the order screens pass it on. */
    private MixBean myOrder(int id) {
        // A page size of 100 fetches all of the user's releases in one request. An id that is not
        // found fails with an AssertionError instead of returning null.
        for (com.google.gson.JsonElement row : Users.call(server, "/api/user/release/page.do", BaseApplication.getAccessToken(),
                Map.of("status", 0, "pageSize", 100)).getAsJsonArray("data")) {
            // The row is turned into the same MixBean the app's order list passes to the detail
            // screen.
            if (row.getAsJsonObject().get("id").getAsInt() == id) return new Gson().fromJson(row, MixBean.class);
        }
        throw new AssertionError("no order " + id);
    }

    private ConsultDetailActivity detail(MixBean consult, boolean asOrder) {
        // asOrder opens the screen as the owner's order detail, where the owner's menu and the
        // adopt button are shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultDetailActivity.class)
                .putExtra("consult_key", consult).putExtra(ConsultDetailActivity.KEY_IS_ORDER_DETAIL, asOrder);
        ConsultDetailActivity screen = Robolectric.buildActivity(ConsultDetailActivity.class, intent).setup().get();
        // The wait ends only when the adapter holds as many answers as the server stores for this
        // release.
        waitFor("the consult and its answers", () -> answers(screen).getData().size() == answerCount(consult.getId()));
        settle();
        return screen;
    }

    private int answerCount(int releaseId) {
        synchronized (server) {
            return server.table("Answer").where(a -> a.get("releaseId").getAsInt() == releaseId).size();
        }
    }

    private static BaseQuickAdapter<Letter, ?> answers(Activity screen) {
        // The cast is unchecked: it assumes the recycler's adapter holds Letter items.
        return (BaseQuickAdapter<Letter, ?>) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
    }

    /** A view of the first answer row (row 0 of the list is the consult's header). */
    private static <V extends View> V inAnswer(Activity screen, int id) {
        // getChildAt counts the views currently attached, not adapter positions, so index 1 is the
        // first answer only while the list is scrolled to the top. The tall screen in @Config
        // keeps that row laid out.
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getChildAt(1).findViewById(id);
    }

    private static String text(View view) {
        // A view that is not a TextView makes this throw ClassCastException.
        return ((TextView) view).getText().toString();
    }

    // ---- the jobs ----

    @Test
    public void releaseAFreeConsult() {
        FreeConsultReleaseActivity screen = Robolectric.buildActivity(FreeConsultReleaseActivity.class).setup().get();
        // Releasing before a category is chosen is refused with a toast.
        screen.findViewById(R.id.release_btn).performClick();
        assertEquals(screen.getString(R.string.tip_please_select_categroy), ShadowToast.getTextOfLatestToast());
        settle();

        screen.findViewById(R.id.category_ll).performClick();
        // The second entry of the category picker is chosen.
        pick(1);
        ((EditText) screen.findViewById(R.id.description_et)).setText("抚养权");
        ((EditText) screen.findViewById(R.id.description_et)).setText(""); // cleared: the counter follows
        // Clearing the text resets the counter to 0 out of the 1000-character limit.
        assertEquals("0/1000", text(screen.findViewById(R.id.description_num_tv)));
        ((EditText) screen.findViewById(R.id.description_et)).setText("离婚后孩子的抚养权归谁？");
        screen.findViewById(R.id.release_btn).performClick();
        waitFor("the success page", screen::isFinishing);
        assertEquals(screen.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        // On a fresh server the first release gets id 1.
        JsonObject release = release(1);
        assertEquals(1, release.get("tag").getAsInt());
        assertEquals(2, release.get("type").getAsInt());
        assertEquals(1, release.get("status").getAsInt());

        // 查看订单 opens the consult just released
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(LetterPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        LetterPaySuccessActivity done = Robolectric.buildActivity(LetterPaySuccessActivity.class, success).setup().get();
        // The success page's button opens the consult that was just released.
        done.findViewById(R.id.btn_add_info).performClick();
        Intent view = shadowOf(done).getNextStartedActivity();
        ConsultDetailActivity consult = Robolectric.buildActivity(ConsultDetailActivity.class, view).setup().get();
        waitFor("the consult", () -> "离婚后孩子的抚养权归谁？".equals(text(consult.findViewById(R.id.description_tv))));
        assertEquals("免费咨询详情", text(consult.findViewById(R.id.tv_title)));
    }

    @Test
    public void releaseARewardConsultAndPayFromTheWallet() {
        credit(50);
        BestConsultReleaseActivity screen = Robolectric.buildActivity(BestConsultReleaseActivity.class).setup().get();
        // Choosing "other amount" shows the free-entry field.
        screen.findViewById(R.id.price_other_tv).performClick();
        settle();
        ((EditText) screen.findViewById(R.id.reward_price_et)).setText("15");
        screen.findViewById(R.id.tv_pay).performClick();
        // A reward of 15 is refused because the minimum is 20, and the field is reset to 20.
        assertEquals("悬赏金额不能低于20元", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(screen.findViewById(R.id.reward_price_et)));
        settle();

        // The preset 30 is chosen; with the 50 credited, the wallet covers it.
        screen.findViewById(R.id.price_30_tv).performClick();
        settle();
        screen.findViewById(R.id.category_ll).performClick();
        pick(0);
        screen.findViewById(R.id.reward_time_ll).performClick();
        pick(1);
        ((EditText) screen.findViewById(R.id.description_et)).setText("工资");
        ((EditText) screen.findViewById(R.id.description_et)).setText(""); // cleared: the counter follows
        assertEquals("0/1000", text(screen.findViewById(R.id.description_num_tv)));
        ((EditText) screen.findViewById(R.id.description_et)).setText("公司拖欠工资三个月怎么办？");
        screen.findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.balance_pay_rl);
        waitFor("the success page", screen::isFinishing);

        Intent success = shadowOf(screen).getNextStartedActivity();
        // The success page is given type "3" and the order id as strings.
        assertEquals("3", success.getStringExtra("type"));
        JsonObject release = release(Integer.parseInt(success.getStringExtra("orderId")));
        assertEquals(2, release.get("tag").getAsInt());
        assertEquals(2, release.get("status").getAsInt());
        assertEquals(30, release.get("amount").getAsDouble(), 0);
        assertEquals(3, release.get("days").getAsInt());
        // The wallet goes from 50 to 20 after paying the 30 reward.
        assertEquals(20, balance(), 0.001);
    }

    @Test
    public void viewAConsultSupportCollectPraiseAndReply() {
        // A second user's token is used only for direct API calls, so the app stays logged in as
        // the first user.
        String other = Users.logIn(server, "13800000002").get("accessToken").getAsString();
        int id = Users.call(server, "/api/user/consult/free/save.do", other, Map.of("type", 3, "intro", "朋友借钱不还怎么办？"))
                .getAsJsonObject("data").get("id").getAsInt();
        int answer = Consults.answer(server, id, LAWYER, "保留借条和转账记录，先发律师函催告，再起诉。");
        // The asker's praise sets the answer's praise count to 1 before the screen opens.
        Users.call(server, "/api/user/saveAnswerPraise.do", other, Map.of("answerId", answer)); // the asker praised it
        // The app user collects the consult before opening it, so the first tap on collect cancels
        // it.
        Users.call(server, "/api/user/saveOrCancelCollect.do", BaseApplication.getAccessToken(), Map.of("releaseId", id));
        // The consult is found through the public list, so the screen opens it as a visitor would.
        MixBean row = new Gson().fromJson(Users.call(server, "/api/release/page.do", null, Map.of("tag", 7, "status", 97))
                .getAsJsonArray("data").get(0), MixBean.class);
        ConsultDetailActivity screen = detail(row, false);
        assertTrue(shownTexts((View) inAnswer(screen, R.id.ll_adopted_answer).getParent()).contains("保留借条和转账记录，先发律师函催告，再起诉。"));
        View bar = (View) screen.findViewById(R.id.tv_support).getParent();
        // The screen loads its collect and praise states in the background; tapping before those
        // calls finish would toggle from the wrong starting state.
        waitFor("the collect and praise states", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();

        bar.findViewById(R.id.tv_support).performClick();
        toast("支持成功");
        // The support count goes from 0 to 1.
        assertEquals("已支持·1", text(bar.findViewById(R.id.tv_support)));
        // collected earlier: a tap cancels (one less), the next collects again
        bar.findViewById(R.id.tv_collect).performClick();
        toast("已取消收藏");
        assertEquals("收藏·0", text(bar.findViewById(R.id.tv_collect)));
        bar.findViewById(R.id.tv_collect).performClick();
        toast("收藏成功");
        assertEquals("已收藏·1", text(bar.findViewById(R.id.tv_collect)));
        assertEquals(1, count("Support"));
        assertEquals(1, count("Collect"));

        // praise the answer the asker praised (one more), then take it back
        Users.tap(inAnswer(screen, R.id.ll_collect));
        // The praise count goes from 1 to 2, and the next tap brings it back to 1.
        waitFor("the praise", () -> "赞·2".equals(text(inAnswer(screen, R.id.tv_collect))));
        assertEquals(2, count("AnswerPraise"));
        Users.tap(inAnswer(screen, R.id.ll_collect));
        waitFor("the praise taken back", () -> "赞·1".equals(text(inAnswer(screen, R.id.tv_collect))));
        assertEquals(1, count("AnswerPraise"));

        // 追问: an empty reply is refused, a reply is kept and shows under the answer
        Users.tap(inAnswer(screen, R.id.ll_answer_count));
        View pop = Users.popup();
        pop.findViewById(R.id.tv_answer).performClick();
        // An empty reply is refused with a toast.
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.et_answer)).setText("借条丢了还能起诉吗？");
        pop.findViewById(R.id.tv_answer).performClick();
        waitFor("the reply under the answer", () -> {
            // The reply list can be null until the answer row binds its thread.
            RecyclerView thread = inAnswer(screen, R.id.item_list);
            return thread != null && thread.getAdapter().getItemCount() == 1;
        });
        assertEquals(1, count("AnswerDiscuss"));

        // my own reply offers 复制 / 删除; 删除 takes it away
        settle();
        ((RecyclerView) inAnswer(screen, R.id.item_list)).getChildAt(0).performClick();
        ViewGroup choices = Users.dialog().findViewById(R.id.normal_selection_items);
        choices.getChildAt(choices.getChildCount() - 1).performClick();
        assertEquals("删除", text(choices.getChildAt(choices.getChildCount() - 1)));
        waitFor("the reply gone", () -> count("AnswerDiscuss") == 0
                && ((RecyclerView) inAnswer(screen, R.id.item_list)).getAdapter().getItemCount() == 0);

        // a reward consult's answer shows the lawyer's analysis, the law and the advice
        credit(20);
        // The reward consult is created through the wallet, so the 20 credited just before covers
        // the reward exactly.
        int reward = myConsult("装修公司延期交房怎么赔？", 20);
        Consults.answerProfessional(server, reward, LAWYER, "构成违约。", "民法典第577条。", "按合同主张违约金。");
        // The owner's order view shows all three parts of a professional answer.
        List<String> paid = shownTexts((View) inAnswer(detail(myOrder(reward), true), R.id.ll_adopted_answer).getParent());
        assertTrue(paid.containsAll(List.of("构成违约。", "民法典第577条。", "按合同主张违约金。")));
    }

    @Test
    public void commentOnAConsult() {
        int id = myConsult("房东不退押金怎么办？", 0);
        Bundle extras = new Bundle();
        // Both extras carry the release id.
        extras.putInt(SPKey.COMMENT_RELEASE_ID, id);
        extras.putInt(SPKey.COMMENT_RELEASE_SHOW, id);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtras(extras)).setup().get();
        settle();
        screen.findViewById(R.id.send_tv).performClick();
        // An empty comment is refused with a toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.circleEt)).setText("同问，我也遇到了");
        screen.findViewById(R.id.send_tv).performClick();
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
        waitFor("the comment in the list", () -> comments.getData().size() == 1);
        settle();
        assertEquals("同问，我也遇到了", text(screen.findViewById(R.id.comment_content_tv)));
        // After a successful send the input box is cleared.
        assertEquals("", text(screen.findViewById(R.id.circleEt)));
        assertEquals(1, count("Comment"));
    }

    @Test
    public void acceptALawyersAnswer() {
        int id = myConsult("试用期被辞退有补偿吗？", 0);
        Consults.answer(server, id, LAWYER, "试用期无故辞退可以主张赔偿。");
        ConsultDetailActivity screen = detail(myOrder(id), true);
        // The owner sees the adopt button on an answer that has not been adopted.
        assertEquals("采纳", text(inAnswer(screen, R.id.tv_adopt)));

        // "取消采纳" only closes the question
        Users.tap(inAnswer(screen, R.id.ll_adopt));
        assertEquals("是否采纳律师的解答？", text(Users.dialog().findViewById(R.id.normal_alert_content)));
        // The left button of the dialog only moves the consult to status 2 and leaves the answer
        // unadopted.
        Users.dialog().findViewById(R.id.normal_alert_left).performClick();
        assertEquals(2, release(id).get("status").getAsInt());

        Users.tap(inAnswer(screen, R.id.ll_adopt));
        // The right button adopts the answer: the toast appears and the consult moves to status 4.
        Users.dialog().findViewById(R.id.normal_alert_right).performClick();
        toast("采纳成功");
        assertEquals(4, release(id).get("status").getAsInt());
        waitFor("the adopted answer", () -> "已采纳".equals(text(inAnswer(screen, R.id.tv_status_name))));
        // Once the answer is adopted, the same button offers to consult the lawyer.
        assertEquals("咨询他", text(inAnswer(screen, R.id.tv_adopt)));
    }

    @Test
    public void tipTheLawyerAndFollowHim() {
        int id = myConsult("交通事故对方全责，怎么索赔？", 0);
        int answer = Consults.answer(server, id, LAWYER, "先定损，再协商，协商不成起诉。");
        // The answer is adopted through the API, and the tip screen is opened for that answer.
        Users.call(server, "/api/user/userAcceptAnswer.do", BaseApplication.getAccessToken(),
                Map.of("releaseId", id, "answerId", answer));
        credit(20);
        // Following the lawyer through the API creates one CareLawyer row, so the first tap on the
        // screen unfollows.
        Users.call(server, "/api/user/saveOrCancelUserCareLawyer.do", BaseApplication.getAccessToken(), Map.of("lawyerId", LAWYER));
        Letter item = new Gson().fromJson(Users.call(server, "/api/getLawyerAnswerPage.do", null, Map.of("releaseId", id))
                .getAsJsonArray("data").get(0), Letter.class);
        Bundle extras = new Bundle();
        extras.putSerializable(AcceptAnswerActivity.LAWYER_ITEM, item);
        AcceptAnswerActivity screen = Robolectric.buildActivity(AcceptAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AcceptAnswerActivity.class).putExtras(extras)).setup().get();
        assertEquals("陈思远", text(screen.findViewById(R.id.lawyer_name_tv)));
        // The follow state is loaded in the background; the test waits for it before tapping.
        waitFor("the follow state", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settle();

        // followed on his page earlier: a tap stops following, the next follows again
        screen.findViewById(R.id.right_iv).performClick();
        toast("已取消");
        // Unfollowing removes the CareLawyer row, and following again adds it back.
        assertEquals(0, count("CareLawyer"));
        settle();
        screen.findViewById(R.id.right_iv).performClick();
        toast("已关注");
        assertEquals(1, count("CareLawyer"));
        settle();

        // "other amount" left empty is refused
        screen.findViewById(R.id.price_other_tv).performClick();
        settle();
        screen.findViewById(R.id.tv_pay).performClick();
        // "Other amount" with an empty field is refused before the payment sheet opens.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        settle();

        screen.findViewById(R.id.price_8_tv).performClick();
        settle();
        ((EditText) screen.findViewById(R.id.content_et)).setText("谢谢陈律师");
        screen.findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.balance_pay_rl);
        waitFor("the tip paid", screen::isFinishing);
        // The wallet goes from 20 to 12 after the 8 tip.
        assertEquals(12, balance(), 0.001);
        JsonObject reward;
        synchronized (server) {
            // The first tip on a fresh server is RewardRecord 1.
            reward = server.table("RewardRecord").get(1);
        }
        assertTrue(reward.get("paid").getAsBoolean());
        // The amount is stored as a string with two decimals.
        assertEquals("8.00", reward.get("rewardAmount").getAsString());
        assertEquals("谢谢陈律师", reward.get("rewardWord").getAsString());
    }

    @Test
    public void editThenCancelMyConsult() {
        // The 30 credited pays for the 30 reward, so the consult is paid and editable.
        credit(30);
        int id = myConsult("合同到期不续签有补偿吗？", 30);
        ConsultDetailActivity screen = detail(myOrder(id), true);
        // The owner's menu button shows on one's own order detail.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_right).getVisibility());

        screen.findViewById(R.id.iv_right).performClick();
        Users.popup().findViewById(R.id.tv_update).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        UpdateConsultActivity update = Robolectric.buildActivity(UpdateConsultActivity.class, edit).setup().get();
        EditText description = update.findViewById(R.id.description_et);
        assertEquals("合同到期不续签有补偿吗？", description.getText().toString());
        description.setText("");
        update.findViewById(R.id.release_btn).performClick();
        // An empty description is refused with a toast, and the edit screen stays open.
        assertEquals(update.getString(R.string.tip_please_input_description), ShadowToast.getTextOfLatestToast());
        settle();
        description.setText("劳动合同到期公司不续签，有经济补偿吗？");
        update.findViewById(R.id.release_btn).performClick();
        waitFor("the edit", update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit is stored on the same Release row.
        assertEquals("劳动合同到期公司不续签，有经济补偿吗？", release(id).get("intro").getAsString());

        // cancel from the same menu: a reward consult goes to its cancelled status (4)
        screen.findViewById(R.id.iv_right).performClick();
        Users.popup().findViewById(R.id.tv_delete).performClick();
        assertEquals("确认取消订单？", text(Users.dialog().findViewById(R.id.normal_alert_content)));
        Users.dialog().findViewById(R.id.normal_alert_right).performClick();
        waitFor("the detail closing", screen::isFinishing);
        // Cancelling closes the detail screen and stores status 4.
        assertEquals(4, release(id).get("status").getAsInt());
    }

    @Test
    public void payAnUnpaidConsult() {
        // Payway 2 leaves the consult unpaid. This reply carries the id under "releaseId", whereas
        // wallet-paid saves use "id".
        JsonObject unpaid = Users.call(server, "/api/user/consult/optimal/save.do", BaseApplication.getAccessToken(),
                Map.of("type", 7, "intro", "被车撞了对方不赔钱", "amount", 40, "days", 7, "payway", 2)).getAsJsonObject("data");
        int id = unpaid.get("releaseId").getAsInt();
        // startAction starts the screen from the application context, so the intent is read from
        // the application's shadow.
        AgainReleaseConsultActivity.startAction(RuntimeEnvironment.getApplication(), myOrder(id), true);
        Intent repay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AgainReleaseConsultActivity screen = Robolectric.buildActivity(AgainReleaseConsultActivity.class, repay).setup().get();
        // The price is shown as a double, so 40 appears as "40.0".
        assertEquals("40.0", text(screen.findViewById(R.id.reward_price_tv)));

        // the balance is short: the sheet says so and nothing is paid
        screen.findViewById(R.id.release_btn).performClick();
        View sheet = Users.popup();
        // The balance line ends with its closing text only once the wallet balance has loaded.
        waitFor("the wallet balance", () -> text(sheet.findViewById(R.id.tv_banacle_remain)).endsWith("元）"));
        sheet.findViewById(R.id.balance_pay_rl).performClick();
        // With a balance of 0 against the 40 due, choosing the wallet changes the pay button to
        // the top-up notice.
        assertEquals("余额不足，请充值", text(sheet.findViewById(R.id.tv_pay)));
        // Alipay answers unpaid
        sheet.findViewById(R.id.pay_rl).performClick();
        // The other payment method answers unpaid, so the consult keeps status 1.
        sheet.findViewById(R.id.tv_pay).performClick();
        toast("支付取消");
        assertEquals(1, release(id).get("status").getAsInt());
        settle();

        // Crediting 50 covers the 40 due.
        credit(50);
        screen.findViewById(R.id.release_btn).performClick();
        paySheet(R.id.balance_pay_rl);
        waitFor("the payment", screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, release(id).get("status").getAsInt());
        // The wallet goes from 50 to 10 after paying 40.
        assertEquals(10, balance(), 0.001);
    }
}
