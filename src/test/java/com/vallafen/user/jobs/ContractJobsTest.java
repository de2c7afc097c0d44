/*
 * Robolectric tests drive the app's contract-order screens against the in-process test server
 * shared through LawyerJobs, then check the rows that server stored. Each test logs in with a
 * starting balance that `balance()` later reads back. It taps, types and picks its way through the
 * forms and follows each launched screen with the inherited `open`, `next`, `started` and
 * `returnResult` helpers. Three private helpers support this: `release` reads a stored order,
 * `order` saves one through the API so a test can start mid-flow, and `pickPicture` runs one
 * gallery round trip into a form's picture grid.
 */
package com.vallafen.user.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.vallafen.server.Contracts;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLawyerListActivity;
import com.vallafen.user.activity.contract.ContractBidPriceActivity;
import com.vallafen.user.activity.contract.ContractInRewardActivity;
import com.vallafen.user.activity.contract.ContractOrderReleaseActivity;
import com.vallafen.user.activity.contract.ContractOrderReleaseNextActivity;
import com.vallafen.user.activity.contract.ContractOrderReleasePayActivity;
import com.vallafen.user.activity.contract.ContractualServiceDetailActivity;
import com.vallafen.user.activity.contract.ContractualServicesActivity;
import com.vallafen.user.activity.contract.RaisePriceActivity;
import com.vallafen.user.activity.contract.SelectLawyerActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.activity.orderlist.ContractOrderListActivity;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.easechat.ChatActivity;
import com.xw.repo.BubbleSeekBar;
import com.zhihu.matisse.ui.MatisseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.pick;
import static com.vallafen.user.jobs.Users.popup;
import static com.vallafen.user.jobs.Users.text;
import static com.vallafen.user.jobs.Users.type;
import static com.vallafen.user.jobs.Users.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contract orders put out for reward or quotes, or ordered from a chosen lawyer, and what follows. */
public class ContractJobsTest extends LawyerJobs {

    /**
     * Reads the Release row with this id while holding the server's monitor, the same lock every
     * other table access in this class takes, so the read cannot interleave with other code that
     * also synchronizes on the server.
     */
    private JsonObject release(int id) {
        synchronized (server) {
            return server.table("Release").get(id);
        }
    }

    /** A contract order this user's app saves (contract/save.do, as the screens send it); answers its id. */
    private int order(Map<String, Object> params) {
        // The defaults go into a mutable HashMap because `Map.of` is immutable. `putAll` then lets
        // the caller's entries replace any default with the same key, such as `type`.
        Map<String, Object> all = new HashMap<>(Map.of("type", 10, "intro", "一份房屋租赁合同，请审查违约条款。",
                "userEmail", "me@mail.example", "serviceDays", 0));
        all.putAll(params);
        // The server answers the new order's number under `id` or under `releaseId`, so whichever
        // key the `data` object holds is returned.
        JsonObject answer = Users.call(server, "/api/user/contract/save.do", BaseApplication.getAccessToken(), all);
        return answer.getAsJsonObject("data").has("id") ? answer.getAsJsonObject("data").get("id").getAsInt()
                : answer.getAsJsonObject("data").get("releaseId").getAsInt();
    }

    /** One picker session on this form: its add button, the gallery stand-in giving back a new picture of this name
     * (picked by name), and the upload into the grid. */
    private void pickPicture(Activity form, String name) throws Exception {
        // Writes a real 8x8 PNG into the public pictures directory so the gallery screen can list
        // it by this file name.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // The pictures directory may not exist yet in a fresh test environment, and
        // `FileOutputStream` would fail without it.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = form.findViewById(R.id.gridview);
        // The grid's cell count is taken before the pick so the wait at the end can tell when
        // exactly one more cell has arrived.
        int cells = grid.getAdapter().getCount();
        idle();
        form.findViewById(R.id.iv_add_pic).performClick();
        // The add button launches the picker by an intent. Robolectric only records it, so the
        // intent is taken here and used to build the gallery activity by hand.
        Intent pick = shadowOf(form).getNextStartedActivity();
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The gallery's content root holds the file list as child 0 and a confirm button as child
        // 1. If no row equals the name, nothing is selected, the grid never grows, and the closing
        // wait is what reports it.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        for (int i = 0; i < files.getCount(); i++) if (name.equals(files.getItemAtPosition(i))) files.performItemClick(null, i, 0);
        root.getChildAt(1).performClick();
        // Hands the gallery's result back to the form under the same intent the form started, as
        // if the user had confirmed and returned.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        waitFor("the uploaded " + name, () -> grid.getAdapter().getCount() > cells);
        // The file is only needed for the pick, so it is removed once the upload shows in the
        // grid.
        picture.delete();
    }

    /** Home 定制合同 (tag 5): the form, the reward (under 200 refused), part payment by Alipay, which stays unpaid. */
    @Test
    public void rewardOrderPublished() throws Exception {
        logIn(0);
        ContractOrderReleaseActivity form = open(ContractOrderReleaseActivity.class, new Intent().putExtra("tag", 5));
        form.findViewById(R.id.contract_category_ll).performClick();
        // Index 9 of the category picker is the choice the saved order later reports as typeName
        // 合同纠纷.
        pick(9);
        type(form, R.id.contract_intro_et, "起草一份软件开发外包合同，约定交付和验收。");
        type(form, R.id.contract_page_et, "6");
        form.findViewById(R.id.contract_level_ll).performClick();
        pick(1);
        type(form, R.id.contract_province_et, "广东省");
        type(form, R.id.contract_city_et, "深圳市");
        type(form, R.id.contract_letter_province_et, "广东省");
        type(form, R.id.contract_letter_city_et, "广州市");
        type(form, R.id.contract_email_et, "me@mail.example");
        form.findViewById(R.id.contract_next_btn).performClick();

        ContractOrderReleaseNextActivity reward = next(ContractOrderReleaseNextActivity.class);
        BubbleSeekBar slider = reward.findViewById(R.id.bubble_seekbar); // from its far right to its far left
        long now = SystemClock.uptimeMillis();
        // The drag presses at the slider's right edge and moves and lifts at x 0, which puts it at
        // its minimum. That minimum shows a 200 reward, a 30% success chance and the low-price
        // hint.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth(), 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 0, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("200", text(reward, R.id.price_tv));
        assertEquals("30%", text(reward, R.id.tv_percent));
        assertEquals("成交概率比较低，建议提高出价哦", text(reward, R.id.tv_reward_instruction));
        // 150 is under the 200 floor, so publishing is refused with a toast and the screen stays
        // open.
        type(reward, R.id.et_contract_next_mount, "150");
        reward.findViewById(R.id.release_btn).performClick();
        assertEquals("悬赏金额不能低于200元", ShadowToast.getTextOfLatestToast());
        idle();
        reward.findViewById(R.id.contract_next_day_ll).performClick();
        // The third entry of the days picker, saved below as 7 days.
        pick(2);
        type(reward, R.id.et_contract_next_mount, "800");
        reward.findViewById(R.id.release_btn).performClick();

        ContractOrderReleasePayActivity pay = next(ContractOrderReleasePayActivity.class);
        ((android.widget.RadioButton) pay.findViewById(R.id.section_pay_rb)).setChecked(true);
        // Part payment is chosen, so the amount due is the 80 margin, which is 10% of the 800
        // reward.
        assertEquals("80", text(pay, R.id.amount_tv));
        pay.findViewById(R.id.release_btn).performClick();
        // The Alipay payment does not complete here and ends with 支付取消. The order therefore stays
        // at status 1, and only the unpaid 80.00 pay order exists.
        waitFor("the unpaid Alipay payment", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // Id 1 is the first Release row, the only order this test creates.
        JsonObject order = release(1);
        assertEquals(5, order.get("tag").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(800, order.get("amount").getAsDouble(), 0);
        assertEquals(80, order.get("margin").getAsDouble(), 0);
        assertEquals(7, order.get("days").getAsInt());
        assertEquals("合同纠纷", order.get("typeName").getAsString());
        assertEquals("广州市", order.get("receiverCity").getAsString());
        synchronized (server) {
            assertEquals("80.00", server.table("PayOrder").all().get(0).get("amount").getAsString());
        }
    }

    /** Home 合同服务: the filters (none given is refused), a lawyer chosen from the list, paid from the balance. */
    @Test
    public void contractServiceFromAChosenLawyer() throws Exception {
        logIn(1000);
        synchronized (server) { // ten more contract lawyers in 北京市: more than the list's first page of 10
            for (int i = 0; i < 10; i++) {
                // `deepCopy` keeps lawyer 3's own row unchanged. Removing `id` makes the insert
                // give each copy a new one, while city and fields are inherited from lawyer 3.
                JsonObject more = server.table("Lawyer").get(3).deepCopy();
                more.remove("id");
                more.addProperty("realName", "赵明" + i);
                server.table("Lawyer").insert(more);
            }
        }
        ContractualServicesActivity form = open(ContractualServicesActivity.class, new Intent());
        // Tapping next with no filters picked is refused, and no list screen is started.
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        idle();
        form.findViewById(R.id.ll_service_type).performClick();
        pick(0);
        form.findViewById(R.id.ll_contract_type).performClick();
        pick(9);
        form.findViewById(R.id.ll_lawyer_type).performClick();
        pick(0);
        form.findViewById(R.id.ll_lawyer_city).performClick();
        // The city dialog is waited for because it can appear after the tap returns. Its 确定
        // button, pressed with nothing changed, accepts the default.
        waitFor("the city picker", () -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick(); // 北京市-北京市
        assertEquals("北京市-北京市", text(form, R.id.tv_lawyer_city));
        idle();
        form.findViewById(R.id.tv_next).performClick();

        // The list screen is only recorded as started, so it is opened with the very intent the
        // form sent.
        Intent toList = started(NewLawyerListActivity.class);
        NewLawyerListActivity list = open(NewLawyerListActivity.class, toList);
        RecyclerView lawyers = list.findViewById(R.id.recycler);
        tapRow(lawyers, R.id.lawyer_name_tv, "赵明");
        // 11 counts lawyer 3 plus the ten copies. The intro reports the full match count, not the
        // first page of 10.
        assertTrue(text(list, R.id.tv_intro), text(list, R.id.tv_intro).contains("已为您匹配到11个律师。"));
        Intent toLawyer = started(FindLawyerDetailActivity.class);
        FindLawyerDetailActivity lawyer = open(FindLawyerDetailActivity.class, toLawyer);
        waitFor("the lawyer", () -> "赵明".equals(text(lawyer, R.id.tv_title)));
        // Opened from the chooser, the lawyer page shows the choose button instead of the lawyer
        // info block.
        assertTrue(lawyer.findViewById(R.id.tv_choose_lawyer).isShown());
        assertFalse(lawyer.findViewById(R.id.ll_lawyer_info).isShown());
        lawyer.findViewById(R.id.tv_choose_lawyer).performClick();
        // Results travel back in back-stack order: the lawyer page answers the list, then the list
        // answers the form. The form only learns the lawyer and its 300 price after the second
        // step.
        returnResult(list, toLawyer, lawyer);
        returnResult(form, toList, list);
        assertEquals("300", text(form, R.id.price_tv));

        type(form, R.id.tv_email, "me@mail.example");
        type(form, R.id.description_et, "合作开发协议，需约定知识产权归属。");
        pickPicture(form, "service1.png");
        pickPicture(form, "service2.png");
        idle();
        form.findViewById(R.id.tv_pay).performClick();
        // 合同纠纷 is not one of 赵明's fields: the user is asked first
        Dialog mismatch = ShadowDialog.getLatestDialog();
        // The mismatch dialog's right button continues to the pay sheet despite the category
        // mismatch.
        assertEquals("您要服务的合同类别与您所选律师的\n擅长领域不符，要继续吗？？", text(mismatch.getWindow().getDecorView(), R.id.normal_alert_content));
        mismatch.findViewById(R.id.normal_alert_right).performClick();
        paySheet(R.id.balance_pay_rl);

        Intent success = started(LetterPaySuccessActivity.class);
        // This chosen-lawyer flow reports success type 6, while both quote flows below report 7.
        assertEquals("6", success.getStringExtra(LetterPaySuccessActivity.TYPE));
        JsonObject order = release(Integer.parseInt(success.getStringExtra(LetterPaySuccessActivity.ORDER_ID)));
        assertEquals(10, order.get("tag").getAsInt());
        // Paid in full from the balance, the order goes straight to status 2 with lawyer 3
        // attached.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals(3, order.get("lawyerId").getAsInt());
        String img = order.get("img").getAsString();
        // `img` is stored as one string. Each file name is checked with a closing quote after it,
        // so both pictures appear as separate quoted entries.
        assertTrue(img, img.contains("service1.png\"") && img.contains("service2.png\""));
        // 1000 less the 300 contract price leaves 700.
        assertEquals(700, balance(), 0.001);
    }

    /** The quote request (as the lawyer list's "go bidding" opens it): under 200 refused, then a deposit paid. */
    @Test
    public void contractPutOutForQuotes() throws Exception {
        logIn(1000);
        // These extras are what the lawyer list's bidding button sends. The order is nevertheless
        // saved below with tag 6.
        Intent intent = new Intent().putExtra(ContractBidPriceActivity.TAG, 14).putExtra(ContractBidPriceActivity.TYPE, 10)
                .putExtra(ContractBidPriceActivity.TAG_TV, "审核合同").putExtra(ContractBidPriceActivity.TYPE_TV, "合同纠纷");
        ContractBidPriceActivity form = open(ContractBidPriceActivity.class, intent);
        type(form, R.id.edt_reward_money, "150.5");
        form.findViewById(R.id.ll_days).performClick();
        pick(2);
        type(form, R.id.tv_email, "me@mail.example");
        type(form, R.id.description_et, "股权转让协议审查。");
        form.findViewById(R.id.ll_pay_some).performClick();
        idle();
        form.findViewById(R.id.tv_pay).performClick();
        // The 150.5 reward is refused with this toast, so the order is not submitted yet.
        assertEquals("合同服务金额不能小于200", ShadowToast.getTextOfLatestToast());
        pickPicture(form, "bid1.png");
        pickPicture(form, "bid2.png");
        idle();
        form.findViewById(R.id.tv_all).performClick();
        idle();
        type(form, R.id.edt_reward_money, "1000");
        form.findViewById(R.id.tv_pay).performClick();
        // The pay popup asks for 100, 10% of the 1000 reward, and that is all `totalAlreadyPay`
        // records.
        assertEquals("100元", text(popup(), R.id.tv_pay_money));
        paySheet(R.id.balance_pay_rl);

        Intent success = started(LetterPaySuccessActivity.class);
        assertEquals("7", success.getStringExtra(LetterPaySuccessActivity.TYPE));
        JsonObject order = release(Integer.parseInt(success.getStringExtra(LetterPaySuccessActivity.ORDER_ID)));
        assertEquals(6, order.get("tag").getAsInt());
        // Tag 6 with status 5 is the open-for-quotes state. The next test builds its order
        // directly in this shape.
        assertEquals(5, order.get("status").getAsInt());
        assertEquals(1000, order.get("amount").getAsDouble(), 0);
        assertEquals(100, order.get("totalAlreadyPay").getAsDouble(), 0);
        assertEquals(3, order.get("days").getAsInt());
        String img = order.get("img").getAsString();
        assertTrue(img, img.contains("bid1.png\"") && img.contains("bid2.png\""));
        // 1000 less the 100 deposit leaves 900.
        assertEquals(900, balance(), 0.001);
    }

    /** An order open for quotes: the reward raised (empty refused), a quoting lawyer picked, the rest paid. */
    @Test
    public void quotePickedAfterARaiseAndTheRestPaid() throws Exception {
        logIn(1500);
        // Saves, through the API, an order like the one the previous test publishes: a 1000 reward
        // for quotes with 100 already put down.
        int id = order(Map.of("tag", 6, "orderType", "0", "amount", 1000, "margin", 100, "days", 3, "payway", 4));
        Contracts.quote(server, id, 1, 1000, "十年合同审查经验，两天内给出修改意见。");
        ContractInRewardActivity detail = open(ContractInRewardActivity.class, new Intent().putExtra("orderId", id + ""));
        waitFor("the open order", () -> "悬赏中".equals(text(detail, R.id.tv_status)));
        idle();
        // `getGlobalVisibleRect` is true only if part of the button lies within the visible
        // window, a stricter check than `isShown`.
        assertTrue("立即支付 on the screen", detail.findViewById(R.id.tv_pay).getGlobalVisibleRect(new Rect()));

        detail.findViewById(R.id.tv_pay).performClick();
        Intent toRaise = started(RaisePriceActivity.class);
        RaisePriceActivity raise = open(RaisePriceActivity.class, toRaise);
        raise.findViewById(R.id.tv_confirm_add).performClick();
        // An empty raise is refused before any confirm dialog opens.
        assertEquals("请输入您要增加的价格", ShadowToast.getTextOfLatestToast());
        idle();
        type(raise, R.id.edt_high_price, "200");
        raise.findViewById(R.id.tv_confirm_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        // The raise screen finishes once the raise is done. Only then is its result passed back so
        // the detail reloads.
        waitFor("the raise", raise::isFinishing);
        returnResult(detail, toRaise, raise);
        // 1000 plus the 200 raise gives the 1200.0 元 shown.
        waitFor("the raised reward", () -> "1200.0 元".equals(text(detail, R.id.tv_order_price)));

        detail.findViewById(R.id.tv_see_price).performClick();
        Intent toQuotes = started(SelectLawyerActivity.class);
        SelectLawyerActivity quotes = open(SelectLawyerActivity.class, toQuotes);
        tapRow(quotes.findViewById(R.id.recycler), R.id.lawyer_name_tv, "陈思远");
        // The confirm dialog's right button accepts the picked quote, and the quote screen then
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        waitFor("the pick", quotes::isFinishing);
        returnResult(detail, toQuotes, quotes);
        waitFor("the order waiting for the rest", () -> "待付余额".equals(text(detail, R.id.tv_status)));
        // The balance due, 1100.00, is the 1200 reward less the 100 deposit already paid.
        assertEquals("1100.00", text(detail, R.id.price_tv));
        assertEquals("陈思远  |  深圳市", text(detail, R.id.tv_lawyer_name));

        idle();
        assertTrue("支付余款 on the screen", detail.findViewById(R.id.tv_pay).getGlobalVisibleRect(new Rect()));
        detail.findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.balance_pay_rl);
        assertEquals("7", started(LetterPaySuccessActivity.class).getStringExtra(LetterPaySuccessActivity.TYPE));
        assertEquals(2, release(id).get("status").getAsInt());
        // After the 1100 payment, `totalAlreadyPay` covers the whole raised reward of 1200.
        assertEquals(1200, release(id).get("totalAlreadyPay").getAsDouble(), 0);
        assertEquals(300, balance(), 0.001);
    }

    /** A review order to a chosen lawyer, opened from the contract order list: paid from the balance, delivered,
     * confirmed, rated; calling needs the phone permission. */
    @Test
    public void contractServiceOrderManaged() throws Exception {
        logIn(500);
        // An order placed directly with lawyer 1 and left unpaid, so the list shows it as 待支付.
        int id = order(Map.of("tag", 14, "orderType", "1", "lawyerId", 1, "level", 1, "isOpen", "0", "payway", 2));
        ContractOrderListActivity list = open(ContractOrderListActivity.class, new Intent());
        // A one-element array lets the lambda below hand back the found list, since a lambda
        // cannot assign a local variable.
        RecyclerView[] all = new RecyclerView[1];
        waitFor("the tab 全部", () -> {
            // The 全部 tab is the fragment whose `order_status` argument is 0. It is waited for
            // because fragments and their views appear only after the activity has laid them out.
            for (Fragment tab : list.getSupportFragmentManager().getFragments()) {
                if (tab.getArguments().getInt("order_status") == 0 && tab.getView() != null) all[0] = tab.getView().findViewById(R.id.recycler);
            }
            return all[0] != null;
        });
        tapRow(all[0], R.id.tv_status, "待支付");
        ContractualServiceDetailActivity unpaid = next(ContractualServiceDetailActivity.class);
        waitFor("the unpaid order", () -> "待支付".equals(text(unpaid, R.id.tv_status)));
        assertTrue(unpaid.findViewById(R.id.tv_pay).isShown());
        unpaid.findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.balance_pay_rl);
        started(LetterPaySuccessActivity.class);
        assertEquals(2, release(id).get("status").getAsInt());
        // 500 less the 200 this order cost leaves 300.
        assertEquals(300, balance(), 0.001);
        idle();
        unpaid.findViewById(R.id.tv_pay).performClick(); // back before it refreshed: paying again by Alipay is refused
        paySheet(R.id.pay_rl);
        waitFor("the refusal", () -> "该订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
        Refresh refresh = new Refresh(); // as screens that change an order tell the open ones
        refresh.setRefresh(true);
        EventBus.getDefault().post(refresh);
        // Once the refresh event arrives, the same screen reloads and shows the paid state with
        // the lawyer.
        waitFor("the paid order", () -> "服务中".equals(text(unpaid, R.id.tv_status)));
        assertFalse("the payment countdown", unpaid.findViewById(R.id.tv_time_hint).isShown());
        assertFalse("the pay bar", unpaid.findViewById(R.id.tv_pay).isShown());
        assertTrue("the lawyer", unpaid.findViewById(R.id.lawyer_info_ll).isShown());

        // The delivery happens on the server side. The refresh is posted again because the open
        // screen does not learn of it otherwise.
        Contracts.deliver(server, id, "第5条违约责任约定不明，建议补充违约金比例。", null);
        EventBus.getDefault().post(refresh);
        waitFor("the delivered order", () -> "待确认".equals(text(unpaid, R.id.tv_status)));
        assertTrue("the delivered content", unpaid.findViewById(R.id.tv_lawyer_opinion).isShown());
        // A second, freshly opened detail screen checks that the delivered state also loads from
        // scratch, not just after a refresh.
        ContractualServiceDetailActivity detail = open(ContractualServiceDetailActivity.class, new Intent().putExtra("orderId", id + ""));
        waitFor("the delivered contract", () -> "待确认".equals(text(detail, R.id.tv_status)));
        assertFalse(detail.findViewById(R.id.tv_pay).isShown());
        assertEquals("第5条违约责任约定不明，建议补充违约金比例。", text(detail, R.id.tv_lawyer_opinion));

        detail.findViewById(R.id.tv_call_lawyer).performClick();
        // The chat screen is started with the lawyer's number as `userId`, the same number the
        // call below dials.
        assertEquals("13900000001", started(ChatActivity.class).getStringExtra("userId"));
        idle();
        detail.findViewById(R.id.tv_call_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        // The permission result is delivered by hand as a denial, which makes the screen show its
        // toast instead of calling.
        detail.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许通话权限", ShadowToast.getTextOfLatestToast());
        // With the permission granted, the second attempt starts the call intent without asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        idle();
        detail.findViewById(R.id.tv_call_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        // The call goes out as `ACTION_CALL` with a tel: URI built from the lawyer's number.
        assertEquals("tel:13900000001", started("the call", i -> Intent.ACTION_CALL.equals(i.getAction())).getDataString());

        idle();
        // The first tap confirms the delivery, which moves the order to 待评价. The same button then
        // opens the rating dialog.
        detail.findViewById(R.id.tv_finish_evalute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        waitFor("the order waiting for the rating", () -> "待评价".equals(text(detail, R.id.tv_status)));
        detail.findViewById(R.id.tv_finish_evalute).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((EditText) rating.findViewById(R.id.description_et)).setText("修改意见很实用");
        rating.findViewById(R.id.release_tv).performClick();
        waitFor("the finished order", () -> "已完成".equals(text(detail, R.id.tv_status))
                && "修改意见很实用".equals(text(detail, R.id.tv_evaluate)));
        // Rating ends the order at status 10, and the appraisal row names lawyer 1, the lawyer the
        // order was placed with.
        assertEquals(10, release(id).get("status").getAsInt());
        synchronized (server) {
            assertEquals(1, server.table("Appraisal").all().get(0).get("lawyerId").getAsInt());
        }
    }

}
