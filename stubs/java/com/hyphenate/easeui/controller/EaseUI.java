// Stands in for com.hyphenate.easeui.controller.EaseUI of EaseUI 3.x (customised copy, not served here).
// Brings up the local IM client and holds the provider of users' nicknames and avatars.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    public boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context.getApplicationContext(), options);
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** Supplies the nickname and avatar shown for a user name. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
