/*
 * Runs the user app's order screens under Robolectric against a test server that is started fresh
 * before each test, with one user logged in by SMS. Each test seeds orders, wallet money or stored
 * pictures straight on the server, builds the screens, taps through them and polls with waitFor
 * until the asynchronous replies show up. It then checks both what the screens show and the server
 * tables they changed. When one screen starts another, the test builds the next screen from the
 * started intent by hand, and feeds results back by hand as well.
 */
package com.vallafen.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.storage.UploadManager;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Wallet;
import com.vallafen.user.R;
import com.vallafen.user.SmsLogIn;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.user.activity.OrderComplainDetailActivity;
import com.vallafen.user.activity.OrderRefundActivity;
import com.vallafen.user.activity.letter.LetterDetailActivity;
import com.vallafen.user.activity.me.MyOrderActivity;
import com.vallafen.user.activity.orderlist.ConsultOrderActivity;
import com.vallafen.user.adapter.NinePicturesAdapter;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (the hub and a list), a refund asked and withdrawn, a complaint about an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersJobsTest {
    /**
     * Set anew for each test by logIn and stopped after it by stopServer.
     */
    private StandInServer server;
    /**
     * The logged-in user's JSON as SmsLogIn returns it; its "id" goes into intents, and MyOrders
     * and Wallet calls take the whole object.
     */
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        // Started before SmsLogIn.as, which needs a running server to log the user in.
        server = TestServer.start();
        user = SmsLogIn.as(server, "13800005501");
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife take clicks again
        server.stop();
    }

    /**
     * Builds the store order list from the given intent and waits until the recycler has laid out
     * at least one row, so callers can read getChildAt(0) right away.
     */
    private LawyerStoreOrderDetailActivity storeList(Intent intent) {
        LawyerStoreOrderDetailActivity list = Robolectric.buildActivity(LawyerStoreOrderDetailActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor("the orders", () -> rows.getChildCount() > 0);
        return list;
    }

    /** The hub counts the orders in service; the store graphic consults list an unpaid one, paid from the balance;
     *  in 我的专业咨询 the 待采纳 badge follows that tab's list once its answer is adopted. */
    @Test
    public void myOrdersThenPayAnUnpaidConsultFromTheBalance() {
        // Only the order placed with 13 is used later by id; the other two feed the hub counters
        // checked below.
        MyOrders.place(server, user, 16, 2, 9.9, 3);
        MyOrders.place(server, user, 6, 2, 200, 3);
        int unpaid = MyOrders.place(server, user, 13, 1, 39, 1).get("id").getAsInt();
        // Every direct access to the server's tables and wallet in this file holds the server's
        // monitor, as here.
        synchronized (server) {
            Wallet.credit(server, user, 50, "充值", null);
        }

        MyOrderActivity hub = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TextView platformGraphic = hub.findViewById(R.id.top_tv_tuwenzixun);
        // The counters load asynchronously, so the test polls one of them before reading the hub's
        // rows.
        waitFor("the counters", () -> "1".contentEquals(platformGraphic.getText()));
        assertEquals(List.of("图文咨询", "1"), TestServer.shownTexts(hub.findViewById(R.id.top_ll_tuwenzixun)));
        assertEquals(List.of("合同服务", "1"), TestServer.shownTexts(hub.findViewById(R.id.bottom_ll_hetongfuwu)));
        hub.findViewById(R.id.bottom_ll_tuwenzixun).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The hub's bottom graphic-consult row opens the store order list with order type "4" as a
        // string extra.
        assertEquals("4", next.getStringExtra(LawyerStoreOrderDetailActivity.ORDER_TYPE));

        LawyerStoreOrderDetailActivity list = storeList(next);
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals("陈思远", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("待支付", ((TextView) rows.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
        Users.tap(rows.getChildAt(0).findViewById(R.id.btn_two));
        Users.popup().findViewById(R.id.balance_pay_rl).performClick();
        // The sheet shows the 50 credited above with two decimals; paying before it has loaded
        // could read an empty balance.
        waitFor("the balance on the pay sheet", () -> "(50.00元）".equals(Users.text(Users.popup(), R.id.tv_banacle_remain)));
        Users.popup().findViewById(R.id.tv_pay).performClick();
        waitFor("the paid order", () -> "服务中".contentEquals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.order_status)).getText()));
        synchronized (server) {
            // After payment the order's status is 2 and its row reads 服务中. The balance is the 50
            // credited less the 39 passed for this order, which gives the 11.0 asserted.
            assertEquals(2, server.table("Release").get(unpaid).get("status").getAsInt());
            assertEquals(11.0, Wallet.balance(user), 0.001);
        }

        // Placed after the hub was built, so only the consult list opened next sees it; it is what
        // produces the 待采纳 badge "1".
        MyOrders.place(server, user, 2, 3, 30, 3);
        hub.findViewById(R.id.middle_ll_zhuanyezixun).performClick();
        ConsultOrderActivity consults = Robolectric.buildActivity(ConsultOrderActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View strip = consults.findViewById(R.id.tab_strip);
        waitFor("the 待采纳 badge", () -> List.of("全部", "咨询中", "待采纳", "1", "已完成")
                .equals(TestServer.shownTexts(strip)));
        ((View) Users.withText(strip, "待采纳").getParent().getParent()).performClick();
        ViewPager pager = consults.findViewById(R.id.view_pager);
        // Page 2 of the pager matches the third tab (全部, 咨询中, 待采纳); its fragment view exists only
        // after that tab was clicked above.
        RecyclerView answered = ((BaseFragmentAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recycler);
        waitFor("the answer to adopt", () -> answered.getChildCount() == 1);
        Users.tap(answered.getChildAt(0).findViewById(R.id.btn_two));
        // Confirming the adopt dialog takes the order out of 待采纳, so the strip must lose its "1".
        Users.dialog().findViewById(R.id.normal_alert_right).performClick();
        waitFor("no 待采纳 badge", () -> List.of("全部", "咨询中", "待采纳", "已完成")
                .equals(TestServer.shownTexts(strip)));
    }

    /** Store letters alone still show the hub's bottom part, where 律师函件 opens them. */
    @Test
    public void myOrdersShowStoreLettersAlone() {
        MyOrders.place(server, user, 11, 2, 298, 3);
        MyOrderActivity hub = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Only inclusion is checked, so other texts in the bottom part don't matter here.
        waitFor("the store letters", () -> TestServer.shownTexts(hub.findViewById(R.id.ll_bottom)).containsAll(List.of("律师函件", "1")));
        hub.findViewById(R.id.bottom_ll_lvshihanjian).performClick();
        // The 律师函件 row passes order type "6" under the plain "order_type" key.
        assertEquals("6", shadowOf(hub).getNextStartedActivity().getStringExtra("order_type"));
    }

    /** A platform graphic consult no lawyer has taken yet can't open a chat. */
    @Test
    public void orderWithoutLawyerOpensNoChat() {
        // Placed with 0 as its last argument, unlike the other orders here; the list then refuses
        // to open a chat for it.
        MyOrders.place(server, user, 16, 1, 9.9, 0);
        Intent intent = new Intent().putExtra(LawyerStoreOrderDetailActivity.ORDER_TYPE, "3");
        LawyerStoreOrderDetailActivity list = storeList(intent);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Tapping the row's date reaches the row's own click handler.
        Users.tap(rows.getChildAt(0).findViewById(R.id.date_tv));
        assertEquals("律师信息不能为空", ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough; no chat screen may have been started either.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /** A refund asked from a letter in service, with a reason picked from the list (none picked is refused) and
     *  proof pictures from two picker sessions, one over 512 KB (uploaded to Qiniu's stand-in in chunks) whose name another
     *  user's picture already has there; then withdrawn, which brings back 在线留言 and 电话. */
    @Test
    public void refundAskedForALetterThenWithdrawn() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File proof = new File(pictures, "proof.png");
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // A fixed seed keeps the noise the same on every run. 600 × 600 random ARGB pixels are
        // about 1.44 MB raw and barely compress, so the PNG stays well over 512 KB.
        Random random = new Random(40);
        for (int i = 0; i < 600 * 600; i++) noise.setPixel(i % 600, i / 600, random.nextInt());
        try (FileOutputStream out = new FileOutputStream(proof)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File receipt = new File(pictures, "receipt.png");
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With proof one minute older, receipt is row 0 and proof is row 1. Session 0 therefore
        // picks receipt and session 1 picks proof, the order held in picked below.
        proof.setLastModified(receipt.lastModified() - 60_000); // the picker lists the newest first
        // The upload token is requested without an access token.
        String token = Users.call(server, "/api/fileManager/getQiNiuCloudToken.do", null, Map.of()).get("data").getAsString();
        // A one-element array so the upload callback lambda can set the flag.
        boolean[] stored = {false};
        // Puts different bytes under the key "proof.png" before the refund uploads a file of that
        // name. The check below still expects the refund's URL to hold the real proof bytes.
        new UploadManager().put("另一位用户的图片".getBytes(StandardCharsets.UTF_8), "proof.png", token,
                (key, info, res) -> stored[0] = info.isOK(), null);
        waitFor("another user's proof.png", () -> stored[0]);
        int letter = MyOrders.place(server, user, 17, 2, 298, 3).get("id").getAsInt();
        Intent open = new Intent().putExtra(LetterDetailActivity.RELEASE_ID, letter).putExtra(LetterDetailActivity.STATUS, 2)
                .putExtra(LetterDetailActivity.LAWYER_ID, 3).putExtra(LetterDetailActivity.USER_ID, user.get("id").getAsInt());
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, open).setup().get();
        TextView orderNumber = detail.findViewById(R.id.tv_order_number);
        // The order number appears only after the letter detail has loaded, and the refund button
        // is clicked only then.
        waitFor("the letter", () -> orderNumber.getText().toString().startsWith("订单编号"));
        detail.findViewById(R.id.refund_tv).performClick();
        OrderRefundActivity screen = Robolectric.buildActivity(OrderRefundActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // idle() runs before each click on this screen so that the click is accepted.
        idle();
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        idle();

        screen.findViewById(R.id.reason_ll).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        // Reason row 1 is the one stored as 服务质量不满意 below.
        shadowOf(reasons).performItemClick(1);
        idle();
        ((EditText) screen.findViewById(R.id.feedback_advice)).setText("律师三天没有回复");
        GridView grid = screen.findViewById(R.id.gridview);
        for (int session = 0; session < 2; session++) { // the add cell follows the pictures; this session picks this row
            Users.settle();
            grid.getChildAt(session).findViewById(R.id.nine_pictures_img).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivity();
            // The picker is built from the intent the refund screen started; row session is picked
            // and then confirmed with the header's third child.
            ImgSelActivity gallery = Robolectric.buildActivity(ImgSelActivity.class, pick).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
            ((ListView) root.getChildAt(1)).performItemClick(null, session, 0);
            ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
            // Screens built apart are not linked, so the picker's result intent is handed back to
            // the refund screen by hand.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
            // Copied into a final local so the lambda can capture it. The wait ends once the grid
            // holds 1, then 2 pictures.
            int shown = session + 1;
            waitFor("the uploaded proof", () -> ((NinePicturesAdapter) grid.getAdapter()).getPhotoCount() == shown);
        }
        screen.findViewById(R.id.submit_btn).performClick();
        // The refund screen finishes itself only after the server accepts the request.
        waitFor("the refund request", screen::isFinishing);
        assertEquals("申请退款已提交成功，请等待", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // Status 6 is what this letter's status field holds once the refund request is in; the
            // withdrawal below sets it back to 2.
            assertEquals(6, server.table("Release").get(letter).get("status").getAsInt());
            JsonObject refund = server.table("Refund").all().get(0);
            assertEquals("服务质量不满意", refund.get("refundCause").getAsString());
            // The 298 the letter was placed with is stored with two decimals.
            assertEquals("298.00", refund.get("refundRealityAmount").getAsString());
            JsonArray sent = JsonParser.parseString(refund.get("refundExplainProof").getAsString()).getAsJsonArray();
            assertEquals(2, sent.size());
            File[] picked = {receipt, proof};
            for (int i = 0; i < 2; i++) {
                String url = sent.get(i).getAsString();
                // Element i pairs with picked[i], which gives receipt first, as the picker order
                // above fixes.
                assertTrue(url, url.startsWith("http://pic.example/") && url.endsWith(picked[i].getName()));
                assertArrayEquals(Files.readAllBytes(picked[i].toPath()), server.qiniu.file(url.substring(url.lastIndexOf('/') + 1)));
            }
        }

        // The detail screen reloads after the refund, and the withdraw button shows only then.
        waitFor("the reloaded letter", () -> detail.findViewById(R.id.cancel_refund_tv).isShown());
        detail.findViewById(R.id.cancel_refund_tv).performClick();
        waitFor("the withdrawal", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals(2, server.table("Release").get(letter).get("status").getAsInt());
        }
        waitFor("在线留言 and 电话 again", () -> detail.findViewById(R.id.online_message_tv).isShown()
                && detail.findViewById(R.id.online_phone_tv).isShown());
    }

    /** The complaint about a letter is the refund request under way (its form is 订单投诉); the letter's status
     * line opens it, with its stored proof picture shown. Opened without an id it shows nothing. */
    @Test
    public void complaintAboutAnOrder() {
        // Only c1.png is uploaded; the refund below also lists c2.png, so the grid has two cells
        // but only the first has a stored picture.
        String token = Users.call(server, "/api/fileManager/getQiNiuCloudToken.do", null, Map.of()).get("data").getAsString();
        boolean[] stored = {false};
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        new UploadManager().put(png.toByteArray(), "c1.png", token, (key, info, res) -> stored[0] = info.isOK(), null);
        waitFor("the stored proof", () -> stored[0]);
        int letter = MyOrders.place(server, user, 17, 2, 298, 3).get("id").getAsInt();
        // The refund is applied through the API with the user's access token, not through the
        // form.
        Users.call(server, "/api/user/userApplyRefund.do", BaseApplication.getAccessToken(), Map.of("releaseId", letter,
                "refundRealityAmount", 298, "refundCause", "律师未按时提供服务", "refundExplain", "律师函寄出的地址有误。",
                "refundExplainProof", "[\"http://pic.example/c1.png\",\"http://pic.example/c2.png\"]"));

        // Built without extras, the screen keeps its default title and an empty body.
        OrderComplainDetailActivity empty = Robolectric.buildActivity(OrderComplainDetailActivity.class).setup().get();
        idle();
        assertEquals("详情", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) empty.findViewById(R.id.feedback_advice)).getText().toString());

        // Status 6 is the same value the refund test sees once a refund is under way.
        Intent open = new Intent().putExtra(LetterDetailActivity.RELEASE_ID, letter).putExtra(LetterDetailActivity.STATUS, 6)
                .putExtra(LetterDetailActivity.LAWYER_ID, 3).putExtra(LetterDetailActivity.USER_ID, user.get("id").getAsInt());
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, open).setup().get();
        waitFor("the refund under way", () -> "退款中".equals(Users.text(detail, R.id.tv_status)));
        detail.findViewById(R.id.tv_status_intro).performClick();
        OrderComplainDetailActivity screen = Robolectric.buildActivity(OrderComplainDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView content = screen.findViewById(R.id.feedback_advice);
        waitFor("the complaint", () -> content.getText().length() > 0);
        // The screen joins the refund cause and explanation with a newline.
        assertEquals("律师未按时提供服务\n律师函寄出的地址有误。", content.getText().toString());
        GridView proof = screen.findViewById(R.id.gridview);
        assertEquals(2, proof.getAdapter().getCount());
        waitFor("the stored proof shown", () -> { // it fades in over the placeholder shape
            // Polls the main looper inside the wait so the image load can finish and swap the
            // drawable.
            idle();
            return ((ImageView) proof.getChildAt(0).findViewById(R.id.img_photo)).getDrawable() instanceof TransitionDrawable;
        });
    }
}
