package com.vallafen.user.easechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The IM login (local IM replacement) answers the app's ImLoginCallBack on the UI thread, also when a user is still logged in. */
@RunWith(RobolectricTestRunner.class)
public class IMHelperLoginTest {

    @Test
    public void loginCallbackReachesTheAppEvenWhenAUserIsStillLoggedIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMHelper helper = IMHelper.getInstance();
        EMClient.getInstance().logout(false);   // the IM client is a process-wide singleton
        final List<String> answers = new ArrayList<>();
        IMHelper.ImLoginCallBack callBack = new IMHelper.ImLoginCallBack() {
            @Override
            public void imLoginSuccess() {
                answers.add("success on UI thread: " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void imLoginErr(String s) {
                answers.add("error " + s);
            }
        };

        helper.loginToHuanXin(activity, "13800000001", "13800000001", callBack);
        waitForAnswers(answers, 1);
        // still logged in: the IM says "User is already login", IMHelper logs out and tries again
        helper.loginToHuanXin(activity, "13800000002", "13800000002", callBack);
        waitForAnswers(answers, 2);

        assertEquals(Arrays.asList("success on UI thread: true", "success on UI thread: true"), answers);
        assertEquals("13800000002", EMClient.getInstance().getCurrentUser());
    }

    private static void waitForAnswers(List<String> answers, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
