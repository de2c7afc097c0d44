/*
 * Drives the account screens end to end against a StandInServer started anew for each test. Each
 * test builds screens with Robolectric and types and taps through them with the Users helpers and
 * the local tap and started. Each screen that a tap would start is built by hand from the intent
 * taken off the previous screen's shadow. The test waits with waitFor wherever the server answers
 * asynchronously. It checks what the app shows (toasts, field texts, the next started screen) and
 * what the server stored. Every table and Accounts lookup is held under the server's monitor. The
 * main field is set by openProfile and read afterwards by changeAvatar.
 */
package com.vallafen.user.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.server.Accounts;
import com.vallafen.server.MyOrders;
import com.vallafen.server.StandInServer;
import com.vallafen.server.Table;
import com.vallafen.user.R;
import com.vallafen.user.TestServer;
import com.vallafen.user.activity.LoginActivity;
import com.vallafen.user.activity.LoginCodeActivity;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.RegisterActivity;
import com.vallafen.user.activity.ResetPasswordActivity;
import com.vallafen.user.activity.personal.AddressModifyActivity;
import com.vallafen.user.activity.personal.ChangePasswordActivity;
import com.vallafen.user.activity.personal.PersonActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.okhttp.MD5Util;
import com.vallafen.user.util.DatasUtil;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static com.vallafen.user.TestServer.waitFor;
import static com.vallafen.user.jobs.Users.idle;
import static com.vallafen.user.jobs.Users.text;
import static com.vallafen.user.jobs.Users.toast;
import static com.vallafen.user.jobs.Users.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (voice code, third party + bind, the Me tab's login), register, reset, stay signed in,
 *  log out or cancel, personal info, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every test works on this one mobile. Server accounts, sessions and lastSmsCode are looked up
     * by it.
     */
    private static final String ME = "13800002222";
    /**
     * Started in start() before each test and stopped in stop() after it.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one click per idle). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Toast and text checks made right after a tap rely on this idle having run the click's
        // handlers.
        idle();
    }

    /** The class of the screen the activity started last. */
    static String started(Activity screen) {
        // The started intent is consumed. If nothing was started, getNextStartedActivity returns
        // null and this throws.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The server's user of the session the app keeps. */
    private JsonObject sessionUser() {
        // Like every table and Accounts lookup in this class, it runs under the server's monitor.
        synchronized (server) {
            return Accounts.user(server, BaseApplication.getAccessToken());
        }
    }

    /** Log in with the voice code: the SMS code doesn't come, a minute later the user asks for a call. */
    @Test
    public void voiceCodeLogin() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The full number is typed, then the delete icon's tap empties the field, so the login tap
        // sees no number at all.
        type(login, R.id.number_et, ME);
        tap(login, R.id.iv_number_del);
        tap(login, R.id.login_btn);
        assertEquals("请输入完整的手机号码", ShadowToast.getTextOfLatestToast());
        // Without its first digit, 13800002222 is only ten digits, one short of a full number, so
        // the same toast appears.
        type(login, R.id.number_et, ME.substring(1));
        tap(login, R.id.login_btn);
        assertEquals("请输入完整的手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.number_et, ME);
        tap(login, R.id.login_btn);
        // The button text changing to the "enter" label marks the code-entry view. It comes only
        // after the server answers the code request.
        waitFor("the code-entry view", () -> "进入".equals(text(login, R.id.login_btn)));
        // Moves the main looper's clock 61 seconds ahead, past the one-minute wait, so the
        // voice-code link is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.tv_voice).isShown());
        tap(login, R.id.tv_voice);
        toast("发送成功，请注意接听");
        // The code from the voice request is also read through lastSmsCode.
        type(login, R.id.code_et, server.lastSmsCode(ME));
        tap(login, R.id.login_btn);
        waitFor("the login", login::isFinishing);
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // The app's stored access token now maps to ME's account on the server.
        assertEquals(ME, sessionUser().get("username").getAsString());
    }

    /** A QQ sign-in the server doesn't know binds a phone; later QQ on LoginActivity logs straight in. */
    @Test
    public void thirdPartyLoginBindsPhone() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.iv_qq);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen is built from the started intent, so it gets whatever the QQ login put
        // into it.
        LoginCodeActivity bind = Robolectric.buildActivity(LoginCodeActivity.class, next).setup().get();
        // Ten digits, so the bind screen turns it down as a wrong phone number before asking the
        // server.
        type(bind, R.id.username_et, "1380000222");
        tap(bind, R.id.login_btn);
        assertEquals(bind.getString(R.string.tip_please_phone_error), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.username_et, ME);
        tap(bind, R.id.tv_get_code);
        // The code request is asynchronous, so the test waits until the server has issued a code.
        waitFor("the code", () -> server.lastSmsCode(ME) != null);
        // On this screen the SMS code goes into the field with the password_et id.
        type(bind, R.id.password_et, server.lastSmsCode(ME));
        tap(bind, R.id.login_btn);
        waitFor("the bound login", bind::isFinishing);
        assertEquals(MainActivity.class.getName(), started(bind));
        JsonObject user = sessionUser();
        assertEquals(ME, user.get("username").getAsString());
        // The bound account's password is the MD5 of the mobile's last six digits: substring(5,
        // 11) of 13800002222 is "002222".
        assertEquals(MD5Util.getMD5(ME.substring(5, 11)), user.get("password").getAsString());

        // signed out, the same QQ identity on LoginActivity: the server knows it and logs in the bound account
        BaseApplication.clearUserInfo();
        // Only the local user was cleared, and the server keeps the QQ binding from the first
        // half.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(again, R.id.iv_qq);
        waitFor("the QQ login", again::isFinishing);
        assertEquals(again.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // Same account id as before, so the QQ login reused the bound account and didn't make a
        // new one.
        assertEquals(user.get("id").getAsInt(), sessionUser().get("id").getAsInt());
    }

    /** The Me tab's login entry opens LoginActivity; its SMS panel logs in and the tab then shows the user. */
    @Test
    public void meTabLogin() {
        // The controller is kept so the main screen can be paused and resumed around the login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        // tap idles after clicking, so the intent the header started is ready on the next line.
        tap(main.get(), R.id.me_header_ll);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Paused as it would be behind the login screen. The resume below is what lets the Me tab
        // show the new user.
        main.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        ((ToggleButton) login.findViewById(R.id.login_mode_tgb)).setChecked(true);
        // With the toggle checked, the password panel's phone field is used. Tapping login without
        // a password gives the password prompt.
        type(login, R.id.phone_left_et, ME);
        tap(login, R.id.login_btn);
        assertEquals(login.getString(R.string.tip_please_input_password), ShadowToast.getTextOfLatestToast());

        ((ToggleButton) login.findViewById(R.id.login_mode_tgb)).setChecked(false);
        // With the toggle unchecked, the SMS panel and its own phone field are used.
        type(login, R.id.phone_right_et, ME);
        tap(login, R.id.get_code_ibtn);
        toast("验证码获取成功，请等待");
        type(login, R.id.code_et, server.lastSmsCode(ME));
        tap(login, R.id.login_btn);
        waitFor("the login", login::isFinishing);
        main.resume();
        // The Me tab shows the mobile with its middle four digits masked.
        assertEquals("138****2222", text(main.get(), R.id.me_name_tv));
        assertEquals(ME, sessionUser().get("username").getAsString());
    }

    /** Register from LoginActivity with phone, password and SMS code; the server keeps the password's MD5. */
    @Test
    public void register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.register_btn);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.phone_et, ME);
        // Three characters is below the 6-16 length rule, so the form rejects it before asking for
        // a code.
        type(register, R.id.password_et, "abc");
        tap(register, R.id.register_btn);
        assertEquals("密码长度应为6~16位字母、数字或符号", ShadowToast.getTextOfLatestToast());

        // Eight characters, within the 6-16 range.
        type(register, R.id.password_et, "abc12345");
        tap(register, R.id.get_code_ibtn);
        toast(register.getString(R.string.get_code_success));
        type(register, R.id.code_et, server.lastSmsCode(ME));
        tap(register, R.id.register_btn);
        waitFor("the registration", register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // The server stores the MD5 of the password, not the password itself.
            assertEquals(MD5Util.getMD5("abc12345"), Accounts.byMobile(server, ME).get("password").getAsString());
        }
    }

    /** Reset the password with the voice code (the SMS one is in LoginJobTest): the code comes by a call, sets the new password. */
    @Test
    public void resetWithVoiceCode() {
        // Starts from an account for ME made through Users.logIn, so the reset has an account to
        // change.
        Users.logIn(server, ME);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.phone_et, ME);
        type(reset, R.id.password_et, "newpass9");
        tap(reset, R.id.tv_voice);
        toast("发送成功，请注意接听");
        // Without a code the form stops at the code prompt, before anything is sent.
        tap(reset, R.id.update_btn);
        assertEquals(reset.getString(R.string.tip_please_input_code), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.code_et, server.lastSmsCode(ME));
        tap(reset, R.id.update_btn);
        waitFor("the new password", reset::isFinishing);
        assertEquals(reset.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // The new password's MD5 replaced the old one.
            assertEquals(MD5Util.getMD5("newpass9"), Accounts.byMobile(server, ME).get("password").getAsString());
        }
    }

    /** With its access token expired, Home trades the refresh token for a new one and shows my orders with it;
     *  once the refresh token has expired too, the server answers RELOGIN, Home forgets the user and guarded tiles ask
     *  to log in. */
    @Test
    public void staySignedIn() {
        // The access token issued by this login, kept to compare with the one the app holds later.
        String old = Users.logInHere(server, ME).getAccessToken();
        JsonObject session;
        synchronized (server) {
            // One order, so Home's order list has exactly one item once its request succeeds.
            MyOrders.place(server, Accounts.byMobile(server, ME), 16, 2, 9.9, 0);
            // The row is kept outside the lock, so its refresh expiry can be set later on the same
            // object.
            session = server.table("Session").first(r -> old.equals(r.get("accessToken").getAsString()));
            // With its access expiry set to 0, the server treats the old token as expired on its
            // next use.
            session.addProperty("accessExpire", 0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView orders = main.findViewById(R.id.order_recycler);
        // The order list can only load once the app has traded the refresh token for a new access
        // token.
        waitFor("my orders", () -> orders.getAdapter().getItemCount() == 1);
        // The app now holds a different access token, and that token still maps to ME.
        assertNotEquals(old, BaseApplication.getAccessToken());
        assertEquals(ME, sessionUser().get("username").getAsString());

        synchronized (server) {
            // The refresh token now counts as expired as well, so the next trade is refused.
            session.addProperty("refreshExpire", 0);
        }
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home reacts to the refused refresh by clearing the stored user, and isLogin turns false.
        waitFor("the user forgotten", () -> !DatasUtil.isLogin());
        // A guarded tile tapped while logged out starts NewLoginActivity.
        tap(later, R.id.custom_contract_ll);
        assertEquals(NewLoginActivity.class.getName(), started(later));
    }

    /** The app behind the profile {@link #openProfile()} opened last, on its Me tab. */
    private MainActivity main;

    /** The profile screen as the Me tab's header opens it for a logged-in user, with the server's info shown. */
    private PersonActivity openProfile() {
        // Stored in the field, so that after each call main is the MainActivity behind the most
        // recent profile.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        // Clears intents started during setup, so the header tap's intent is the next one.
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.me_header_ll);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // the profile and the upload token are asked for at once
        waitFor("the profile's answers", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the callbacks the finished requests posted to the main looper, so the profile
        // fields are filled in.
        idle();
        assertEquals(ME, text(person, R.id.phone_number_tv));
        return person;
    }

    /** Log out from the profile; then, logged in again, cancel the account (backing out of the dialog once). */
    @Test
    public void logOutAndCancelAccount() {
        Users.logInHere(server, ME);
        PersonActivity person = openProfile();
        // Logging out ends the session both in the app and on the server.
        tap(person, R.id.logout_tv);
        waitFor("the logout", person::isFinishing);
        assertEquals(person.getString(R.string.out_login_success), ShadowToast.getTextOfLatestToast());
        assertFalse(DatasUtil.isLogin());
        synchronized (server) {
            // The server deleted the session, the only one that login had made.
            assertEquals(0, server.table("Session").size());
        }

        // A new login, so that cancelling starts from a valid session.
        Users.logInHere(server, ME);
        PersonActivity again = openProfile();
        tap(again, R.id.tv_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The left button backs out: the dialog closes and the user stays logged in.
        confirm.findViewById(R.id.normal_alert_left).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(DatasUtil.isLogin());
        tap(again, R.id.tv_right);
        // The right button confirms the cancellation, which removes the account on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_alert_right).performClick();
        waitFor("the cancellation", again::isFinishing);
        assertFalse(DatasUtil.isLogin());
        synchronized (server) {
            assertNull(Accounts.byMobile(server, ME));
        }
    }

    /** The name through AddressModifyActivity (the reopened profile shows it), the gender, an e-mail. */
    @Test
    public void editPersonalInfo() {
        Users.logInHere(server, ME);
        PersonActivity person = openProfile();
        // The name is edited in AddressModifyActivity, which the tap starts.
        tap(person, R.id.name_ll);
        AddressModifyActivity name = Robolectric.buildActivity(AddressModifyActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        // Until a name is set, the field is filled with the masked mobile. It is filled once the
        // server answers.
        waitFor("the name filled in", () -> "138****2222".equals(text(name, R.id.modify_name_et)));
        type(name, R.id.modify_name_et, "张三");
        tap(name, R.id.tv_right);
        waitFor("the new name", name::isFinishing);
        assertEquals(name.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // After saving, AddressModifyActivity starts the profile again, and that intent builds the
        // reopened screen.
        PersonActivity reopened = Robolectric.buildActivity(PersonActivity.class,
                shadowOf(name).getNextStartedActivity()).setup().get();
        waitFor("the name shown", () -> "张三".equals(text(reopened, R.id.user_name)));

        // Before any change the gender shows as female.
        assertEquals("女", text(reopened, R.id.gender_tv));
        tap(reopened, R.id.gender_ll);
        ViewGroup genders = ShadowDialog.getLatestDialog().findViewById(R.id.normal_selection_items);
        // The first row of the selection dialog is male, which the server stores as gender 1.
        genders.getChildAt(0).performClick();
        waitFor("the gender", () -> "男".equals(text(reopened, R.id.gender_tv)));

        tap(reopened, R.id.email_ll);
        AddressModifyActivity email = Robolectric.buildActivity(AddressModifyActivity.class,
                shadowOf(reopened).getNextStartedActivity()).setup().get();
        // An address with nothing after the @ fails the e-mail check before any request is sent.
        type(email, R.id.modifyPwd_email, "zhangsan@");
        tap(email, R.id.tv_right);
        assertEquals(email.getString(R.string.tip_input_ok_email), ShadowToast.getTextOfLatestToast());
        type(email, R.id.modifyPwd_email, "zhangsan@example.com");
        tap(email, R.id.tv_right);
        waitFor("the e-mail", email::isFinishing);
        // Name, gender and e-mail were all saved on the server's account.
        JsonObject user = sessionUser();
        assertEquals("张三", user.get("name").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        assertEquals("zhangsan@example.com", user.get("userEmail").getAsString());
    }

    /** The avatar: a picture from the gallery stand-in goes to Qiniu (its stand-in) with the server's upload token. */
    @Test
    public void changeAvatar() throws Exception {
        // The picture is written to the public Pictures directory, where the gallery screen finds
        // it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picture = new File(pictures, "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 PNG is enough for the upload, and its bytes are compared after the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Users.logInHere(server, ME);
        PersonActivity person = openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pickAvatar(person);
        toast("上传头像成功");
        // The server's account has the new logo URL.
        String logo = Table.str(sessionUser(), "logo");
        assertTrue(logo, logo.startsWith("http://pic.app.example/") && logo.endsWith("me.png"));
        // The uploaded bytes are stored under the URL without its host prefix, and they must equal
        // the file exactly.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.qiniu.file(logo.replace("http://pic.app.example/", "")));
        // The local user info gets the same URL.
        assertEquals(logo, BaseApplication.getUserInfo().getLogo());
        // the Me tab and the reopened profile show it (a placeholder is no bitmap)
        PersonActivity again = openProfile();
        // The second openProfile set main again, so this checks the reopened profile and the Me
        // tab behind it.
        for (ImageView avatar : new ImageView[]{again.findViewById(R.id.avatar_civ), main.findViewById(R.id.me_avatar_iv)}) {
            waitFor("the avatar shown", () -> {
                // Each poll idles the main looper, so the image loader's callbacks can set the
                // drawable.
                idle();
                return avatar.getDrawable() instanceof RoundedBitmapDrawable;
            });
        }

        // an update the server refuses (the session has expired) keeps the logo and shows why
        synchronized (server) {
            // Only the session the app is using now is expired, through its access token.
            server.table("Session").first(r -> BaseApplication.getAccessToken().equals(Table.str(r, "accessToken")))
                    .addProperty("accessExpire", 0);
        }
        pickAvatar(again);
        // The refused upload shows the session-expired message.
        toast(Accounts.MSG_SESSION_EXPIRED);
        // The stored logo is still the earlier URL.
        assertEquals(logo, BaseApplication.getUserInfo().getLogo());
    }

    /** Taps the profile's avatar and picks the gallery stand-in's first picture. */
    private static void pickAvatar(PersonActivity person) {
        // The tap starts the gallery activity. That intent is kept, so the result can be sent back
        // for it.
        tap(person, R.id.avatar_rl);
        Intent pick = shadowOf(person).getNextStartedActivity();
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // In this gallery's layout, the first child of the root is the picture list and the second
        // is the view that confirms the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).performItemClick(null, 0, 0);
        root.getChildAt(1).performClick();
        // The gallery's result intent goes back to the profile as the result of the pick request,
        // just as finishing the gallery would deliver it.
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
    }

    /** From the profile, an SMS code and the new password twice; then the app asks to log in again. */
    @Test
    public void changePassword() {
        Users.logInHere(server, ME);
        PersonActivity person = openProfile();
        tap(person, R.id.modify_password_ll);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        // The code is asked for first. Its confirmation is checked before the passwords are typed.
        tap(change, R.id.get_code_tv);
        toast(change.getString(R.string.get_code_success));
        type(change, R.id.modifyPwd_newpwd_et, "pass1234");
        // The second password differs from the first by two swapped digits, so the mismatch toast
        // appears.
        type(change, R.id.modifyPwd_sure_newpwd_et, "pass1243");
        tap(change, R.id.tv_right);
        assertEquals(change.getString(R.string.password_defferent), ShadowToast.getTextOfLatestToast());

        // The passwords now match and the issued code is entered, so the change goes to the
        // server.
        type(change, R.id.modifyPwd_sure_newpwd_et, "pass1234");
        type(change, R.id.get_code_pwd_et, server.lastSmsCode(ME));
        tap(change, R.id.tv_right);
        waitFor("the new password", change::isFinishing);
        assertEquals(change.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // After the change the app starts NewLoginActivity to make the user log in again.
        assertEquals(NewLoginActivity.class.getName(), started(change));
        // The account's password is now the MD5 of the new password.
        assertEquals(MD5Util.getMD5("pass1234"), sessionUser().get("password").getAsString());
    }
}
