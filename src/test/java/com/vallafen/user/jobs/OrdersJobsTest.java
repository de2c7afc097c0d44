package com.vallafen.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 39-41: my orders (the hub and a list), a refund asked and withdrawn, a complaint about an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersJobsTest {
    private StandInServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = TestServer.start();
        user = SmsLogIn.as(server, "13800005501");
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife take clicks again
        server.stop();
    }

    private LawyerStoreOrderDetailActivity storeList(Intent intent) {
        LawyerStoreOrderDetailActivity list = Robolectric.buildActivity(LawyerStoreOrderDetailActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor("the orders", () -> rows.getChildCount() > 0);
        return list;
    }

    /** Job 39: the hub counts the orders in service; the store graphic consults list an unpaid one, paid from the balance. */
    @Test
    public void myOrdersThenPayAnUnpaidConsultFromTheBalance() {
        MyOrders.place(server, user, 16, 2, 9.9, 3);
        int unpaid = MyOrders.place(server, user, 13, 1, 39, 1).get("id").getAsInt();
        synchronized (server) {
            Wallet.credit(server, user, 50, "充值", null);
        }

        MyOrderActivity hub = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TextView platformGraphic = hub.findViewById(R.id.top_tv_tuwenzixun);
        waitFor("the counters", () -> "1".contentEquals(platformGraphic.getText()));
        assertEquals(List.of("图文咨询", "1"), TestServer.shownTexts(hub.findViewById(R.id.top_ll_tuwenzixun)));
        hub.findViewById(R.id.bottom_ll_tuwenzixun).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals("4", next.getStringExtra(LawyerStoreOrderDetailActivity.ORDER_TYPE));

        LawyerStoreOrderDetailActivity list = storeList(next);
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals("陈思远", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("待支付", ((TextView) rows.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
        Users.tap(rows.getChildAt(0).findViewById(R.id.btn_two));
        Users.popup().findViewById(R.id.balance_pay_rl).performClick();
        waitFor("the balance on the pay sheet", () -> "(50.00元）".equals(Users.text(Users.popup(), R.id.tv_banacle_remain)));
        Users.popup().findViewById(R.id.tv_pay).performClick();
        waitFor("the paid order", () -> "服务中".contentEquals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.order_status)).getText()));
        synchronized (server) {
            assertEquals(2, server.table("Release").get(unpaid).get("status").getAsInt());
            assertEquals(11.0, Wallet.balance(user), 0.001);
        }
    }

    /** Job 39, the check: a platform graphic consult no lawyer has taken yet can't open a chat. */
    @Test
    public void orderWithoutLawyerOpensNoChat() {
        MyOrders.place(server, user, 16, 1, 9.9, 0);
        Intent intent = new Intent().putExtra(LawyerStoreOrderDetailActivity.ORDER_TYPE, "3");
        LawyerStoreOrderDetailActivity list = storeList(intent);
        RecyclerView rows = list.findViewById(R.id.recycler);
        Users.tap(rows.getChildAt(0).findViewById(R.id.date_tv));
        assertEquals("律师信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /** Job 40: a refund asked from a letter in service, with a reason picked from the list (none picked is refused) and a
     *  proof picture over 512 KB (uploaded to Qiniu's stand-in in chunks), then withdrawn. */
    @Test
    public void refundAskedForALetterThenWithdrawn() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File proof = new File(pictures, "proof.png");
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Random random = new Random(40);
        for (int i = 0; i < 600 * 600; i++) noise.setPixel(i % 600, i / 600, random.nextInt());
        try (FileOutputStream out = new FileOutputStream(proof)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int letter = MyOrders.place(server, user, 17, 2, 298, 3).get("id").getAsInt();
        Intent open = new Intent().putExtra(LetterDetailActivity.RELEASE_ID, letter).putExtra(LetterDetailActivity.STATUS, 2)
                .putExtra(LetterDetailActivity.LAWYER_ID, 3).putExtra(LetterDetailActivity.USER_ID, user.get("id").getAsInt());
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, open).setup().get();
        TextView orderNumber = detail.findViewById(R.id.tv_order_number);
        waitFor("the letter", () -> orderNumber.getText().toString().startsWith("订单编号"));
        detail.findViewById(R.id.refund_tv).performClick();
        OrderRefundActivity screen = Robolectric.buildActivity(OrderRefundActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        idle();

        screen.findViewById(R.id.reason_ll).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        shadowOf(reasons).performItemClick(1);
        idle();
        ((EditText) screen.findViewById(R.id.feedback_advice)).setText("律师三天没有回复");
        ((GridView) screen.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.nine_pictures_img).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ImgSelActivity gallery = Robolectric.buildActivity(ImgSelActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        waitFor("the uploaded proof", () -> "照片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.submit_btn).performClick();
        waitFor("the refund request", screen::isFinishing);
        assertEquals("申请退款已提交成功，请等待", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            assertEquals(6, server.table("Release").get(letter).get("status").getAsInt());
            JsonObject refund = server.table("Refund").all().get(0);
            assertEquals("服务质量不满意", refund.get("refundCause").getAsString());
            assertEquals("298.00", refund.get("refundRealityAmount").getAsString());
            assertEquals("[\"http://pic.example/proof.png\"]", refund.get("refundExplainProof").getAsString());
        }
        assertArrayEquals(Files.readAllBytes(proof.toPath()), server.qiniu.file("proof.png"));

        waitFor("the reloaded letter", () -> detail.findViewById(R.id.cancel_refund_tv).isShown());
        detail.findViewById(R.id.cancel_refund_tv).performClick();
        waitFor("the withdrawal", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals(2, server.table("Release").get(letter).get("status").getAsInt());
        }
    }

    /** Job 41: the complaint about a letter is the refund request under way (its form is 订单投诉); the letter's status
     * line opens it. Opened without an id it shows nothing. */
    @Test
    public void complaintAboutAnOrder() {
        int letter = MyOrders.place(server, user, 17, 2, 298, 3).get("id").getAsInt();
        Users.call(server, "/api/user/userApplyRefund.do", BaseApplication.getAccessToken(), Map.of("releaseId", letter,
                "refundRealityAmount", 298, "refundCause", "律师未按时提供服务", "refundExplain", "律师函寄出的地址有误。",
                "refundExplainProof", "[\"http://pic.example/c1.png\",\"http://pic.example/c2.png\"]"));

        OrderComplainDetailActivity empty = Robolectric.buildActivity(OrderComplainDetailActivity.class).setup().get();
        idle();
        assertEquals("详情", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) empty.findViewById(R.id.feedback_advice)).getText().toString());

        Intent open = new Intent().putExtra(LetterDetailActivity.RELEASE_ID, letter).putExtra(LetterDetailActivity.STATUS, 6)
                .putExtra(LetterDetailActivity.LAWYER_ID, 3).putExtra(LetterDetailActivity.USER_ID, user.get("id").getAsInt());
        LetterDetailActivity detail = Robolectric.buildActivity(LetterDetailActivity.class, open).setup().get();
        waitFor("the refund under way", () -> "退款中".equals(Users.text(detail, R.id.tv_status)));
        detail.findViewById(R.id.tv_status_intro).performClick();
        OrderComplainDetailActivity screen = Robolectric.buildActivity(OrderComplainDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView content = screen.findViewById(R.id.feedback_advice);
        waitFor("the complaint", () -> content.getText().length() > 0);
        assertEquals("律师未按时提供服务\n律师函寄出的地址有误。", content.getText().toString());
        assertEquals(2, ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
