/*
 * Saves a User through BaseApplication.saveUserInfo and checks that its fields land in the default
 * shared preferences under the SPKey names. It then writes the avatar entry straight into
 * preferences, as the avatar upload does, and checks that getUserInfo puts all fields back
 * together, including that one. Last it checks that clearUserInfo logs the user out.
 * DatasUtil.isLogin is checked at each stage: false at the start, true after the save, false after
 * clearing.
 */
package com.vallafen.user.common.baseapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vallafen.user.bean.User;
import com.vallafen.user.common.commonutil.SPUtil;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.util.DatasUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The logged-in user lives in the app's preferences: it outlasts the process and is gone after logout. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationUserTest {

    @Test
    public void storedUserIsReadBackFromPreferencesAndClearedOnLogout() {
        Context app = RuntimeEnvironment.getApplication();
        // The test app must be BaseApplication, because its static user accessors below read
        // through it.
        assertTrue(app instanceof BaseApplication);
        // The test starts from empty preferences, so no user is logged in yet.
        assertFalse(DatasUtil.isLogin());

        User user = new User();
        user.setUserId(7);
        user.setUsername("13800000007");
        user.setAccessToken("access-7");
        user.setRefreshToken("refresh-7");
        user.setIsNew("1");
        user.setGender(1);
        BaseApplication.saveUserInfo(user);

        // what a new process finds: the SPKey entries of the default preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The -1 default tells a missing key apart from the stored id 7.
        assertEquals(7, prefs.getInt(SPKey.USER_INFO_USERID, -1));
        assertEquals("access-7", prefs.getString(SPKey.USER_INFO_ACCESS_TOKEN, null));

        // The avatar entry is written without going through saveUserInfo, so the next line also
        // checks that getUserInfo picks up a key set by someone else.
        SPUtil.put(app, SPKey.USER_INFO_LOGO, "http://pic.example/7.png"); // as the avatar upload does
        User read = BaseApplication.getUserInfo();
        assertEquals(7, read.getUserId());
        assertEquals("13800000007", read.getUsername());
        // The refresh token is read through its own static getter rather than through the User
        // that was read back.
        assertEquals("refresh-7", BaseApplication.getRefreshToken());
        assertEquals("1", read.getIsNew());
        assertEquals(1, read.getGender());
        assertEquals("http://pic.example/7.png", read.getLogo());
        assertTrue(DatasUtil.isLogin());

        // After clearing, the id reads back as -1, the access token is gone, and isLogin turns
        // false again.
        BaseApplication.clearUserInfo();
        assertEquals(-1, BaseApplication.getUserInfo().getUserId());
        assertEquals("", BaseApplication.getAccessToken());
        assertFalse(DatasUtil.isLogin());
    }
}
