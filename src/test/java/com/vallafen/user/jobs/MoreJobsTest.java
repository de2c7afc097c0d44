package com.vallafen.user.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.vallafen.server.More;
import com.vallafen.server.StandInServer;
import com.vallafen.user.R;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.ChargeDescriptionActivity;
import com.vallafen.user.activity.LegalFeesActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.ScanActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.consult.FreeConsultReleaseActivity;
import com.vallafen.user.activity.me.AwardProposalActivity;
import com.vallafen.user.activity.me.CallServiceActivity;
import com.vallafen.user.activity.me.MyCollectActivity;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.service.DownLoadService;
import com.vallafen.user.util.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collections, share, update, contact, feedback, court fees, scan to log in on the web, explanations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MoreJobsTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(QRCodeView.CAMERA_DIR_PROPERTY);
    }

    /** The text of this view of the latest dialog, or null. */
    private static String dialogText(int id) {
        View view = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Without a session the list asks to log in again; my collected consults, by category; a row opens its consult. */
    @Test
    public void myCollections() {
        Robolectric.buildActivity(MyCollectActivity.class).setup();
        waitFor("the re-login dialog", () -> "登录状态异常，请重新登录".equals(dialogText(R.id.normal_alert_content)));

        String asker = Users.logIn(server, "13800000002").get("accessToken").getAsString();
        int labour = consult(asker, 1, "公司拖欠三个月工资");
        int divorce = consult(asker, 2, "离婚时房产怎么分");
        consult(asker, 1, "没有收藏的咨询");
        Users.logInHere(server, "13800000001");
        for (int id : new int[]{labour, divorce}) {
            Users.call(server, "/api/user/saveOrCancelCollect.do", BaseApplication.getAccessToken(), Map.of("releaseId", id));
        }
        MyCollectActivity screen = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("my collections", () -> intros(list).equals(List.of("离婚时房产怎么分", "公司拖欠三个月工资")));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.dropDownMenu)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        ListView categories = (ListView) ((ViewGroup) ((ViewGroup) Users.popup()).getChildAt(1)).getChildAt(0);
        categories.performItemClick(null, 1, 1); // 劳动人事
        waitFor("the labour consult only", () -> intros(list).equals(List.of("公司拖欠三个月工资")));
        idle();
        Users.tap(list.getChildAt(0));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(labour, ((MixBean) detail.getSerializableExtra("consult_key")).getId());
    }

    private int consult(String token, int type, String intro) {
        return Users.call(server, "/api/user/consult/free/save.do", token, Map.of("type", type, "intro", intro))
                .getAsJsonObject("data").get("id").getAsInt();
    }

    @SuppressWarnings("unchecked")
    private static List<String> intros(RecyclerView list) {
        List<String> intros = new ArrayList<>();
        for (MixBean row : ((BaseQuickAdapter<MixBean, ?>) list.getAdapter()).getData()) intros.add(row.getIntro());
        return intros;
    }

    /** The Me tab shares the link the server configures, to WeChat. */
    @Test
    public void shareTheApp() {
        String link = "http://share.service.example/download?from=app";
        synchronized (server) {
            server.table("ShareConfig").first(r -> true).addProperty("shareLink", link);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        waitFor("the share config", () -> link.equals(SharePrefUtil.getString("share_link_string", "")));
        main.findViewById(R.id.me_share_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_ll).performClick();
        toast("微信分享成功了");
        android.content.SharedPreferences shared = app.getSharedPreferences("umeng_socialize_shares", 0);
        assertEquals("WEIXIN", shared.getString("platform", null));
        assertEquals(link, shared.getString("url", null));
        assertEquals(app.getString(R.string.app_name), shared.getString("title", null));
    }

    /** A newer version on the server: Home offers it, and the download service fetches its APK and installs it. */
    @Test
    public void updateTheApp() throws Exception {
        byte[] apk = "PK\u0003\u0004 vallafen user app, version 2".getBytes("UTF-8");
        More.release(server, "2", "修复若干问题", apk);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update dialog", () -> "新的版本待更新".equals(dialogText(R.id.common_dialog_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());

        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File downloaded = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    /** The hotline pre-fills the dialer, Weibo opens the browser; the update row runs its check even when
     * the storage permission is denied, and with no newer version says so (as the update test checks). */
    @Test
    public void contactTheCompany() {
        CallServiceActivity screen = Robolectric.buildActivity(CallServiceActivity.class).setup().get();
        screen.findViewById(R.id.service_ll).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.service_phone), dial.getDataString());
        idle();
        screen.findViewById(R.id.weibo_ll).performClick();
        Intent weibo = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weibo.getAction());
        assertEquals(app.getString(R.string.my_weibo), weibo.getDataString());
        idle();
        screen.findViewById(R.id.update_service_ll).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback without advice is refused; with advice and a contact the server keeps it. */
    @Test
    public void sendFeedback() {
        AwardProposalActivity screen = Robolectric.buildActivity(AwardProposalActivity.class).setup().get();
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals(app.getString(R.string.pms_feedback_advice_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.feedback_advice)).setText("希望增加夜间律师值班");
        ((EditText) screen.findViewById(R.id.feedback_contact)).setText("13800000001");
        screen.findViewById(R.id.submit_btn).performClick();
        toast(app.getString(R.string.pms_feedback_submit));
        synchronized (server) {
            JsonObject feedback = server.table("Feedback").first(r -> true);
            assertEquals("希望增加夜间律师值班", feedback.get("sfContent").getAsString());
            assertEquals("13800000001", feedback.get("contactWay").getAsString());
        }
    }

    /** Court-fee page: no case type is refused; a property claim and a divorce with property, by the rules. */
    @Test
    public void courtFees() {
        LegalFeesActivity screen = Robolectric.buildActivity(LegalFeesActivity.class).setup().get();
        screen.findViewById(R.id.fee_tgbtn).performClick(); // from the lawyer-fee page to the court-fee page
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_pager)).getCurrentItem());
        screen.findViewById(R.id.btn_calculator).performClick();
        assertEquals("请选择案件类别", ShadowToast.getTextOfLatestToast());

        TextView accept = screen.findViewById(R.id.tv_money1);
        TextView execute = screen.findViewById(R.id.tv_money2);
        TextView preserve = screen.findViewById(R.id.tv_money3);
        calculate(screen, 0, "500000"); // 财产案件
        waitFor("the fees", () -> accept.getText().length() > 0);
        assertEquals("8800~8800", accept.getText().toString());
        assertEquals("7400~7400", execute.getText().toString());
        assertEquals("3020~3020", preserve.getText().toString());

        calculate(screen, 2, "300000"); // 离婚案件: 50-300 and 0.5% of the property over 200,000
        waitFor("the divorce fee", () -> "550~800".contentEquals(accept.getText()));
    }

    private static void calculate(LegalFeesActivity screen, int caseType, String money) {
        idle();
        screen.findViewById(R.id.case_type2_ll).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        types.performItemClick(null, caseType, caseType);
        ((EditText) screen.findViewById(R.id.et_money)).setText(money);
        idle();
        screen.findViewById(R.id.btn_calculator).performClick();
    }

    /** The camera sees the web site's login code: the web is logged in as me; the used code is refused. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanToLogInOnTheWeb() throws Exception {
        Users.logInHere(server, "13800000001");
        String uuid = More.webLoginCode(server);
        File camera = Files.createTempDirectory("camera").toFile();
        Bitmap code = QRCodeEncoder.syncEncodeQRCode(uuid, 400, Color.BLACK, Color.WHITE, null);
        try (FileOutputStream out = new FileOutputStream(new File(camera, "web-login.png"))) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(QRCodeView.CAMERA_DIR_PROPERTY, camera.getPath());

        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        waitFor("the web login", screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", More.webLoginUser(server, uuid));

        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        toast("二维码已失效，请刷新网页后重新扫描");
        assertFalse(again.isFinishing());
    }

    /** The "?" of a release screen opens its explanation page; with no extras nothing loads; the charge page. */
    @Test
    public void readExplanations() {
        FreeConsultReleaseActivity release = Robolectric.buildActivity(FreeConsultReleaseActivity.class).setup().get();
        release.findViewById(R.id.iv_right).performClick();
        Intent explain = shadowOf(release).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, explain).setup().get();
        assertEquals("免费咨询", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.service.example/appExplain/index.html#/freeProtocol",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        WebViewActivity bare = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(app.getString(R.string.user_protocol), ((TextView) bare.findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf((WebView) bare.findViewById(R.id.webview)).getLastLoadedUrl());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        main.findViewById(R.id.me_charge_tv).performClick();
        ChargeDescriptionActivity charge = Robolectric.buildActivity(ChargeDescriptionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("收费说明", ((TextView) charge.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, charge.findViewById(R.id.left_iv).getVisibility());
        ViewGroup screen = (ViewGroup) ((ViewGroup) charge.findViewById(android.R.id.content)).getChildAt(0);
        String body = ((TextView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0)).getText().toString();
        for (String charged : new String[]{"12小时", "元/分钟", "按周", "298元", "保证金", "20元", "15分钟", "申请退款"}) {
            assertTrue(charged, body.contains(charged));
        }
    }
}
