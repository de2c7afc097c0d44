/*
 * Covers lawyer letters end to end against the test server: releasing one and paying, either from
 * the balance or with WeChat. Later tests fill in the mailing names and recipients, cap recipients
 * at five, and follow a sent letter through to receipt and a rating. The last test edits, pays and
 * deletes unpaid letters. Letters not released through the screen are ordered with the letter
 * helper, which calls the same server endpoint the app uses. Server-side steps go through the
 * Letters and Users helpers, such as a lawyer accepting and sending a letter or a recipient being
 * saved. The screens then have to show these changes. The fill and spinProvinces helpers do the
 * form typing and the city wheel turn that several tests need.
 */
package com.vallafen.user.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallafen.server.Letters;
import com.vallafen.user.R;
import com.vallafen.user.activity.ListActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PrivateLawyerActivity;
import com.vallafen.user.activity.letter.LetterAddInfoActivity;
import com.vallafen.user.activity.letter.LetterCheckLogisticActivity;
import com.vallafen.user.activity.letter.LetterDetailActivity;
import com.vallafen.user.activity.letter.LetterEditAddressActivity;
import com.vallafen.user.activity.letter.LetterEvulateSuccessActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.activity.letter.LetterReleaseActivity;
import com.vallafen.user.activity.letter.LetterReleasePayActivity;
import com.vallafen.user.activity.orderlist.LetterOrderActivity;
import com.vallafen.user.bean.LetterReleaseInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.easechat.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.paySheet;
import static com.vallafen.user.jobs.Users.popup;
import static com.vallafen.user.jobs.Users.rows;
import static com.vallafen.user.jobs.Users.tap;
import static com.vallafen.user.jobs.Users.text;
import static com.vallafen.user.jobs.Users.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Release a lawyer letter and pay, its mailing info, and manage the letter order. */
public class LetterJobsTest extends LawyerJobs {

    /** A platform letter by a gold lawyer, paid from the balance. */
    @Test
    public void platformLetterPaidFromTheBalance() throws Exception {
        // A balance of 500 is enough for the 398 gold letter.
        logIn(500);
        LetterReleaseActivity release = open(LetterReleaseActivity.class, new Intent());
        // Fills the type, name, phone and description before the level and price are checked.
        fill(release);
        release.findViewById(R.id.gold_rb).performClick();
        // Picking the gold level sets the price shown to 398.
        assertEquals("398", text(release, R.id.price_tv));
        release.findViewById(R.id.tv_pay).performClick();
        paySheet(R.id.balance_pay_rl);

        LetterPaySuccessActivity success = next(LetterPaySuccessActivity.class);
        assertEquals("别忘记填写邮寄信息哦", text(success, R.id.tip_01_tv));
        // Reads back the letter by its tag; the asserts check its status, flag and level.
        JsonObject letter = order(17);
        assertEquals(2, letter.get("status").getAsInt());
        assertEquals(2, letter.get("flag").getAsInt());
        assertEquals(2, letter.get("level").getAsInt());
        // 500 less the 398 paid leaves 102.
        assertEquals(102.0, balance(), 0.001);
        success.findViewById(R.id.btn_add_info).performClick(); // 填写邮寄信息
        // The success page passes the letter's id on to the mailing-info screen.
        assertEquals(letter.get("id").getAsString(), started(LetterAddInfoActivity.class).getStringExtra(LetterAddInfoActivity.KEY_RELAESE_ID));
    }

    /** A letter to a lawyer chosen on the lawyer's page, paid with WeChat, stays unpaid; no name is refused. */
    @Test
    public void chosenLawyerLetterPaidWithWeChatStaysUnpaid() throws Exception {
        logIn(500);
        LetterReleaseActivity release = open(LetterReleaseActivity.class, new Intent());
        // Picking a lawyer runs through the lawyer list and then the lawyer's page, each started
        // for a result.
        release.findViewById(R.id.tv_select_lawyer).performClick();
        Intent toList = started(PrivateLawyerActivity.class);
        PrivateLawyerActivity list = open(PrivateLawyerActivity.class, toList);
        tapRow(list.findViewById(R.id.recycler), R.id.lawyer_name_tv, "林晓晴");
        Intent toLawyer = started(FindLawyerDetailActivity.class);
        FindLawyerDetailActivity lawyer = open(FindLawyerDetailActivity.class, toLawyer);
        waitFor("the lawyer", () -> "林晓晴".equals(text(lawyer, R.id.tv_title)));
        // The choose button shows only when the page is opened from this picking chain.
        assertTrue(lawyer.findViewById(R.id.tv_choose_lawyer).isShown());
        lawyer.findViewById(R.id.tv_choose_lawyer).performClick();
        // The lawyer's page answers the list first, so the list has the choice before it answers
        // the release screen.
        returnResult(list, toLawyer, lawyer);
        returnResult(release, toList, list);
        // The chosen lawyer's letter price, 200, replaces the platform price.
        assertEquals("200", text(release, R.id.price_tv));
        release.findViewById(R.id.tv_pay).performClick();
        // Paying with the form empty is refused for want of a name.
        assertEquals("请填写您的称呼", ShadowToast.getTextOfLatestToast());

        fill(release);
        release.findViewById(R.id.tv_pay).performClick();
        popup().findViewById(R.id.tv_pay).performClick(); // WeChat, the sheet's first choice
        // WeChat pay does not succeed in the tests, so the app shows 支付失败 and the order stays as
        // placed.
        waitFor("WeChat's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The letter is stored with the chosen lawyer's id 2 and the 200 price, and the asserts
        // expect status 1; the balance of 500 is untouched.
        JsonObject letter = order(11);
        assertEquals(1, letter.get("status").getAsInt());
        assertEquals(2, letter.get("lawyerId").getAsInt());
        assertEquals(200.0, letter.get("amount").getAsDouble(), 0);
        assertEquals(500.0, balance(), 0.001);
    }

    /** From the success page, the names of both parties and a recipient picked with the city picker. */
    @Test
    public void mailingInfoWithARecipient() throws Exception {
        logIn(500);
        // Orders a letter paid from the balance (payway 4), so mailing info can be added to it.
        int id = letter(4);
        LetterReleaseInfo info = new LetterReleaseInfo();
        info.setName("王先生");
        info.setLevel(3);
        Intent intent = new Intent().putExtra(LetterAddInfoActivity.KEY_RELAESE_ID, String.valueOf(id))
                .putExtra(LetterAddInfoActivity.KEY_INFO, info).putExtra(LetterAddInfoActivity.KEY_IS_IN_DETAIL, false);
        LetterAddInfoActivity add = open(LetterAddInfoActivity.class, intent);
        ((EditText) add.findViewById(R.id.et_send_name)).setText("王某某");
        ((EditText) add.findViewById(R.id.et_receive_address)).setText("某某贸易有限公司");
        // Adding a recipient opens the address screen.
        add.findViewById(R.id.btn_add_recevier).performClick();

        LetterEditAddressActivity address = next(LetterEditAddressActivity.class);
        assertEquals(View.GONE, address.findViewById(R.id.btn_delete_recevier).getVisibility()); // a new one: nothing to delete
        ((EditText) address.findViewById(R.id.et_send_name)).setText("李经理");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13900001111");
        address.findViewById(R.id.address_ll).performClick();
        // The picker is a dialog, so the test waits until it is showing.
        waitFor("the city picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        spinProvinces("新疆维吾尔自治区");
        // Confirms the picker with its button labelled 确定.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Turning the province wheel also moved the city wheel, to the first city, as the picked
        // address shows.
        assertEquals("新疆维吾尔自治区-乌鲁木齐市", text(address, R.id.select_address_tv));
        ((EditText) address.findViewById(R.id.et_content)).setText("天山区人民路 9 号");
        address.findViewById(R.id.tv_right).performClick();
        // Saving a recipient finishes the address screen.
        waitFor("the recipient saved", address::isFinishing);

        RecyclerView recipients = add.findViewById(R.id.recycler);
        // The matched label's parent is the whole row, which holds the edit button.
        View recipient = (View) row(recipients, R.id.tv_address_receiver, "新疆维吾尔自治区 乌鲁木齐市 天山区人民路 9 号").getParent();
        tap(recipient.findViewById(R.id.ib_edit));
        // Opened from an existing recipient, the address screen offers delete.
        assertTrue(next(LetterEditAddressActivity.class).findViewById(R.id.btn_delete_recevier).isShown()); // editing it
        // A second recipient is saved straight through the server endpoint with the app's token.
        Users.call(server, "/api/user/saveUserAddress.do", BaseApplication.getAccessToken(), Map.of("releaseId", id,
                "userName", "赵会计", "userMobile", "13900002222", "userAddress", "北京市 北京市 建国路 10 号"));
        // Submitting opens the letter's detail screen for this id.
        add.findViewById(R.id.tv_right).performClick(); // 提交
        LetterDetailActivity detail = open(LetterDetailActivity.class, started(LetterDetailActivity.class));
        assertEquals(id, detail.getIntent().getIntExtra(LetterDetailActivity.RELEASE_ID, 0));
        ListView receivers = detail.findViewById(R.id.lv_receiver);
        // Both recipients show, the one typed in and the one saved through the endpoint.
        waitFor("both recipients shown", () -> receivers.getChildCount() == 2);
        synchronized (server) {
            JsonObject letter = server.table("Release").get(id);
            assertEquals("王某某", letter.get("letterSendName").getAsString());
            assertEquals("某某贸易有限公司", letter.get("letterReceiverName").getAsString());
            // The first LetterReceiver row is the recipient typed in on the address screen.
            assertEquals("李经理", server.table("LetterReceiver").all().get(0).get("userName").getAsString());
        }
    }

    /** A sixth recipient is not offered. */
    @Test
    public void noSixthRecipient() throws Exception {
        logIn(500);
        int id = letter(4);
        // Five recipients saved through the endpoint, the most allowed.
        for (int i = 1; i <= 5; i++) {
            Users.call(server, "/api/user/saveUserAddress.do", BaseApplication.getAccessToken(), Map.of("releaseId", id,
                    "userName", "收件人" + i, "userMobile", "1390000000" + i, "userAddress", "北京市 北京市 建国路 " + i + " 号"));
        }
        Intent intent = new Intent().putExtra(LetterAddInfoActivity.KEY_RELAESE_ID, String.valueOf(id))
                .putExtra(LetterAddInfoActivity.KEY_INFO, new LetterReleaseInfo());
        LetterAddInfoActivity add = open(LetterAddInfoActivity.class, intent);
        // Waits for the saved recipients to load before tapping add, so the screen knows there are
        // five.
        row(add.findViewById(R.id.recycler), R.id.tv_name_receiver, "收件人1");
        add.findViewById(R.id.btn_add_recevier).performClick();
        assertEquals("最多可添加5个收件人", ShadowToast.getTextOfLatestToast());
        // The limit toast replaces the address screen: nothing is started.
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    /** The lawyer sent the letter; the user follows the parcel, confirms receipt and rates (an empty rating is refused). */
    @Test
    public void sentLetterConfirmedAndRated() throws Exception {
        logIn(500);
        int id = letter(4);
        // The server has lawyer 3 accept the letter, then send it with a courier code and tracking
        // number.
        Letters.accept(server, id, 3);
        Letters.send(server, id, "shunfeng", "SF1234567890");
        LetterDetailActivity detail = open(LetterDetailActivity.class, new Intent().putExtra(LetterDetailActivity.RELEASE_ID, id));
        waitFor("the sent letter", () -> "已寄出".equals(text(detail, R.id.tv_status)));
        // Lawyer 3 is 赵明, shown with his level.
        assertEquals("赵明  |  银牌律师", text(detail, R.id.letter_name_tv));
        detail.findViewById(R.id.online_message_tv).performClick();
        assertEquals("赵明", started(ChatActivity.class).getStringExtra("real_name"));
        detail.findViewById(R.id.check_logistics_tv).performClick();
        Intent logistics = started(LetterCheckLogisticActivity.class);
        // The logistics screen gets one tracking link built from the courier code and tracking
        // number.
        assertEquals("[https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1234567890]",
                String.valueOf(logistics.getSerializableExtra("list")));
        ViewPager parcels = open(LetterCheckLogisticActivity.class, logistics).findViewById(R.id.view_pager);
        // One parcel gives one page.
        assertEquals(1, parcels.getAdapter().getCount());

        idle();
        // Confirming receipt asks first; the right-hand button agrees, and the status turns to
        // 待评价.
        detail.findViewById(R.id.sure_complete_tv).performClick(); // 确认收到？
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        waitFor("the letter waiting for a rating", () -> "待评价".equals(text(detail, R.id.tv_status)));

        detail.findViewById(R.id.exchange_lawyer_tv).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Sending the rating with nothing typed is refused with a toast.
        rating.findViewById(R.id.release_tv).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        rating.findViewById(R.id.type_1_tv).performClick(); // 专业, at five stars
        ((ViewGroup) rating.findViewById(R.id.ratingbar)).getChildAt(1).performClick(); // two stars: the tag turns
        assertEquals("态度不好", text(rating.getWindow().getDecorView(), R.id.type_1_tv));
        ((EditText) rating.findViewById(R.id.description_et)).setText("律师很专业，回复及时");
        rating.findViewById(R.id.release_tv).performClick();
        started(LetterEvulateSuccessActivity.class);
        synchronized (server) {
            // The rated letter ends with status 8.
            assertEquals(8, server.table("Release").get(id).get("status").getAsInt());
            JsonObject appraisal = server.table("Appraisal").all().get(0);
            // The stored rating is the tag text followed by the typed words, with two stars, for
            // lawyer 3.
            assertEquals("态度不好律师很专业，回复及时", appraisal.get("appraiseContent").getAsString());
            assertEquals(2, appraisal.get("appraiseStar").getAsInt());
            assertEquals(3, appraisal.get("lawyerId").getAsInt());
        }
    }

    /** Unpaid letters in the list; one edited to a diamond lawyer and paid from the balance, the other deleted. */
    @Test
    public void unpaidLettersEditedPaidAndDeleted() throws Exception {
        // A balance of 1000 covers the 593 paid later.
        logIn(1000);
        // Both letters are ordered with WeChat (payway 1) and so stay unpaid.
        int paid = letter(1);
        int deleted = letter(1);
        // Order type "5" opens the letter order list.
        LetterOrderActivity list = open(LetterOrderActivity.class, new Intent().putExtra("order_type", "5"));
        waitFor("the list", () -> list.findViewById(R.id.recycler) != null);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Finds the row for the first letter by the order number the server gave it.
        View row = row(rows, R.id.tv_order_number, server.table("Release").get(paid).get("orderNo").getAsString());
        assertEquals("待支付", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_status)).getText().toString());
        tap(row);
        LetterDetailActivity detail = next(LetterDetailActivity.class);
        // The unpaid silver letter's price shows as 298.0.
        waitFor("the unpaid letter", () -> "298.0".equals(text(detail, R.id.price_tv)));

        detail.findViewById(R.id.iv_right).performClick();
        // The menu's edit entry opens the release screen as an order editor.
        popup().findViewById(R.id.tv_order_edit).performClick();
        LetterReleaseActivity edit = next(LetterReleaseActivity.class);
        assertEquals("修改订单", text(edit, R.id.tv_title));
        assertTrue(edit.findViewById(R.id.diamond_rb).isShown());
        assertTrue(edit.findViewById(R.id.tv_right).isShown());
        edit.findViewById(R.id.diamond_rb).performClick();
        edit.findViewById(R.id.tv_right).performClick(); // 提交
        // Switching to diamond moves the price to 598.0, which shows on the detail screen once the
        // edit is saved.
        waitFor("the edited letter", () -> "598.0".equals(text(detail, R.id.price_tv)));
        idle();
        // The server gives the user a coupon, worth 5 as the totals below show.
        Users.call(server, "/api/user/saveUserCoupon.do", BaseApplication.getAccessToken(), Map.of()); // a 5 元 coupon
        detail.findViewById(R.id.tv_pay).performClick();
        LetterReleasePayActivity pay = next(LetterReleasePayActivity.class);
        pay.findViewById(R.id.tv_pay).performClick();
        // The pay sheet counts one usable coupon.
        waitFor("the coupon count", () -> "1个可用".equals(text(popup(), R.id.tv_see_coupon)));
        popup().findViewById(R.id.ll_coupon).performClick();
        // Picking a coupon is a screen started for a result; its intent is taken from the pay
        // screen.
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        ListActivity coupons = open(ListActivity.class, pick);
        // Taps the first coupon in the list.
        tap(rows(coupons, 1).getChildAt(0));
        returnResult(pay, pick, coupons);
        // 598 less the 5 coupon comes to 593.0.
        assertEquals("593.0元", text(popup(), R.id.tv_pay_money));
        paySheet(R.id.balance_pay_rl);
        waitFor("the paid letter", () -> "服务中".equals(text(detail, R.id.tv_status)));
        assertTrue(pay.isFinishing());
        // 1000 less 593 leaves 407.
        assertEquals(407.0, balance(), 0.001); // 598 less the coupon
        assertEquals(View.GONE, detail.findViewById(R.id.tv_time_hint).getVisibility()); // no 剩余支付时间 once paid

        LetterDetailActivity other = open(LetterDetailActivity.class, new Intent().putExtra(LetterDetailActivity.RELEASE_ID, deleted));
        waitFor("the other letter", () -> "待支付".equals(text(other, R.id.tv_status)));
        other.findViewById(R.id.iv_right).performClick();
        popup().findViewById(R.id.tv_delete_order).performClick();
        // Confirms the delete dialog with its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick(); // 确定删除此订单？
        waitFor("the deleted letter", other::isFinishing);
        synchronized (server) {
            // The deleted letter is kept, and the assert expects status 4.
            assertEquals(4, server.table("Release").get(deleted).get("status").getAsInt());
        }
    }

    /** Turns the city picker's province wheel to this province, as a swipe does (its cities follow). */
    private static void spinProvinces(String province) {
        // The picker's layout: the third child of the dialog's root holds the wheels, the province
        // wheel first.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker wheel = (NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(province));
        // NumberPicker.setValue does not call the change listener, so the listener is called
        // directly as a swipe would; the cities then follow the province.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, wheel.getValue());
    }

    /** The letter type, name, phone and description, as a user types them. */
    private static void fill(LetterReleaseActivity release) {
        release.findViewById(R.id.tv_letter_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        shadowOf(types).performItemClick(1); // 警告函
        ((EditText) release.findViewById(R.id.name_et)).setText("王先生");
        ((EditText) release.findViewById(R.id.phone_et)).setText(MOBILE);
        ((EditText) release.findViewById(R.id.new_description_et)).setText("对方拖欠货款八万元，请律师发函催告。");
    }

    /** A silver platform letter the user's app orders (payway 4: paid from the balance, 1: WeChat, left unpaid); its id. */
    private int letter(int payway) {
        JsonObject data = Users.call(server, "/api/user/letter/save.do", BaseApplication.getAccessToken(), Map.of(
                "orderType", 2, "level", 3, "flag", 1, "sendName", "王先生", "mobile", MOBILE,
                "intro", "对方拖欠货款八万元，请律师发函催告。", "payway", payway)).getAsJsonObject("data");
        // The save answer carries the letter id as id for a balance payment (payway 4) and as
        // releaseId for other payways.
        return payway == 4 ? data.get("id").getAsInt() : data.get("releaseId").getAsInt();
    }

    private JsonObject order(int tag) {
        synchronized (server) {
            // Returns the first Release row with this tag, read under the server's lock.
            return server.table("Release").first(r -> r.get("tag").getAsInt() == tag);
        }
    }

}
